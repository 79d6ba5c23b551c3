/*
 * Pairs creating an effect with drawing its still preview at a player.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.PlayerController;

interface EffectFactory {
	public Effect create();
	public void render(PlayerController player);
}
