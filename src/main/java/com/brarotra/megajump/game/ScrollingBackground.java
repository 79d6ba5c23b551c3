/*
 * Draws a parallax background each frame from a texture atlas of three 320-wide columns, each 1024
 * rows high, scrolled by the camera's Y, with one decorative piece at a time drawn over it. render
 * picks a random piece when the camera passes nextSpawnY, then draws it sliding down at a tenth of
 * camera speed until it leaves the screen. update does nothing.
 */
package com.brarotra.megajump.game;

import com.brarotra.framework.entity.RenderableEntity;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.RenderPriority;
import com.brarotra.framework.graphics.bitmap.BitmapLoader;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.ndk.graphics.OESSprite;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class ScrollingBackground extends RenderableEntity
{
	static final int screenWidth = GraphicsContext.getWidth();
	
	private final static int screenHeight = GraphicsContext.getHeight();
	private final static float halfScreenHeight = 0.5f * screenHeight;
	/**
	 * Atlas rows that fill the screen when 320 atlas pixels span its width; a 480x800 screen gives
	 * 533.
	 */
	private final static int atlasTileHeight = (int)(320.0f * GraphicsContext.getHeight() / GraphicsContext.getWidth());
	
	private final OESSprite sprite = new OESSprite();
	
	private final ArrayList pieces = new ArrayList();
	
	private OESSprite currentSprite;
	private float pieceHeight;
	/**
	 * Starts at the maximum float value so the first render always spawns a piece.
	 */
	private float nextSpawnY = Float.MAX_VALUE;
	private float spawnBaseY;
	private int pieceX;
	private int lastPieceIndex = -1;
	
	public ScrollingBackground(final TextureSetting setting)
	{
		// pieceSpecs must not be empty, or the get(0) below throws.
		loadTexture(setting.key, setting.pieceSpecs);
		((BackgroundPiece)pieces.get(0)).sprite.getTexture().load();
		((BackgroundPiece)pieces.get(pieces.size() - 1)).sprite.getTexture().load();
		
		setPriority(RenderPriority.LOWEST);
		setEnabled(true);
	}
	
	@Override
	public void update(float timeElapsed)
	{
	}

	private void loadTexture(final String key, final int[][] pieceSpecs)
	{
		int id = BitmapLoader.getInstance().getId(key);
		sprite.setTexId(id);
		sprite.getTexture().setGLPara(GL10.GL_NEAREST, GL10.GL_NEAREST, GL10.GL_CLAMP_TO_EDGE, GL10.GL_CLAMP_TO_EDGE);
		pieces.clear();
		for (int i = 0; i < pieceSpecs.length; i++)
		{
			pieces.add(new BackgroundPiece(pieceSpecs[i][0], pieceSpecs[i][1]));
		}
	}
	
	@Override
	public void render(GL10 gl, float timeElapsed)
	{
		float cameraY = PlayerController.camera.getCenterY();
		// Parallax: the atlas position moves 0.018 per camera unit and equals atlasTileHeight when
		// cameraY is half the screen height.
		float position = (halfScreenHeight - cameraY) * 0.018f + atlasTileHeight;
		
		// background
		int y = (int)position;
		// The window covers atlas rows from y minus atlasTileHeight up to y, and each 1024-row
		// band maps to column (band mod 3).
		int roundBegin = (y - atlasTileHeight) / 1024;
		int roundEnd = y / 1024;
		if (roundBegin == roundEnd)
		{
			int x1 = (roundBegin % 3) * 320;
			int y1 = 1024 - (y - roundBegin * 1024) - 1;
			
			sprite.setAltasTexCoords(x1, y1, 320, atlasTileHeight);
			sprite.setRect(0, 0, screenWidth, screenHeight);
			sprite.drawOES();
		}
		else
		{
			// the visible range spans two atlas rounds, draw both parts
			int x1 = (roundBegin % 3) * 320;
			int x2 = (roundEnd % 3) * 320;
			int y2 = y - roundEnd * 1024;
			// Screen height of the upper part, scaled from its atlas rows: with 533 rows, an
			// 800-pixel screen and y = 1200, y2 is 176 and h1 is 264.
			int h1 = (int)((float)y2 / atlasTileHeight * screenHeight);
			int h2 = screenHeight - h1;
			
			sprite.setAltasTexCoords(x1, 0, 320, 1024 - ((y - atlasTileHeight) - roundBegin * 1024));
			sprite.setRect(0, h1, screenWidth, h2);
			sprite.drawOES();
			
			sprite.setAltasTexCoords(x2, 1024 - y2 - 1, 320, y2);
			sprite.setRect(0, 0, screenWidth, h1);
			sprite.drawOES();
		}
		
		// spawn new piece
		if (nextSpawnY > cameraY)
		{
			int pieceIndex = (int)(Math.random() * pieces.size());
			if (lastPieceIndex == pieceIndex)
			{
				// An index that repeats the previous pick is shifted by two and wrapped modulo the
				// piece count.
				pieceIndex = pieceIndex + 2;
				pieceIndex = pieceIndex % pieces.size();
			}
			lastPieceIndex = pieceIndex;
			BackgroundPiece piece = (BackgroundPiece)pieces.get(pieceIndex);
			
			currentSprite = piece.sprite;
			pieceHeight = piece.height;
			
			spawnBaseY = cameraY - 0.6f * screenHeight;
			// The piece is drawn at (spawnBaseY - cameraY) * 0.1 - pieceHeight. It enters just
			// above the top of the screen and is fully below the bottom once cameraY falls this
			// far, which is when the next spawn fires.
			nextSpawnY = spawnBaseY - (screenHeight + pieceHeight) / 0.1f;
			
			int x;
			switch (piece.mode)
			{
				case 0:
					int side = (int)(2 * Math.random());
					if (side == 0)
					{
						// Mode 0 pins the piece to a random screen edge and mirrors it when it
						// sits on the left.
						piece.sprite.setMappingType(OESSprite.InverseX);
						x = 0;
					}
					else
					{
						piece.sprite.setMappingType(OESSprite.NoInverse);
						x = screenWidth - piece.width;
					}
					break;
					
				case 1:
					x = (int)(Math.random() * (screenWidth - piece.width));
					break;
					
				default:
					x = 0;
					break;
			}
			pieceX = x;
		}
		else if (spawnBaseY > cameraY)
		{
			currentSprite.setLeftTop(pieceX, (int)((spawnBaseY - cameraY) * 0.1f - pieceHeight));
			currentSprite.drawOES();
		}
	}

}
