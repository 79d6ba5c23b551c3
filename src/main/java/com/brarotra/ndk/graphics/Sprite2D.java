package com.brarotra.ndk.graphics;

import com.brarotra.ndk.JNILibrary;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * A sprite placed by its centre. render draws it as a quad in world coordinates; drawOES draws it
 * on the screen, in pixels from the top-left, through glDrawTexiOES.
 */
public class Sprite2D extends Sprite {
	private static final int[] crop = new int[4];

	protected float x;
	protected float y;
	protected float angle;
	protected float scale = 1.0f;

	public Sprite2D() {
	}

	public Sprite2D(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Centre and angle in radians.
	 */
	public final void setPosition(float x, float y, float angle) {
		this.x = x;
		this.y = y;
		this.angle = angle;
	}

	public void render(float secondElapsed) {
		putQuad(0, texture, src, mappingType == InverseX, x, y, width, height, angle, red, green, blue, alpha);
		drawQuads(texture, 1);
	}

	/**
	 * Draws with the current GL colour; the angle is not applied.
	 */
	public final void drawOES() {
		int w = (int) (width * scale);
		int h = (int) (height * scale);
		boolean flip = mappingType == InverseX;
		// The crop starts at the image's bottom row and runs up, so the image stands upright; a
		// negative width mirrors it.
		crop[0] = flip ? src[0] + src[2] : src[0];
		crop[1] = src[1] + src[3];
		crop[2] = flip ? -src[2] : src[2];
		crop[3] = -src[3];
		texture.bindTexture();
		((GL11) JNILibrary.gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
		// Window y counts from the bottom.
		((GL11Ext) JNILibrary.gl).glDrawTexiOES((int) (x - w * 0.5f), (int) (JNILibrary.screenHeight - y - h * 0.5f), 0, w, h);
	}
}
