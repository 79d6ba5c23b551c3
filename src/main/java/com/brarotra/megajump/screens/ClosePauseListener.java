package com.brarotra.megajump.screens;

import com.brarotra.framework.k.CompletionListener;
import com.brarotra.framework.k.Scalable;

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
		// Resume button: closing the menu also resumes the game controller.
		menu.setMenuOpen(false);
	}
}
