package com.brarotra.megajump.screens;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.action.PlayerController;

final class IntroListener implements CompletionListener
{
	final IntroScreen screen;

	IntroListener(IntroScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void onComplete(final Scalable scalable)
	{
		// The guard makes repeat skips do nothing. The starting speed is 1.5 times the remaining
		// distance to menuCameraY, and the menu is assigned before introDone is set.
		if (!screen.introDone)
		{
			float cameraY = PlayerController.camera.getCenterY();
			screen.scrollSpeed = (MainMenu.menuCameraY - cameraY) * 1.5f;
			screen.menuScreen = new MainMenu(GameController.getInstance().getBackgroundTextureId());
			screen.introDone = true;
		}
	}
}
