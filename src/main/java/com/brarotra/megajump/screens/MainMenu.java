/*
 * Main menu drawn over the game scene: a background strip that scrolls at 0.3 of the camera's
 * rate, four buttons and a title that move with the camera, and a player that is kept bouncing.
 * render derives every position from the shared camera's offset from menuCameraY, so IntroScreen
 * brings the menu into view just by moving the camera. The first button press disables further
 * touches. After beginExit, render calls GLScreenView.setScreen(null) once the background window
 * has scrolled fully out.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.GameScreen;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.RenderPriority;
import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.widget.FadingButton;
import com.brarotra.megajump.GLScreenView;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.ndk.graphics.OESSprite;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class MainMenu extends GameScreen
{
	/**
	 * The camera Y at which the menu sits at rest; button offsets and the background window are
	 * measured from it.
	 */
	public static final int menuCameraY = GraphicsContext.toPixelHeight(1.7f);
	
	private static final int screenWidth = GraphicsContext.getWidth();
	private static final int screenHeight = GraphicsContext.getHeight();
	private static final int halfWidth = screenWidth / 2;
	/**
	 * The number of rows of the 320-wide background image that cover the screen at its aspect
	 * ratio; a 480 by 800 screen gives 533.
	 */
	private static final int scaledHeight = (int) (320.0f * GraphicsContext.getHeight() / GraphicsContext.getWidth());
	
	private OESSprite backgroundSprite = new OESSprite();
	private OESSprite titleSprite = new OESSprite();
	/**
	 * Cleared by the first button hit; nothing in this class sets it back.
	 */
	private boolean buttonsEnabled = true;
	/**
	 * The button offset already applied, so render moves the sprites only by the change since the
	 * last drawn frame.
	 */
	private int lastY;
	private boolean exiting;
	
	/**
	 * Holds FadingButton instances in creation order: start, score, options, rate.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList buttons = new ArrayList();
	
	public MainMenu(final Integer backgroundTextureId)
	{
		backgroundSprite.setTexId(backgroundTextureId);
		
		// The start button is 60% of the screen width wide and centred at 55% of the height.
		addButton(halfWidth, screenHeight * 0.55f, screenWidth * 0.6f, R.array.altas7_start, new NewGameListener(this));
		
		// The bottom row has three buttons, each 22% of the screen width, spaced 1.3 widths apart.
		// On a 480-wide screen they are 105.6 wide and centred at x 102.7, 240 and 377.3.
		float space = 0.22f * screenWidth;
		float baseY = screenHeight - space * 0.8f;
		addButton(halfWidth - space * 1.3f, baseY, space, R.array.altas7_highscore, new ScoreListener(this));
		addButton(halfWidth, baseY, space, R.array.altas7_option, new OptionsListener(this));
		addButton(halfWidth + space * 1.3f, baseY, space, R.array.altas7_moregames, new RateListener(this));
		
		titleSprite.setTexId(R.array.altas7_title);
		titleSprite.setWidthConstrainProportion(screenWidth * 0.8f);
		titleSprite.setPosition(halfWidth, (int) (screenHeight * 0.22f));
		setPriority(RenderPriority.LOW);
	}
	
	@SuppressWarnings("unchecked")
	private void addButton(float xCenter, float yCenter, float width, int textureId, CompletionListener listener)
	{
		FadingButton button = new FadingButton();
		button.setTextureByWidth(textureId, width);
		button.setBasePosition(xCenter, yCenter);
		button.setReleaseListener(listener);
		buttons.add(button);
	}

	@Override
	protected final void onTouch(int x, int y)
	{
		if (buttonsEnabled)
		{
			for (int i = 0; i < buttons.size(); i++)
			{
				// The first button hit is pressed and all buttons are then locked, so a second tap
				// cannot start another action.
				if (((FadingButton) buttons.get(i)).hitTest(x, y))
				{
					((FadingButton) buttons.get(i)).press();
					buttonsEnabled = false;
					break;
				}
			}
		}
	}

	@Override
	public final void render(GL10 gl, final float elapsedTime)
	{
		float cameraY = PlayerController.camera.getCenterY();
		// At cameraY equal to menuCameraY, the source window ends at row 512. It moves 0.3 rows
		// per pixel of camera travel.
		int srcY = (int) (512 - scaledHeight - (menuCameraY - cameraY) * 0.3f);
		// With exiting set, the menu ends once srcY reaches -scaledHeight, the point where the
		// clipped window has no rows left.
		if (exiting && srcY <= -scaledHeight)
		{
			GLScreenView.setScreen(null);
			return;
		}
		
		int srcHeight = scaledHeight;
		// A negative srcY clips the window at row 0. At rest on a 480 by 800 screen, srcY is 512 -
		// 533 = -21, so 512 rows are taken and drawn 768 pixels tall, from y 32 to the screen's
		// height.
		if (srcY < 0)
		{
			srcHeight += srcY;
			srcY = 0;
		}
		// When no background rows are left, nothing is drawn and lastY stays unchanged, so the
		// whole pending offset is applied on the next drawn frame.
		if (srcHeight > 0)
		{
			int newHeight = (int) (srcHeight / (float) scaledHeight * screenHeight);
			backgroundSprite.setAltasTexCoords(0, srcY, 320, srcHeight);
			backgroundSprite.setRect(0, screenHeight - newHeight, screenWidth, newHeight);
			backgroundSprite.drawOES();
			
			// Render buttons
			int offsetY = (int) (menuCameraY - cameraY);
			int deltaY = offsetY - lastY;
			for (int i = 0; i < buttons.size(); i++)
			{
				FadingButton button = (FadingButton) buttons.get(i);
				button.getSprite().move(0, deltaY);
				button.render(gl, elapsedTime);
			}
			
			titleSprite.move(0, deltaY);
			titleSprite.drawOES();
			
			lastY = offsetY;
		}
	}
	
	/**
	 * Lets render end the menu once the background has scrolled out; until then the menu keeps
	 * drawing.
	 */
	public final void beginExit()
	{
		exiting = true;
	}

	@Override
	protected final void updateFrame(float elapsedTime)
	{
		// The player jumps again once it falls past a point near the menu while its vertical
		// velocity is positive.
		if (EntityManager.player.getY() > menuCameraY + screenHeight * 0.3f - PlayerController.unitScale && EntityManager.player.velocityY > 0)
			EntityManager.player.jump();
	}
}
