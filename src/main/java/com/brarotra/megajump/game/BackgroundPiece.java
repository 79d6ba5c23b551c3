/*
 * Decorative background sprite with its placement mode and pixel size, picked by
 * ScrollingBackground when it spawns a piece.
 */
package com.brarotra.megajump.game;

import com.brarotra.ndk.graphics.OESSprite;

final class BackgroundPiece
{
	public OESSprite sprite = new OESSprite();
	public int mode;
	public int width;
	public int height;
	
	public BackgroundPiece(final int texId, final int mode)
	{
		sprite.setTexId(texId);
		// Sizes the sprite as if the screen were 320 wide: a 100-pixel atlas region on a 640-wide
		// screen becomes 200 pixels.
		sprite.setWidthConstrainProportion(ScrollingBackground.screenWidth * sprite.getTexture().getAltasWidth() / 320.0f);
		this.mode = mode;
		width = sprite.getWidth();
		height = sprite.getHeight();
	}
}
