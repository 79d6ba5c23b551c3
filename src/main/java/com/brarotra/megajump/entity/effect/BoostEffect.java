/*
 * Drives the player at a fixed velocityY of -2 maxVelocity with a red-tinted particle emitter. The
 * effect stays attached for as long as that emitter reports itself active, not for a set time.
 * Attach requests Boost motion, doubles sway, resets the emitter, starts a 4 second flash, calls
 * EntityManager.boost and plays the wind sound. Detach undoes the motion and sway, applies a 1
 * second stun and stops the flash.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.entity.SplashEffect;
import com.brarotra.megajump.action.MotionType;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.ndk.graphics.Sprite2D;

public final class BoostEffect extends Effect {
	/**
	 * Every instance shares this static emitter; the constructor re-applies its tint and attach
	 * resets it.
	 */
	private static SplashEffect particles;
	static {
		particles = new SplashEffect(64, PlayerController.unitScale * 4f, 4f);
	}

	private final static Sprite2D sprite = new Sprite2D();
	private static final float offsetY = PlayerController.unitScale * 0.1f;
	
	static {
		sprite.setTexId(R.array.altas1_redRocket);
		sprite.setWidthConstrainProportion(PlayerController.unitScale * 3.5f);
	}

	public BoostEffect() {
		particles.setTint(1f, 0f, 0f);
	}
	
	public static void drawAt(PlayerController player) {
		sprite.setPosition(player.getX(), player.getY() + offsetY, 0f);
		sprite.render(0f);
	}

	@Override
	public final void detach() {
		player.verticalBoost = 0f;
		player.setStunTimer(1f);
		
		player.setSwayScale(1f);
		
		// Normal is started only if Boost is still the current motion, so a motion begun elsewhere
		// is not replaced.
		if (player.getCurrentMotion() == MotionType.Boost)
			player.startMotion(MotionType.Normal);
		
		GameSettings.getInstance().stopFlash();
		super.detach();
	}
	
	@Override
	public final void attach(PlayerController player) {
		super.attach(player);
		
		player.requestMotion(MotionType.Boost);
		
		player.setSwayScale(2f);
		
		particles.reset();
		GameSettings.getInstance().startFlash(R.array.altas1_ui_redRocket, 4f);
		
		EntityManager.getInstance().boost();
		SoundManager.getInstance().playWind();
	}

	@Override
	public final boolean update(float dt) {
		player.velocityY = -2f * PlayerController.maxVelocity;
		player.verticalBoost = - PlayerController.maxVelocity;
		// The emitter is advanced in render, so how long this effect lasts depends on render being
		// called.
		return particles.isActive();
	}

	@Override
	public final int getCategory() {
		return 4;
	}
	
	@Override
	public final void render(float dt) {
		float x = player.getX();
		float y = player.getY();
		sprite.setPosition(x, y + offsetY, 0f);
		sprite.render(dt);
		
		particles.setPosition(x, y + PlayerController.unitScale, PlayerController.unitScale, 0.5f * PlayerController.unitScale);
		particles.update(dt);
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
