/*
 * Game-over screen that shows four numbers and a skip button, then moves the camera on to the main
 * menu. Before the skip, render draws the background, the digit rows and the button, and
 * updateFrame does nothing. The skip button's IntroListener sets scrollSpeed, creates menuScreen
 * and sets introDone. From then on, render draws only the menu, and updateFrame moves the shared
 * PlayerController camera until it reaches MainMenu.menuCameraY; each later update posts
 * GameEvent.Restart.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.GameScreen;
import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.RenderPriority;
import com.brarotra.framework.scene.widget.FadingButton;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.ndk.graphics.Sprite2D;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public final class IntroScreen extends GameScreen
{
	/**
	 * MainMenu maps camera travel to 0.3 background rows per pixel, so 1706.6666 pixels of travel
	 * is about 512 rows. At this camera Y, MainMenu.render computes an empty background window and
	 * draws nothing.
	 */
	final private static int scrollLimit = (int) (MainMenu.menuCameraY - 1706.6666f);
	private static final Texture atlasTexture = TextureManager.getInstance().getTexture(R.drawable.altas1);
	/**
	 * The screen size is read once, when the class loads.
	 */
	private static final int screenWidth = GraphicsContext.getWidth();
	private static final int screenHeight = GraphicsContext.getHeight();
	
	private Sprite2D background = new Sprite2D();
	private DigitDisplay heightDigits;
	private DigitDisplay scoreDigits;
	private DigitDisplay totalDigits;
	private DigitDisplay bestDigits;
	private FadingButton skipButton;

	/**
	 * Set after the camera has passed scrollLimit once and the speed has been raised.
	 */
	private boolean reachedEnd;
	
	/**
	 * These three fields are written by IntroListener on skip: menuScreen is created there, and
	 * introDone switches render and updateFrame into the scroll phase.
	 */
	MainMenu menuScreen;
	float scrollSpeed;
	boolean introDone;
	
	public IntroScreen(final int height, final int score, final int total, final int best)
	{
		float centerX = screenWidth * 0.5f;
		float centerY = screenHeight * 0.5f;
		
		background.setTexId(R.drawable.gameover);
		background.setWidthConstrainProportion(screenWidth * 1.16f);
		background.setPosition(centerX, screenHeight * 0.51f, 0.0f);
		
		// Rows are 9% of the screen width tall and 15% of it apart, each moved up by half a digit.
		// On a 480 by 800 screen, digits are 43 high and the rows start at y 378, 450, 522 and
		// 594.
		int digitSize = (int) (screenWidth * 0.09f);
		this.heightDigits = DigitDisplay.createLeftAligned((int) centerX, (int) (centerY - digitSize * 0.5f));
		heightDigits.setDigitHeight(digitSize);
		heightDigits.value = height;
		
		float verticalSpacing = screenWidth * 0.15f;
		this.scoreDigits = DigitDisplay.createLeftAligned((int) centerX, (int) (centerY + verticalSpacing - digitSize * 0.5f));
		scoreDigits.setDigitHeight(digitSize);
		scoreDigits.value = score;
		
		this.totalDigits = DigitDisplay.createLeftAligned((int) centerX, (int) (centerY + verticalSpacing * 2 - digitSize * 0.5f));
		totalDigits.setDigitHeight(digitSize);
		totalDigits.value = total;

		this.bestDigits = DigitDisplay.createLeftAligned((int) centerX, (int) (centerY + verticalSpacing * 3 - digitSize * 0.5f));
		bestDigits.setDigitHeight(digitSize);
		bestDigits.value = best;

		// Skip button
		int buttonSize = GraphicsContext.toPixelWidth(0.18f);
		skipButton = new FadingButton();
		skipButton.setTextureByHeight(R.array.altas8_button_retry, buttonSize);
		skipButton.setBasePosition(screenWidth * 0.5f, screenHeight * 0.92f);
		skipButton.setReleaseListener(new IntroListener(this));
		
		// Building the screen also plays the game-over sound, gives the screen high render
		// priority and asks GameController to refresh the ad.
		SoundManager.getInstance().playGameOver();
		setPriority(RenderPriority.HIGH);
		GameController.getInstance().refreshAd();
	}

	@Override
	protected final void onTouch(int x, int y)
	{
		// Only the skip button reacts to touch, and this check ignores introDone, so presses after
		// the skip still reach the button.
		if (skipButton.hitTest(x, y))
		{
			skipButton.press();
		}
	}

	@Override
	public final void render(GL10 gl, final float elapsedTime)
	{
		Sprite2D.flush(true);
		// After the skip, only the menu is drawn; the game-over background and digits are no
		// longer shown.
		if (introDone)
		{
			if (menuScreen != null)
			{
				menuScreen.render(gl, elapsedTime);
			}
		}
		else
		{
			background.drawOES();
			
			// The digit rows draw with drawTexture, which takes only a source rectangle, so the
			// atlas must be bound first.
			atlasTexture.bindTexture();
			heightDigits.drawValue();
			this.scoreDigits.drawValue();
			this.totalDigits.drawValue();
			bestDigits.drawValue();

			skipButton.render(gl, elapsedTime);
		}
	}

	@Override
	protected final void updateFrame(final float elapsedTime)
	{
		if (!introDone)
			return;
		
		// background is cleared once the camera reaches menuCameraY, so from the next update on
		// the screen stops moving the camera and posts Restart instead.
		if (background == null)
		{
			EventManager.getInstance().postEvent(GameEvent.Restart);
			return;
		}
		
		// scrollSpeed is in pixels per unit of elapsed time. If the camera Y is 1000 less than
		// menuCameraY at the skip, the speed is 1500, and an elapsed time of 0.1 moves the camera
		// 150.
		float newCameraY = PlayerController.camera.getCenterY() + scrollSpeed * elapsedTime;
		if (newCameraY > scrollLimit)
		{
			// The first crossing of scrollLimit clamps to it and raises the speed to four screen
			// heights per time unit. Later crossings run on to menuCameraY.
			if (!reachedEnd)
			{
				newCameraY = scrollLimit;
				scrollSpeed = screenHeight * 4;
				reachedEnd = true;
			}
			else
			{
				// After the speed-up, the camera is clamped at menuCameraY and background is
				// cleared to end the scroll.
				if (newCameraY > MainMenu.menuCameraY)
				{
					newCameraY = MainMenu.menuCameraY;
					background = null;
				}
			}
		}
		PlayerController.camera.setCenterY(newCameraY);
	}
}
