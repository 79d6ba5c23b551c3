/*
 * Anchors a digit row at a fixed right edge and ignores the row width, so extra digits grow
 * leftward from fixedX.
 */
package com.brarotra.megajump.screens;

final class RightAlignedDigits extends DigitDisplay
{
	private int fixedX;
	private int baseY;
	
	public RightAlignedDigits(final int fixedX, final int baseY)
	{
		this.fixedX = fixedX;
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
		return fixedX;
	}
}
