/*
 * Holds 16-bit vertex indices in a GL buffer and keeps the Java buffer, so the data can be sent
 * again after the GL name is dropped.
 */
package com.brarotra.framework.graphics.buffer;

import com.brarotra.framework.graphics.GraphicsContext;

import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL11;

public final class IndexBuffer extends GlBuffer {
	private ShortBuffer indices;
	private int usage = GL11.GL_STATIC_DRAW;
	private int bufferId;

	@Override
	public void invalidate() {
		// Forgets the name without deleting it; the next setData or upload generates a new one and
		// sends the kept indices again.
		bufferId = 0;
	}

	public void setData(GL11 gl11, ShortBuffer indices, int usage) {
		if (indices == null)
			return;

		if (bufferId <= 0)
			bufferId = genBuffer(gl11);

		this.indices = indices;
		this.usage = usage;
		// The size is in bytes, two per short, taken from capacity: six indices upload 12 bytes.
		uploadData(gl11, bufferId, indices, indices.capacity() * 2, usage);
	}

	@Override
	public void upload(GL11 gl11) {
		setData(gl11, indices, usage);
	}

	@Override
	protected void onDispose() {
		deleteBuffer(GraphicsContext.getInstance().getGL11(), bufferId);
		bufferId = 0;
		indices = null;
		super.onDispose();
	}
}
