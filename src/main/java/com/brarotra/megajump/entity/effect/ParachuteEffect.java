/*
 * For 6 seconds draws a sprite 1.6 unitScale from the player on the positive y side. While
 * velocityY is positive it sets verticalBoost to 1.2 maxVelocity, and clears it otherwise. Attach
 * starts a GameSettings flash and plays the hit sound; detach clears verticalBoost and stops the
 * flash before the base class releases the player. Compared with AnchorEffect, it uses the
 * opposite sprite offset and a larger, positive boost.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.ndk.graphics.Sprite2D;

public final class ParachuteEffect extends Effect{
	private final static Sprite2D sprite = new Sprite2D();
	private static final float offsetY = PlayerController.unitScale * 1.6f;
	
	static {
		sprite.setTexId(R.array.altas1_umbrella);
		sprite.setWidthConstrainProportion(PlayerController.unitScale * 1.6f);
	}
	
	public static void drawAt(PlayerController player) {
		sprite.setPosition(player.getX(), player.getY() + offsetY, 0);
		sprite.render(0f);
	}
	
	private float duration;

	@Override
	public final void detach() {
		player.verticalBoost = 0f;
		GameSettings.getInstance().stopFlash();
		
		super.detach();
	}

	@Override
	public final void attach(PlayerController player) {
		super.attach(player);
		
		duration = 6f;
		GameSettings.getInstance().startFlash(R.array.altas1_ui_umbrella, duration);
		
		SoundManager.getInstance().playHit();
	}

	@Override
	public final boolean update(float dt) {
		// Example: with maxVelocity 10 and velocityY 3, verticalBoost becomes 12; with velocityY 0
		// it becomes 0.
		if (player.velocityY > 0)
			player.verticalBoost = 1.2f * PlayerController.maxVelocity;
		else
			player.verticalBoost = 0f;
		
		duration -= dt;
		return duration > 0f;
	}

	@Override
	public final int getCategory() {
		return 1;
	}

	@Override
	public final void render(float dt) {
		sprite.setPosition(player.getX(), player.getY() + offsetY, 0);
		sprite.render(dt);
	}
	
	@Override
	public final int getPriority() {
		return 1;
	}
	
	@Override
	public final int getGroup() {
		return 0;
	}
}
