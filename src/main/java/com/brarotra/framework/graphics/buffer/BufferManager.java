package com.brarotra.framework.graphics.buffer;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

/**
 * Keeps every live GlBuffer, so a new surface can give each one a new id and upload its data again.
 */
public final class BufferManager {
	private static BufferManager instance = new BufferManager();
	private ArrayList buffers = new ArrayList();

	private BufferManager() {
	}

	public static BufferManager getInstance() {
		return instance;
	}

	public final void register(GlBuffer buffer) {
		buffers.add(buffer);
	}

	public final void unregister(GlBuffer buffer) {
		buffers.remove(buffer);
	}

	/**
	 * The old ids died with the old surface, so they are dropped without being deleted.
	 */
	public final void invalidateAll(GL11 gl11) {
		for (int i = 0; i < buffers.size(); ++i)
			((GlBuffer) buffers.get(i)).invalidate();
	}

	public final void uploadAll(GL11 gl11) {
		for (int i = 0; i < buffers.size(); ++i)
			((GlBuffer) buffers.get(i)).upload(gl11);
	}
}
