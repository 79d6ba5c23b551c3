package com.brarotra.framework.k.a;

/**
 * DurationAnimation advances only Running; the other states keep their elapsed time.
 */
public enum AnimationState {
	Stopped, Running, Paused
}
