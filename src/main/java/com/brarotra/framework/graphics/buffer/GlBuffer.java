/*
 * Base for GPU buffer objects. Subclasses keep their data on the Java side and use the static
 * helpers to create, fill and delete GL buffers, which lets them rebuild after invalidate.
 */
package com.brarotra.framework.graphics.buffer;

import com.brarotra.framework.lifecycle.AbstractDisposable;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL11;

/**
 * Every instance registers with BufferManager when built and unregisters when disposed.
 */
public abstract class GlBuffer extends AbstractDisposable {
	/**
	 * One scratch array shared by every instance, because GL passes buffer names through an array.
	 */
	private static int[] bufferName = new int[1];

	public GlBuffer() {
		BufferManager.getInstance().register(this);
	}

	public static int genBuffer(GL11 gl11) {
		gl11.glGenBuffers(1, bufferName, 0);
		return bufferName[0];
	}

	public static void deleteBuffer(GL11 gl11, int bufferId) {
		// 0 means no buffer was ever generated, so there is nothing to delete.
		if (bufferId > 0) {
			bufferName[0] = bufferId;
			gl11.glDeleteBuffers(1, bufferName, 0);
		}
	}

	public static void uploadData(GL11 gl11, int bufferId, Buffer data, int size, int usage) {
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, bufferId);
		gl11.glBufferData(GL11.GL_ARRAY_BUFFER, size, data, usage);
		// Unbinds afterwards so later draws do not read from this buffer.
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
	}

	public abstract void invalidate();

	public abstract void upload(GL11 gl11);

	@Override
	protected void onDispose() {
		BufferManager.getInstance().unregister(this);
	}
}
