/*
 * In-game pause overlay made of a pause button that is always drawn and a four-button menu shown
 * while menuOpen is set. Opening and closing go through setMenuOpen, which pauses or resumes
 * GameController, and the button listeners call back into it. setActive adds or removes this
 * screen as a touch listener and syncs the sound buttons with the mute state.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.GameScreen;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.input.InputManager;
import com.brarotra.framework.scene.widget.FadingButton;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.settings.SoundManager;

import javax.microedition.khronos.opengles.GL10;

public final class PauseMenu extends GameScreen
{
	/**
	 * Built when the class is first used, so the surface size is read at that moment and not
	 * updated later.
	 */
	private static PauseMenu instance = new PauseMenu();
	
	public static PauseMenu getInstance()
	{
		return instance;
	}
	
	private final int buttonSize = GraphicsContext.toPixelWidth(0.18f);
	private FadingButton pauseButton;
	/**
	 * Index 0 is resume, 1 mutes, 2 unmutes and 3 quits. Buttons 1 and 2 share a position, and
	 * updateSoundToggles enables only one of them.
	 */
	private FadingButton[] menuButtons = new FadingButton[4];
	private boolean menuOpen;
	
	private PauseMenu()
	{
		int screenWidth = GraphicsContext.getInstance().getSurfaceWidth();
		int screenHeight = GraphicsContext.getInstance().getSurfaceHeight();
		
		pauseButton = new FadingButton();
		pauseButton.setTextureByHeight(R.array.altas1_button_pause, (int) (buttonSize * 0.6));
		// Doubles the pause button's hit area, since the button is drawn at 60% of buttonSize.
		pauseButton.setHitScale(2.0f);
		// The button is centred buttonSize × 0.5 in from the right edge and buttonSize × 0.4 in
		// from the screenHeight edge.
		pauseButton.setBasePosition(screenWidth - buttonSize * 0.5f, screenHeight - buttonSize * 0.4f);
		pauseButton.setReleaseListener(new PauseToggleListener(this));
		
		menuButtons[0] = new FadingButton();
		menuButtons[0].setTextureByHeight(R.array.altas8_button_resume, buttonSize);
		menuButtons[0].setBasePosition(screenWidth * 0.5f, screenHeight * 0.3f);
		menuButtons[0].setReleaseListener(new ClosePauseListener(this));

		menuButtons[1] = new FadingButton();
		menuButtons[1].setTextureByHeight(R.array.altas8_button_soundoff, buttonSize);
		menuButtons[1].setBasePosition(screenWidth * 0.5f, screenHeight * 0.5f);
		menuButtons[1].setReleaseListener(new SoundOnListener(this));
		
		menuButtons[2] = new FadingButton();
		menuButtons[2].setTextureByHeight(R.array.altas8_button_soundon, buttonSize);
		menuButtons[2].setBasePosition(screenWidth * 0.5f, screenHeight * 0.5f);
		menuButtons[2].setReleaseListener(new SoundOffListener(this));

		menuButtons[3] = new FadingButton();
		menuButtons[3].setTextureByHeight(R.array.altas8_button_quit, buttonSize);
		menuButtons[3].setBasePosition(screenWidth * 0.5f, screenHeight * 0.7f);
		menuButtons[3].setReleaseListener(new MainMenuListener(this));
	}
	
	final void updateSoundToggles()
	{
		// The mute state decides which sound button can be hit: when muted, button 2 is enabled
		// and its handler unmutes; otherwise button 1 is enabled and its handler mutes.
		if (SoundManager.getInstance().isMuted())
		{
			menuButtons[2].setEnabled(true);
			menuButtons[1].setEnabled(false);
		}
		else
		{
			menuButtons[2].setEnabled(false);
			menuButtons[1].setEnabled(true);
		}
	}
	
	final void setMenuOpen(boolean open)
	{
		menuOpen = open;
		// Every open or close pauses or resumes GameController, including closes through the
		// resume, sound and quit buttons.
		if (open)
			GameController.getInstance().pause();
		else
			GameController.getInstance().resume();
	}

	@Override
	protected final void onTouch(int x, int y)
	{
		// The pause button is checked first and wins even while the menu is open, so tapping it
		// then closes the menu.
		if (pauseButton.isEnabled() && pauseButton.hitTest(x, y))
		{
			pauseButton.press();
			return;
		}
		if (menuOpen)
		{
			// Only enabled buttons respond, and the first hit ends the search, so the two
			// overlapping sound buttons never both fire.
			for (FadingButton button : menuButtons)
			{
				if (button.isEnabled() && button.hitTest(x, y))
				{
					button.press();
					break;
				}
			}
		}
	}

	@Override
	public final void render(GL10 gl, final float elapsedTime)
	{
		if (menuOpen)
		{
			// Menu buttons are rendered beneath the pause button, which is drawn last.
			for (FadingButton btn : menuButtons)
			{
				btn.render(gl, elapsedTime);
			}
		}
		
		pauseButton.render(gl, elapsedTime);
	}
	
	public final void togglePause()
	{
		setMenuOpen(!menuOpen);
	}
	
	public final void setActive(boolean isActive)
	{
		// Activation refreshes the sound buttons first, so a mute change made elsewhere shows
		// before any touch arrives.
		if (isActive)
		{
			this.updateSoundToggles();
			InputManager.getInstance().addTouchListener(this);
		}
		else
		{
			InputManager.getInstance().removeTouchListener(this);
		}
	}
}
