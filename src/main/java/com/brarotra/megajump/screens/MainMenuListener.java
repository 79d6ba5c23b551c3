/*
 * Release handler for the pause menu's quit button: it posts GameEvent.MainMenu first, then closes
 * the menu, which also resumes GameController.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;

final class MainMenuListener implements CompletionListener
{
	final PauseMenu menu;

	MainMenuListener(PauseMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onComplete(final Scalable scalable)
	{
		EventManager.getInstance().postEvent(GameEvent.MainMenu);
		menu.setMenuOpen(false);
	}
}
