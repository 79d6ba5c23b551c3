/*
 * Draws a number as three fixed-width glyphs from a font texture, tinted with the stored colour.
 * Each glyph's cell is found from its character code in a 16-column grid.
 */
package com.brarotra.framework.graphics.text;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.ndk.graphics.Texture;

import javax.microedition.khronos.opengles.GL10;

public final class DigitDrawer {
	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	private Texture texture;
	private int baseIndex;
	private int cellSize;
	private float red;
	private float green;
	private float blue;
	private float alpha;
	private int[] uvRect;
	
	// Glyphs are laid out in a 16-column grid
	private int[] getCellRect(char ch) {
		// Uses the character code: with baseIndex 0, '5' (53) gives column 5 and row 53/16 + 1 =
		// 4.
		int x = (baseIndex + ch) % 16;
		int y = (baseIndex + ch) / 16 + 1;
		uvRect[0] = x * cellSize + 1;
		uvRect[1] = cellSize * y - 1;
		return uvRect;
	}
	
	public final void draw(GL10 gl, int number, int x, int y, int intervalX, int intervalY) {
		gl.glColor4f(red, green, blue, alpha);
		texture.bindTexture();
		
		number = Math.max(0, number);
		// Only the last three digits are drawn, zero-padded: 1234 draws 234, 7 draws 007, and
		// negative numbers draw 000.
		number %= 1000;
		GraphicsContext.getInstance().drawTexture(getCellRect(DIGITS[number / 100]), x, y, 16, 16);
		GraphicsContext.getInstance().drawTexture(getCellRect(DIGITS[(number / 10) % 10]), x + 10, y, 16, 16);
		GraphicsContext.getInstance().drawTexture(getCellRect(DIGITS[number % 10]), x + 20, y, 16, 16);
	}
}
