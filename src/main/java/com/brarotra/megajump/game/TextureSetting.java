package com.brarotra.megajump.game;

/**
 * Each tileCoords row is a texture id followed by a placement mode.
 */
public final class TextureSetting
{
	public final String key;
	public final String name;
	public final int[][] tileCoords;
	
	public TextureSetting(final String key, final String name, final int[][] tileCoords)
	{
		this.key = key;
		this.name = name;
		this.tileCoords = tileCoords;
	}
}
