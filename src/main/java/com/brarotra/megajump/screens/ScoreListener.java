/*
 * Release handler for the main menu's high-score button: it launches ScoreActivity through an
 * explicit Intent started from Screen's current activity.
 */
package com.brarotra.megajump.screens;

import android.content.Intent;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;
import com.brarotra.framework.scene.Screen;
import com.brarotra.megajump.activities.ScoreActivity;

final class ScoreListener implements CompletionListener
{
	final MainMenu menu;
	
	ScoreListener(MainMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onComplete(final Scalable scalable)
	{
		Intent intent = new Intent(Screen.getActivity(), ScoreActivity.class);
		Screen.getActivity().startActivity(intent);
	}
}
