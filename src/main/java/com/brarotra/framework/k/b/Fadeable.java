package com.brarotra.framework.k.b;

/**
 * press calls fadeOut after setting pressed.
 */
public interface Fadeable {
	public void fadeOut();
}
