/*
 * Callback receiving one frame's key codes; only the first keyCount entries are valid.
 */
package com.brarotra.framework.input;

public interface BatchListener {
	public void onBatch(int[] keys, int keyCount);
}
