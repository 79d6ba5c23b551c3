/*
 * Lifecycle states an Animation can be in.
 */
package com.brarotra.framework.scene.animation;

public enum AnimationState {
	Stopped, Running, Paused
}
