/*
 * Creates ShieldEffect instances and draws their still preview through ShieldEffect.drawAt for
 * RandomSpriteEffect's cycling.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.PlayerController;

final class ShieldEffectFactory implements EffectFactory {

	@Override
	public final Effect create() {
		return new ShieldEffect();
	}

	@Override
	public final void render(PlayerController player) {
		ShieldEffect.drawAt(player);
	}
}
