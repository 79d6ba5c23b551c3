/*
 * Callback receiving the Scalable an animation finished on or a widget released.
 */
package com.brarotra.framework.scene;

public interface CompletionListener {
	public void onComplete(Scalable target);
}
