/*
 * Draws an int value as a row of digit cells cut from the currently bound texture, with subclasses
 * choosing the row's x anchor and baseline. drawValue splits the value into cells, asks getStartX
 * where the row's right end lies given its width, and draws the cells from right to left.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.graphics.GraphicsContext;

public abstract class DigitDisplay
{
	/**
	 * Scratch state shared by every instance: the source cell rectangle and the digit cells, least
	 * significant first.
	 */
	private static final int[] sourceRect = new int[] { 0, 0, 30, -42 };
	private static final int[] digitBuffer = new int[8];
	
	public static DigitDisplay createLeftAligned(final int startX, final int baseY)
	{
		return new LeftAlignedDigits(startX, baseY);
	}
	
	public static DigitDisplay createRightAligned(final int fixedX, final int baseY)
	{
		return new RightAlignedDigits(fixedX, baseY);
	}
	
	public int value;
	
	protected int digitWidth;
	protected int digitHeight;
	protected float spacing = 0.75f;
	
	public final void drawValue()
	{
		int tempValue = value;
		int counter = 0;
		do
		{
			// The digit strip starts with 1, so 0 is the last cell
			digitBuffer[counter] = tempValue % 10 - 1;
			// 0 % 10 - 1 is -1, so a zero digit maps to cell 9; for 305 the buffer becomes 4, 9,
			// 2.
			if (digitBuffer[counter] < 0)
				digitBuffer[counter] = 9;
			tempValue /= 10;
			counter++;
		}
		while (tempValue != 0);
		
		// Cells step by three quarters of a digit width, so each one overlaps the next; three
		// digits of width 30 make a row of (int)(3 × 30 × 0.75) = 67.
		int startX = this.getStartX((int) (counter * digitWidth * spacing));
		int fixedY = this.getBaseY();

		sourceRect[1] = 42;
		for (int i = 0; i < counter; i++)
		{
			sourceRect[0] = digitBuffer[i] * 30;
			// Cell i, the 10^i digit, ends i steps left of startX, so the least significant digit
			// sits rightmost.
			GraphicsContext.getInstance().drawTexture(sourceRect, startX - (int) ((i + 1) * digitWidth * spacing), fixedY, digitWidth, digitHeight);
		}
	}
	
	public final void setDigitHeight(final int digitHeight)
	{
		this.digitHeight = digitHeight;
		// Keeps the cells' 30:42 shape; a height of 84 gives a width of 60.
		digitWidth = (int) (digitHeight * 30f / 42);
	}

	protected abstract int getBaseY();

	/**
	 * Returns the x that the row's right end is measured from, given the row's total width.
	 */
	protected abstract int getStartX(final int totalWidth);
}
