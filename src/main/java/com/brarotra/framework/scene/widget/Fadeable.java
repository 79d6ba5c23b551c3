/*
 * Hook a Widget calls from press to start its release effect.
 */
package com.brarotra.framework.scene.widget;

public interface Fadeable {
	public void fadeOut();
}
