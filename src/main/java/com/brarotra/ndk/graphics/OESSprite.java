package com.brarotra.ndk.graphics;

/**
 * Screen sprite drawn with drawOES, placed in whole pixels from the top-left of the screen.
 */
public final class OESSprite extends Sprite2D {
	public final void setPosition(int centerX, int centerY) {
		x = centerX;
		y = centerY;
	}

	public final void setLeftTop(int left, int top) {
		x = left + width * 0.5f;
		y = top + height * 0.5f;
	}

	public final void setRect(int left, int top, int width, int height) {
		this.width = width;
		this.height = height;
		setLeftTop(left, top);
	}

	/**
	 * Shows this rect of the texture, in pixels from its top-left.
	 */
	public final void setAltasTexCoords(int x, int y, int width, int height) {
		src[0] = x;
		src[1] = y;
		src[2] = width;
		src[3] = height;
	}

	/**
	 * Keeps the centre.
	 */
	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Scales the drawn size about the centre.
	 */
	public final void setScale(float scale) {
		this.scale = scale;
	}

	public final void move(int dx, int dy) {
		x += dx;
		y += dy;
	}
}
