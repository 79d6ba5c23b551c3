package com.brarotra.megajump.action;

/**
 * Base for one player motion state; state changes always go back through the controller, never
 * from one action to another.
 */
abstract class Action
{

	protected PlayerController player;

	public Action(final PlayerController player)
	{
		this.player = player;
	}

	/**
	 * Prepare for the action
	 */
	public abstract void begin();

	public abstract void update(float timeElapsed);

	/**
	 * Same effect as transitTo; both only forward to changeState.
	 */
	public void switchTo(final MotionType nextAction)
	{
		player.changeState(nextAction);
	}

	public abstract void end();

	/**
	 * Switches the player to the given state.
	 */
	public void transitTo(final MotionType nextAction)
	{
		player.changeState(nextAction);
	}

	/**
	 * Whether the given state is accepted; accepts all by default.
	 */
	protected boolean accepts(final MotionType motion)
	{
		return true;
	}

	/**
	 * Returns the motion type of this action.
	 */
	public abstract MotionType getActionType();

}
