/*
 * Release handler for the pause button; each press flips the pause menu between open and closed.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;

final class PauseToggleListener implements CompletionListener
{
	final PauseMenu menu;

	PauseToggleListener(PauseMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onComplete(final Scalable scalable)
	{
		menu.togglePause();
	}
}
