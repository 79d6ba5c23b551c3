/*
 * Creates JetEffect instances and draws their still preview through JetEffect.drawAt for
 * RandomSpriteEffect's cycling.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.PlayerController;

final class JetEffectFactory implements EffectFactory {

	@Override
	public final Effect create() {
		return new JetEffect();
	}
	
	@Override
	public final void render(PlayerController player) {
		JetEffect.drawAt(player);
	}
}
