package com.brarotra.ndk.graphics;

import com.brarotra.ndk.JNILibrary;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Singleton cache of textures keyed by resource id, drawable or atlas region.
 */
public final class TextureManager {
	private static final TextureManager instance = new TextureManager();

	private final HashMap textures = new HashMap();

	public static TextureManager getInstance() {
		return instance;
	}

	/**
	 * Builds the texture on first request; it loads into GL only when first bound or loaded.
	 */
	public final Texture getTexture(int resId) {
		Texture texture = (Texture) textures.get(resId);
		if (texture == null) {
			texture = new Texture(resId);
			textures.put(resId, texture);
		}
		return texture;
	}

	public final void bindTexture(int textureId) {
		JNILibrary.gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}
}
