/*
 * Release handler for the pause menu's resume button: it closes the menu, which resumes the game
 * through PauseMenu.setMenuOpen.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;

final class ClosePauseListener implements CompletionListener
{
	final PauseMenu menu;

	ClosePauseListener(PauseMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onComplete(final Scalable scalable)
	{
		menu.setMenuOpen(false);
	}
}
