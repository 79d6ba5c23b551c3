/*
 * Release handler for the main menu's options button: it starts OptionsActivity with an explicit
 * Intent from the activity that Screen holds, and leaves the game screen as it is.
 */
package com.brarotra.megajump.screens;

import android.content.Intent;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;
import com.brarotra.framework.scene.Screen;
import com.brarotra.megajump.activities.OptionsActivity;

final class OptionsListener implements CompletionListener
{
	final MainMenu menu;
	
	OptionsListener(MainMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onComplete(final Scalable scalable)
	{
		Intent intent = new Intent(Screen.getActivity(), OptionsActivity.class);
		Screen.getActivity().startActivity(intent);
	}
}
