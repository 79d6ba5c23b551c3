package com.brarotra.achievements;

public abstract class AchievementSlot
{
	/**
	 * Stays -1 until setIndex is called.
	 */
	protected int index = -1;
	protected final int id;
	
	public AchievementSlot(int id)
	{
		this.id = id;
	}
	
	public final int getId()
	{
		return id;
	}
	
	public final void setIndex(int index)
	{
		this.index = index;
	}
}
