/*
 * Contract the AnimationManager drives: started once, updated each frame, removed once stopped.
 */
package com.brarotra.framework.scene.animation;

public interface Animatable {
	public void start();

	public void update(float elapsedSeconds);

	public boolean isStopped();
}
