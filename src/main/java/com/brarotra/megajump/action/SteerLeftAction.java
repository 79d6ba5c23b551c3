/*
 * Animation state for steering left that shares one static sprite with every instance. Once the
 * animation reaches its last frame, it checks the player's velocity to pick the next state.
 */
package com.brarotra.megajump.action;

import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.game.MonsterState;

public final class SteerLeftAction extends MotionState
{
	private static SequentialSprite steerSprite = new SequentialSprite();

	public SteerLeftAction(final PlayerController player)
	{
		super(steerSprite, player);
		steerSprite.setTexId(GameController.getInstance().getMonsterTextureId(MonsterState.Steer));
		steerSprite.setWidthConstrainProportion(PlayerController.unitScale * 2);
		steerSprite.setChangeTime(0.06f);
	}

	@Override
	protected void onLastFrame()
	{
		// Upward or rightward velocity ends the steer and returns the player to Normal.
		if (player.velocityY > 0 || player.velocityX > 0)
			switchTo(MotionType.Normal);
		else if (player.velocityX > PlayerController.steerThreshold)
			switchTo(MotionType.SteerRight);
	}

	@Override
	public MotionType getActionType()
	{
		return MotionType.SteerLeft;
	}
}
