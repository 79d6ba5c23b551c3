/*
 * Adds a scale setter to positionable renderables; ScaleAnimation calls it on its target each
 * frame.
 */
package com.brarotra.framework.scene;

public interface Scalable extends Positionable {
	public void setScale(float scale);
}
