/*
 * Renderable that can be placed; SceneNode passes its world position through this.
 */
package com.brarotra.framework.scene;

import com.brarotra.framework.graphics.Renderable;

public interface Positionable extends Renderable {
	public void setLocalPosition(float x, float y);
}
