package com.brarotra.megajump.game;

/**
 * Each pieceSpecs row is a texture id followed by a placement mode.
 */
public final class TextureSetting
{
	public final String key;
	public final String name;
	public final int[][] pieceSpecs;
	
	public TextureSetting(final String key, final String name, final int[][] pieceSpecs)
	{
		this.key = key;
		this.name = name;
		this.pieceSpecs = pieceSpecs;
	}
}
