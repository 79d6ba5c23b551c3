/*
 * Release handler for the main menu's start button; it only posts GameEvent.NewGame and leaves the
 * menu's own state unchanged.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;

final class NewGameListener implements CompletionListener
{
	final MainMenu menu;
	
	NewGameListener(MainMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onComplete(final Scalable scalable)
	{
		EventManager.getInstance().postEvent(GameEvent.NewGame);
	}
}
