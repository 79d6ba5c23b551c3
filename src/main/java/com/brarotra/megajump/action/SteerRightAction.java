/*
 * Mirror of the left-steer state: it draws the same steer texture with InverseX mapping, and on
 * the last frame the player's velocity decides the next state.
 */
package com.brarotra.megajump.action;

import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.game.MonsterState;

public final class SteerRightAction extends MotionState
{
	private static SequentialSprite steerSprite = new SequentialSprite();

	public SteerRightAction(final PlayerController player)
	{
		super(steerSprite, player);
		steerSprite.setTexId(GameController.getInstance().getMonsterTextureId(MonsterState.Steer));
		// InverseX flips the shared steer texture horizontally, so one steer image serves both
		// directions.
		steerSprite.setMappingType(Sprite.InverseX);
		steerSprite.setWidthConstrainProportion(PlayerController.unitScale * 2);
		steerSprite.setChangeTime(0.06f);
	}

	@Override
	protected void onLastFrame()
	{
		// Upward or leftward velocity ends the steer and returns the player to Normal.
		if (player.velocityY > 0 || player.velocityX < 0)
			switchTo(MotionType.Normal);
		else if (player.velocityX < -PlayerController.steerThreshold)
			switchTo(MotionType.SteerLeft);
	}

	@Override
	public MotionType getActionType()
	{
		return MotionType.SteerRight;
	}
}
