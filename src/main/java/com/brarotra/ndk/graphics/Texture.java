package com.brarotra.ndk.graphics;

import com.brarotra.framework.graphics.atlas.AtlasManager;
import com.brarotra.framework.graphics.atlas.AtlasRegion;
import com.brarotra.framework.graphics.bitmap.BitmapLoader;
import com.brarotra.framework.math.Vector2;
import com.brarotra.ndk.JNILibrary;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawable in GL, or an atlas region: a rect of the texture its name starts with. A region
 * shares the GL texture, size and parameters of its atlas.
 */
public final class Texture {
	/** The texture that holds the pixels: this one for a drawable, the atlas for a region. */
	final Texture atlas;
	/** x, y, width and height of the image inside the atlas, in pixels from its top-left. */
	final int[] rect;
	/** Size of the whole texture, known once loaded. */
	int width;
	int height;

	private int resId;
	private int textureId;
	/** The GL of the context that holds textureId; a new context gets the texture uploaded again. */
	private GL10 loadedInto;
	private int[] params = { GL10.GL_LINEAR, GL10.GL_LINEAR, GL10.GL_CLAMP_TO_EDGE, GL10.GL_CLAMP_TO_EDGE };

	Texture(int resId) {
		if (AtlasManager.getInstance().containsRegion(resId)) {
			AtlasRegion region = AtlasManager.getInstance().getRegion(resId);
			atlas = TextureManager.getInstance().getTexture(region.getTextureId());
			rect = new int[] { region.getX(), region.getY(), region.getWidth(), region.getHeight() };
		} else {
			this.resId = resId;
			atlas = this;
			Vector2 size = BitmapLoader.getInstance().getSize(resId);
			rect = new int[] { 0, 0, (int) size.x, (int) size.y };
		}
	}

	/**
	 * The GL name, loading the texture first if needed.
	 */
	public final int getTextureId() {
		if (atlas != this)
			return atlas.getTextureId();
		load();
		return textureId;
	}

	public final void bindTexture() {
		TextureManager.getInstance().bindTexture(getTextureId());
	}

	/**
	 * Uploads the drawable once into each GL context; later calls in the same context do nothing.
	 */
	public final void load() {
		if (atlas != this) {
			atlas.load();
		} else if (loadedInto != JNILibrary.gl) {
			loadedInto = JNILibrary.gl;
			int[] ids = new int[1];
			JNILibrary.gl.glGenTextures(1, ids, 0);
			textureId = ids[0];
			JNILibrary.gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			applyParams();
			int size = JNILibrary.texImage2D(resId);
			width = size >>> 16;
			height = size & 0xFFFF;
		}
	}

	/**
	 * Filters and wraps of the whole texture; kept for the next load into a context.
	 */
	public final void setGLPara(int minFilter, int magFilter, int wrapS, int wrapT) {
		if (atlas != this) {
			atlas.setGLPara(minFilter, magFilter, wrapS, wrapT);
			return;
		}
		params = new int[] { minFilter, magFilter, wrapS, wrapT };
		if (textureId != 0 && loadedInto == JNILibrary.gl) {
			JNILibrary.gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			applyParams();
		}
	}

	private void applyParams() {
		GL10 gl = JNILibrary.gl;
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, params[0]);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, params[1]);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, params[2]);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, params[3]);
	}

	/**
	 * Width of the image in atlas pixels: the region's width, or the drawable's.
	 */
	public final int getAltasWidth() {
		return rect[2];
	}
}
