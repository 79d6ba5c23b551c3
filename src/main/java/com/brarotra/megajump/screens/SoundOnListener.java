/*
 * Pause-menu handler that is enabled while sound is on: it mutes, refreshes the toggles and then
 * closes the menu, which resumes the game.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;
import com.brarotra.megajump.settings.SoundManager;

final class SoundOnListener implements CompletionListener
{
	final PauseMenu menu;

	SoundOnListener(PauseMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onComplete(final Scalable scalable)
	{
		SoundManager.getInstance().setMuted(true);
		menu.updateSoundToggles();
		menu.setMenuOpen(false);
	}
}
