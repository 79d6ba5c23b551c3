/*
 * Singleton that owns one shared list; clear empties it for every caller at once.
 */
package com.brarotra.framework.graphics.map;

import java.util.ArrayList;

public final class ObjectPool {
	private ArrayList items;

	private static ObjectPool instance = new ObjectPool();

	private ObjectPool() {
		items = new ArrayList();
	}
	
	public static ObjectPool getInstance() {
		return instance;
	}

	public final void clear() {
		items.clear();
	}
}
