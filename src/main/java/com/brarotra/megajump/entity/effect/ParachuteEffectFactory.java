/*
 * Creates ParachuteEffect instances and draws their still preview through ParachuteEffect.drawAt
 * for RandomSpriteEffect's cycling.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.PlayerController;

final class ParachuteEffectFactory implements EffectFactory {

	@Override
	public final Effect create() {
		return new ParachuteEffect();
	}

	@Override
	public final void render(PlayerController player) {
		ParachuteEffect.drawAt(player);
	}
}
