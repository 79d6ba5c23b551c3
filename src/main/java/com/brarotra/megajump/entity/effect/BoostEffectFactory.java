/*
 * Creates BoostEffect instances and draws their still preview through BoostEffect.drawAt for
 * RandomSpriteEffect's cycling.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.PlayerController;

final class BoostEffectFactory implements EffectFactory {

	@Override
	public final Effect create() {
		return new BoostEffect();
	}

	@Override
	public final void render(PlayerController player) {
		BoostEffect.drawAt(player);
	}
}
