package com.brarotra.framework.k;

public interface Scalable extends Positionable {
	public void setScale(float scale);
}
