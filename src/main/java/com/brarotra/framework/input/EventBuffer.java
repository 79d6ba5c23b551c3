/*
 * Holds one frame of recorded input: touches as flat x, y, action triples in touchData, plus up to
 * 32 key codes.
 */
package com.brarotra.framework.input;

public final class EventBuffer {
	public final static int KEY_BUFFER_COUNT = 32;
	
	int capacity = 128;
	final int stride = 3;
	int eventCount;
	int keyCount;

	int[] touchData;
	int[] keys;

	public EventBuffer() {
		touchData = new int[capacity * stride];
		keys = new int[KEY_BUFFER_COUNT];
	}
}
