package com.brarotra.ndk.graphics;

import com.brarotra.framework.util.ReflectionUtils;
import com.brarotra.ndk.JNILibrary;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the sprites: a texture, the rect of it that is shown, a size, a mirroring and a colour.
 * Quads are drawn through shared arrays of vertices, texture coordinates and colours.
 */
public abstract class Sprite {
	public static final int NoInverse = 0;
	public static final int InverseX = 1;

	/** Corners of a unit quad as two triangles, top-left first; y grows downward. */
	private static final float[] CORNERS = { -0.5f, -0.5f, -0.5f, 0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f, 0.5f, -0.5f };

	static int capacity;
	private static FloatBuffer vertices;
	private static FloatBuffer coords;
	private static FloatBuffer colors;

	static {
		changeCapacity(64);
	}

	protected Texture texture;
	/** x, y, width and height of the shown image in texture pixels. */
	protected final int[] src = new int[4];
	protected float width;
	protected float height;
	protected int mappingType = NoInverse;
	protected float red = 1.0f;
	protected float green = 1.0f;
	protected float blue = 1.0f;
	protected float alpha = 1.0f;

	/**
	 * Sets how many quads one draw call takes.
	 */
	public static void changeCapacity(int quads) {
		capacity = quads;
		vertices = ReflectionUtils.toFloatBuffer(new float[quads * 12]);
		coords = ReflectionUtils.toFloatBuffer(new float[quads * 12]);
		colors = ReflectionUtils.toFloatBuffer(new float[quads * 24]);
	}

	/**
	 * Ends a run of quad draws. Quads are drawn with a colour array, which leaves the current GL
	 * colour undefined; resetColor sets it back to opaque white for the draws that use it, such as
	 * drawOES.
	 */
	public static void flush(boolean resetColor) {
		if (resetColor)
			JNILibrary.gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * Writes quad i of the shared arrays: centre, size and angle in radians, the rect src of the
	 * texture (mirrored when flip is set) and a colour.
	 */
	static void putQuad(int i, Texture tex, int[] src, boolean flip, float x, float y, float w, float h, float angle,
			float r, float g, float b, float a) {
		// The texture's size is known once it is loaded.
		tex.load();
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		// Half-texel inset, as AtlasRegion does, so neighbouring images do not bleed in.
		float u1 = (src[0] + 0.5f) / tex.atlas.width;
		float u2 = (src[0] + src[2] - 0.5f) / tex.atlas.width;
		float v1 = (src[1] + 0.5f) / tex.atlas.height;
		float v2 = (src[1] + src[3] - 0.5f) / tex.atlas.height;
		if (flip) {
			float u = u1;
			u1 = u2;
			u2 = u;
		}
		for (int k = 0; k < 6; k++) {
			float dx = CORNERS[k * 2] * w;
			float dy = CORNERS[k * 2 + 1] * h;
			int p = (i * 6 + k) * 2;
			vertices.put(p, x + dx * cos - dy * sin);
			vertices.put(p + 1, y + dx * sin + dy * cos);
			coords.put(p, CORNERS[k * 2] < 0 ? u1 : u2);
			coords.put(p + 1, CORNERS[k * 2 + 1] < 0 ? v1 : v2);
			colors.put(p * 2, r);
			colors.put(p * 2 + 1, g);
			colors.put(p * 2 + 2, b);
			colors.put(p * 2 + 3, a);
		}
	}

	/**
	 * Draws the first count quads of the shared arrays with the texture, in world coordinates.
	 */
	static void drawQuads(Texture tex, int count) {
		GL10 gl = JNILibrary.gl;
		tex.bindTexture();
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colors);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, count * 6);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	/**
	 * Takes the texture of a drawable or atlas region id and shows all of it.
	 */
	public void setTexId(int texId) {
		texture = TextureManager.getInstance().getTexture(texId);
		System.arraycopy(texture.rect, 0, src, 0, 4);
	}

	public final void setWidthConstrainProportion(float width) {
		this.width = width;
		height = width * src[3] / src[2];
	}

	public final void setHeightConstrainProportion(float height) {
		this.height = height;
		width = height * src[2] / src[3];
	}

	public final void setMappingType(int mappingType) {
		this.mappingType = mappingType;
	}

	public final void setColor(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public final Texture getTexture() {
		return texture;
	}

	public final int getWidth() {
		return (int) width;
	}

	public final int getHeight() {
		return (int) height;
	}

	/**
	 * Lets go of the texture; the sprite must not be drawn afterwards.
	 */
	public final void delete() {
		texture = null;
	}
}
