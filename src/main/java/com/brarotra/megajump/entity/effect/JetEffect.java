/*
 * Drives the player at a velocityY of -1.7 maxVelocity with a BurstEffect trail, and stays
 * attached while the trail is active instead of on a timer. Attach requests Boost motion, sets
 * sway to 1.5, resets the trail and plays the break sound. Detach clears verticalBoost, restores
 * sway, applies a 1 second stun and returns to Normal only if Boost is still current. Unlike
 * BoostEffect and MagnetBoostEffect, it starts no GameSettings flash.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.BurstEffect;
import com.brarotra.megajump.action.MotionType;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.SequentialSprite;

public final class JetEffect extends Effect {
	private static BurstEffect trail;
	static {
		trail = new BurstEffect(64, PlayerController.unitScale * 3f, 1f);
	}

	/**
	 * Sprite width is 2 × toPixelWidth(0.06f) and is not derived from unitScale.
	 */
	private static final float scale = GraphicsContext.toPixelWidth(0.06f);
	private static final float offsetY = PlayerController.unitScale * 1.6f;
	private final static SequentialSprite sprite = new SequentialSprite();
	static {
		sprite.setTexId(R.array.altas1_rocketbase);
		sprite.setWidthConstrainProportion(scale * 2f);
		sprite.setLoop(true);
	}
	
	/**
	 * Draws the rocket 1.6 unitScale from the player, on the side opposite the parachute.
	 */
	public static void drawAt(PlayerController player) {
		sprite.setPosition(player.getX(), player.getY() - offsetY, 0f);
		sprite.render(0f);
	}
	
	/**
	 * Set to unitScale on attach. Render places the trail this far from the player in y and passes
	 * half of it as the third setPosition argument.
	 */
	private float trailOffset;

	@Override
	public final void detach() {
		player.verticalBoost = 0f;
		player.setStunTimer(1f);
		
		player.setSwayScale(1f);
		
		if (player.getCurrentMotion() == MotionType.Boost)
			player.startMotion(MotionType.Normal);
		super.detach();
	}
	
	@Override
	public final void attach(PlayerController player) {
		super.attach(player);
		
		player.requestMotion(MotionType.Boost);
		
		player.setSwayScale(1.5f);
		
		trailOffset = PlayerController.unitScale;
		trail.reset();
		
		SoundManager.getInstance().playBreak();
	}

	@Override
	public final boolean update(float dt) {
		player.velocityY = -1.7f * PlayerController.maxVelocity;
		player.verticalBoost = - PlayerController.maxVelocity;
		return trail.isActive();
	}

	@Override
	public final int getCategory() {
		return 3;
	}

	@Override
	public final void render(float dt) {
		trail.setPosition(player.getX(), player.getY() + trailOffset, trailOffset * 0.5f, 0f);
		trail.update(dt);
	}
	
	@Override
	public final int getPriority() {
		return 4;
	}
	
	@Override
	public final int getGroup() {
		return 2;
	}
}
