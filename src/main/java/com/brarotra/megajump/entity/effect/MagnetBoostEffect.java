/*
 * Combines the fixed -2 maxVelocity boost with magnet pull. Each update also calls
 * MagnetEffect.attractNodes from the player's position at force 10, five times the force
 * MagnetEffect itself uses. Two static SparkEffect trails, tinted blue and red, are drawn on
 * either side of the player, and the effect lasts while the left trail is active. Detach restores
 * motion, sway and verticalBoost, applies a 1 second stun and calls MagnetEffect.clearAttraction
 * so pulled entities stop moving.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.entity.SparkEffect;
import com.brarotra.megajump.entity.Star;
import com.brarotra.megajump.action.MotionType;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.ndk.graphics.Sprite2D;

public final class MagnetBoostEffect extends Effect {
	private static SparkEffect leftTrail;
	private static SparkEffect rightTrail;
	static {
		leftTrail = new SparkEffect(64, PlayerController.unitScale * 4f, 4f);
		rightTrail = new SparkEffect(64, PlayerController.unitScale * 4f, 4f);
	}

	private final static Sprite2D sprite = new Sprite2D();
	private static final float offsetX = PlayerController.unitScale * 0.5f;
	static {
		sprite.setTexId(R.drawable.blackhole);
		sprite.setWidthConstrainProportion(PlayerController.unitScale * 3.2f);
	}
	
	/**
	 * Spin angle for the sprite, which render keeps within [0, 2π).
	 */
	private float angle;

	public MagnetBoostEffect() {
		leftTrail.setTint(0f, 0f, 1f);
		rightTrail.setTint(1f, 0f, 0f);
	}
	
	public static void drawAt(PlayerController player) {
		// Draws the shared Star.sprite, not this class's own sprite, at the player's y minus 1.5
		// unitScale (3 × offsetX).
		Star.sprite.setPosition(player.getX(), player.getY() - offsetX * 3f, 0f);
		Star.sprite.render(0f);
	}

	@Override
	public final void detach() {
		player.verticalBoost = 0f;
		player.setStunTimer(1f);
		
		player.setSwayScale(1f);
		
		if (player.getCurrentMotion() == MotionType.Boost)
			player.startMotion(MotionType.Normal);
		
		MagnetEffect.clearAttraction();
		GameSettings.getInstance().stopFlash();
		
		super.detach();
	}
	
	@Override
	public final void attach(PlayerController player) {
		super.attach(player);
		
		player.requestMotion(MotionType.Boost);
		
		player.setSwayScale(2f);
		
		leftTrail.reset();
		rightTrail.reset();
		GameSettings.getInstance().startFlash(R.array.altas1_ui_blueRocket, 4f);
		
		EntityManager.getInstance().boost();
		SoundManager.getInstance().playExplode();
	}

	@Override
	public final boolean update(float dt) {
		player.velocityY = -2f * PlayerController.maxVelocity;
		player.verticalBoost = - PlayerController.maxVelocity;
		
		MagnetEffect.attractNodes(player.getX(), player.getY(), 10f);
		
		// Only the left trail's state ends the effect, even though attach resets both trails
		// together.
		return leftTrail.isActive();
	}

	@Override
	public final int getCategory() {
		return 4;
	}
	
	@Override
	public final void render(float dt) {
		float x = player.getX();
		float y = player.getY();
		// The trails sit 0.5 unitScale to the left and right of the player and 4 unitScale along
		// y.
		leftTrail.setPosition(x - offsetX, y + PlayerController.unitScale * 4f, PlayerController.unitScale * 0.2f, 0f);
		rightTrail.setPosition(x + offsetX, y + PlayerController.unitScale * 4f, PlayerController.unitScale * 0.2f, 0f);
		
		leftTrail.update(dt);
		rightTrail.update(dt);
		
		// At 6 rad/s a full turn takes about 1.05 s; for example, dt 0.016 adds 0.096 rad.
		angle += 6f * dt;
		if (angle >= (float) (Math.PI * 2))
			angle -= (float) (Math.PI * 2);
		sprite.setPosition(player.getX(), player.getY(), -angle);
		sprite.render(dt);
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
