/*
 * Holds float vertex data in a GL array buffer and keeps the Java buffer, so the data can be sent
 * again after the GL name is dropped.
 */
package com.brarotra.framework.graphics.buffer;

import com.brarotra.framework.graphics.GraphicsContext;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL11;

public final class VertexBuffer extends GlBuffer {
	private FloatBuffer vertices;
	private int usage = GL11.GL_STATIC_DRAW;
	private int bufferId;

	@Override
	public void invalidate() {
		// Forgets the name without deleting it; the next setData or upload generates a new one and
		// sends the kept vertices again.
		bufferId = 0;
	}

	public void setData(GL11 gl11, FloatBuffer vertices, int usage) {
		if (vertices == null)
			return;

		if (bufferId <= 0)
			bufferId = genBuffer(gl11);

		this.vertices = vertices;
		this.usage = usage;
		// Four bytes per float, taken from capacity: twelve floats upload 48 bytes.
		uploadData(gl11, bufferId, vertices, vertices.capacity() * 4, usage);
	}

	@Override
	public void upload(GL11 gl11) {
		setData(gl11, vertices, usage);
	}

	@Override
	protected void onDispose() {
		// Deletes the GL buffer before super.onDispose removes this instance from BufferManager.
		deleteBuffer(GraphicsContext.getInstance().getGL11(), bufferId);
		bufferId = 0;
		vertices = null;
		super.onDispose();
	}
}
