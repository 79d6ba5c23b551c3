/*
 * Abstract base that holds a fixed id, which AchievementManager.linkSlot uses as an achievement
 * index, and a settable previous id.
 */
package com.brarotra.achievements;

public abstract class AchievementSlot
{
	/**
	 * Stays -1 until setPreviousId is called.
	 */
	protected int previousId = -1;
	protected final int id;
	
	public AchievementSlot(int id)
	{
		this.id = id;
	}
	
	public final int getId()
	{
		return id;
	}
	
	public final void setPreviousId(int previousId)
	{
		this.previousId = previousId;
	}
}
