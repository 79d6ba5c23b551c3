/*
 * For 6 seconds holds velocityY at -0.5 maxVelocity and verticalBoost at -maxVelocity, with the
 * player at doubleUnit base scale, Flowup motion, 0.53 sway and a GameSettings flash. Detach
 * restores unitScale and sway 1, applies a 1 second stun and returns to Normal only if Flowup is
 * still current. It also leaves velocityY at -0.9 maxVelocity.
 */
package com.brarotra.megajump.entity.effect;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.MotionType;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.screens.GameSettings;

public final class FlowupEffect extends Effect{
	private float duration;

	@Override
	public final void detach() {
		player.verticalBoost = 0f;
		// On exit velocityY is set directly instead of keeping the -0.5 maxVelocity that update
		// last wrote.
		player.velocityY = -0.9f * PlayerController.maxVelocity;
		
		player.setSwayScale(1f);
		
		if (player.getCurrentMotion() == MotionType.Flowup)
			player.startMotion(MotionType.Normal);
		
		player.setBaseScale(PlayerController.unitScale);
		
		player.setStunTimer(1f);
		GameSettings.getInstance().stopFlash();
		
		super.detach();
	}

	@Override
	public final void attach(PlayerController player) {
		super.attach(player);
		
		player.requestMotion(MotionType.Flowup);
		
		player.setBaseScale(PlayerController.doubleUnit);
		duration = 6f;
		GameSettings.getInstance().startFlash(R.array.altas1_ui_balloon, duration);
		
		player.setSwayScale(0.53f);
	}

	@Override
	public final boolean update(float dt) {
		player.velocityY = -0.5f * PlayerController.maxVelocity;
		player.verticalBoost = - PlayerController.maxVelocity;
		
		duration -= dt;
		return duration > 0f;
	}
	
	@Override
	public final int getCategory() {
		return 2;
	}
	
	@Override
	public final void render(float dt) {
	}
	
	@Override
	public final int getPriority() {
		return 2;
	}
	
	@Override
	public final int getGroup() {
		return 0;
	}
}
