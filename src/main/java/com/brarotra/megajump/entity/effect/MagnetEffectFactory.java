/*
 * Creates MagnetEffect instances and draws their still preview through MagnetEffect.drawAt for
 * RandomSpriteEffect's cycling.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.PlayerController;

final class MagnetEffectFactory implements EffectFactory {

	@Override
	public final Effect create() {
		return new MagnetEffect();
	}

	@Override
	public final void render(PlayerController player) {
		MagnetEffect.drawAt(player);
	}
}
