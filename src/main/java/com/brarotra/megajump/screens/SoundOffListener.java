/*
 * Pause-menu handler that is enabled while sound is muted: it unmutes, swaps which sound button is
 * enabled, and closes the menu so the game resumes.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;
import com.brarotra.megajump.settings.SoundManager;

final class SoundOffListener implements CompletionListener
{
	final PauseMenu menu;

	SoundOffListener(PauseMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onComplete(final Scalable scalable)
	{
		SoundManager.getInstance().setMuted(false);
		menu.updateSoundToggles();
		menu.setMenuOpen(false);
	}
}
