/*
 * Scene node that records a scale factor and a width and height in the offsets, which widgets use
 * for sizing and hit testing.
 */
package com.brarotra.framework.scene;

public abstract class ScaledNode extends SceneNode implements Scalable {
	protected float scale = 1.0f;

	protected float offsetX;
	protected float offsetY;

	@Override
	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
