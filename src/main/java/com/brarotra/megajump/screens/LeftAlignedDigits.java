package com.brarotra.megajump.screens;

final class LeftAlignedDigits extends DigitDisplay
{
	private int startX;
	private int baseY;
	
	public LeftAlignedDigits(final int startX, final int baseY)
	{
		this.startX = startX;
		this.baseY = baseY;
	}
	
	@Override
	protected final int getBaseY()
	{
		return baseY;
	}

	@Override
	protected final int getStartX(final int totalWidth)
	{
		// Drawing runs leftward, so shifting by the full width makes the digits begin at startX.
		return startX + totalWidth;
	}
}
