/*
 * Each create call returns a new AnchorEffect, while render draws through the static
 * AnchorEffect.drawAt, which needs no instance.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.PlayerController;

/**
 * Creates AnchorEffect and draws AnchorEffect's preview.
 */
final class AnchorEffectFactory implements EffectFactory {

	@Override
	public final Effect create() {
		return new AnchorEffect();
	}

	@Override
	public final void render(PlayerController player) {
		AnchorEffect.drawAt(player);
	}
}
