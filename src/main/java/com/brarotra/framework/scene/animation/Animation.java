/*
 * Base state for animations: a running or stopped flag, elapsed seconds, and a Scalable target
 * with an optional completion callback set through bind. start and stop both reset the elapsed
 * time, while update is left to subclasses.
 */
package com.brarotra.framework.scene.animation;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;

public abstract class Animation implements Animatable {
	protected AnimationState state = AnimationState.Stopped;
	protected float elapsed;

	protected Scalable target;
	protected CompletionListener onComplete;

	@Override
	public void start() {
		elapsed = 0;
		state = AnimationState.Running;
	}

	public final void bind(Scalable target, CompletionListener onComplete) {
		this.target = target;
		this.onComplete = onComplete;
	}

	public final void stop() {
		elapsed = 0;
		state = AnimationState.Stopped;
	}

	@Override
	public final boolean isStopped() {
		return state.equals(AnimationState.Stopped);
	}
}
