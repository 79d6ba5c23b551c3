/*
 * Final tumble animation: beginning it locks the camera, and when its frames run out it posts
 * RagdollDied and disables the player.
 */
package com.brarotra.megajump.action;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.game.MonsterState;
import com.brarotra.ndk.graphics.SequentialSprite;

public final class TumbleAction extends MotionState
{
	private static SequentialSprite tumbleSprite = new SequentialSprite();
	/**
	 * Set after the first last-frame pass, so the death event and the disable happen only once per
	 * instance.
	 */
	private boolean dead = false;

	public TumbleAction(final PlayerController player)
	{
		super(tumbleSprite, player);
		tumbleSprite.setTexId(GameController.getInstance().getMonsterTextureId(MonsterState.Tumble));
		tumbleSprite.setWidthConstrainProportion(PlayerController.unitScale * 2);
		tumbleSprite.setChangeTime(0.1f);
	}

	@Override
	public void begin()
	{
		super.begin();
		// Runs after the base setup so the camera is locked for the whole tumble.
		player.setCameraLocked(true);
	}

	@Override
	protected void onLastFrame()
	{
		if (!dead)
		{
			EventManager.getInstance().postEvent(GameEvent.RagdollDied);
			player.setEnabled(false);
			dead = true;
		}
	}

	@Override
	public MotionType getActionType()
	{
		return MotionType.Tumble;
	}
}
