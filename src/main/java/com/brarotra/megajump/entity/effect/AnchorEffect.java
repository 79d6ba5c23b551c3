/*
 * Keeps an effect attached for 6 seconds of update time, starting a GameSettings flash for that
 * span and drawing a sprite 1.6 unitScale toward negative y from the player. Each update sets
 * player.verticalBoost to -0.7 maxVelocity while velocityY is positive and to 0 otherwise. Detach
 * clears the boost and stops the flash before the base class drops the player.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.ndk.graphics.Sprite2D;

public final class AnchorEffect extends Effect{
	/**
	 * All instances and drawAt share this one sprite, so every render sets the position first.
	 */
	private final static Sprite2D sprite = new Sprite2D();
	private static final float offsetY = PlayerController.unitScale * 1.6f;
	
	static {
		sprite.setTexId(R.array.altas1_anchor);
		sprite.setWidthConstrainProportion(PlayerController.unitScale * 1.6f);
	}
	
	public static void drawAt(PlayerController player) {
		sprite.setPosition(player.getX(), player.getY() - offsetY, 0);
		sprite.render(0f);
	}
	
	private float duration;

	@Override
	public final void detach() {
		// This has to run before super.detach(), because that call sets player to null.
		player.verticalBoost = 0f;
		GameSettings.getInstance().stopFlash();
		
		super.detach();
	}

	@Override
	public final void attach(PlayerController player) {
		super.attach(player);
		
		duration = 6f;
		GameSettings.getInstance().startFlash(R.array.altas1_ui_ballchain, duration);
	}

	@Override
	public final boolean update(float dt) {
		if (player.velocityY > 0)
			player.verticalBoost = - 0.7f * PlayerController.maxVelocity;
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
		sprite.setPosition(player.getX(), player.getY() - offsetY, 0);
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
