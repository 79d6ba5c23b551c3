package com.brarotra.ndk.graphics;

/**
 * Fixed-size list of floats handed to the sprite layer, such as a particle system's colours.
 */
public final class FloatArray {
	final float[] values;

	public FloatArray(int size) {
		values = new float[size];
	}

	public final void set(float value, int index) {
		values[index] = value;
	}
}
