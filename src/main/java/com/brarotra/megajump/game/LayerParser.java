/*
 * Reads a map layer from XML, flips its rows so the map's last row becomes array row 0, and reads
 * the Difficulty and Density properties. It passes all three to GameController. It serves as its
 * own listener and dispatch does nothing, so all the work happens inside parseElement.
 */
package com.brarotra.megajump.game;

import android.content.res.XmlResourceParser;

import com.brarotra.framework.graphics.map.MapData;
import com.brarotra.framework.xml.ElementHandler;
import com.brarotra.framework.xml.Listener;
import com.brarotra.framework.xml.map.MapReader;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class LayerParser implements Listener, ElementHandler
{
	/**
	 * Returns 1 when the map has no properties or lacks the key; a value that is not an integer
	 * makes parseInt throw NumberFormatException.
	 */
	private static int readIntAttribute(MapData data, String key) {
		if (data.properties != null) {
			final String raw = (String)data.properties.get(key);
			if (raw != null)
				return Integer.parseInt(raw);
		}
		return 1;
	}

	@Override
	public final void dispatch() {}
	
	@Override
	public final Listener parseElement(XmlResourceParser parser) throws IOException, XmlPullParserException {
		MapData map = MapReader.readMap(parser);
		final int[][] mapGrid = map.grid;
		// The width comes from the first row, so the map must have at least one row.
		byte[][] grid = new byte[mapGrid.length][mapGrid[0].length];
		// rows are stored bottom-up
		for (int y=0; y<grid.length; y++)
		{
			for (int x=0; x<grid[0].length; x++)
			{
				// With 3 rows, source row 0 goes to row 2 and source row 2 goes to row 0; the byte
				// cast keeps only the low 8 bits, so tile values above 127 turn negative.
				grid[grid.length - y - 1][x] = (byte)mapGrid[y][x];
			}
		}

		int difficulty = LayerParser.readIntAttribute(map, "Difficulty");
		int density = LayerParser.readIntAttribute(map, "Density");
        GameController.getInstance().postLevelData(difficulty, density, grid);
		return this;
	}

	@Override
	public final String getTagName() {
		return "layer";
	}
}
