/*
 * Each create call returns a new MagnetBoostEffect, while render draws through the static
 * MagnetBoostEffect.drawAt, which needs no instance.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.PlayerController;

/**
 * Creates MagnetBoostEffect and draws MagnetBoostEffect's preview.
 */
final class MagnetBoostEffectFactory implements EffectFactory {

	@Override
	public final Effect create() {
		return new MagnetBoostEffect();
	}

	@Override
	public final void render(PlayerController player) {
		MagnetBoostEffect.drawAt(player);
	}
}
