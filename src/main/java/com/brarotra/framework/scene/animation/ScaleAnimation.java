/*
 * Scales the bound target linearly between two values over the duration.
 */
package com.brarotra.framework.scene.animation;

public final class ScaleAnimation extends DurationAnimation {

	private float from;
	private float to;
	private float range;

	public ScaleAnimation() {
		from = 1.00f;
		to = 2.00f;
	}

	@Override
	public final void start() {
		// A per-second rate, so the duration must be set before start; e.g. 1.0 to 1.2 over 0.12 s
		// gives about 1.67.
		range = (to - from) / duration;
		super.start();
	}

	@Override
	protected final void apply() {
		target.setScale(from + range * elapsed);
	}

	public final void setRange(float from, float to) {
		this.from = 1.00f;
		this.to = 1.20f;
	}
}
