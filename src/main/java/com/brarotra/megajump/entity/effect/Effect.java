/*
 * Base for player effects: attach stores the player and detach clears it, so subclasses must use
 * player before calling super.detach().
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.megajump.action.PlayerController;

public abstract class Effect {
	protected PlayerController player;
	
	public void detach() {
		player = null;
	}
	
	public void attach(PlayerController player) {
		this.player = player;
	}
	
	/**
	 * @return true to continue, false to detach.
	 * */
	public abstract boolean update(float dt);
	public abstract int getCategory();
	public abstract int getGroup();
	public abstract void render(float dt);
	
	public abstract int getPriority();
}
