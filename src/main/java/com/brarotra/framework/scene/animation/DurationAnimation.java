/*
 * Animation that runs for a fixed duration, one second unless set, calling apply at start and
 * after each update. Elapsed time is clamped to the duration so the final apply sees the end
 * value; then the listener is notified and the animation stops.
 */
package com.brarotra.framework.scene.animation;

public abstract class DurationAnimation extends Animation {
	protected float duration;

	public DurationAnimation() {
		duration = 1.00f;
	}

	@Override
	public void start() {
		super.start();
		apply();
	}

	@Override
	public final void update(float elapsedSeconds) {
		if (state.equals(AnimationState.Running)) {
			elapsed += elapsedSeconds;
			if (elapsed >= duration) {
				elapsed = duration;
			}

			apply();

			if (elapsed >= duration) {
				if (onComplete != null)
					onComplete.onComplete(target);
				stop();
			}
		}
	}

	protected abstract void apply();
	
	public final void setDuration(float duration) {
		this.duration = duration;
	}
}
