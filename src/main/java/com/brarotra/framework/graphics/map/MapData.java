/*
 * Plain holder for a named map: a 2D int grid plus a map of extra properties.
 */
package com.brarotra.framework.graphics.map;

import java.util.HashMap;

public final class MapData {
	public String name;
	public int[][] grid;
	public HashMap properties;
}
