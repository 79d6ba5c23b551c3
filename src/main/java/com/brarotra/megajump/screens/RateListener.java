/*
 * Release handler for a main-menu button that opens the URI stored in the more_games_link string
 * resource with an ACTION_VIEW Intent, letting Android choose the app that handles it.
 */
package com.brarotra.megajump.screens;

import android.content.Intent;
import android.net.Uri;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;
import com.brarotra.framework.scene.Screen;
import com.brarotra.hyperjumplite.R;

final class RateListener implements CompletionListener
{
	final MainMenu menu;
	
	RateListener(MainMenu menu)
	{
		this.menu = menu;
	}
	
	@Override
	public final void onComplete(final Scalable scalable)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Screen.getResources().getString(R.string.more_games_link)));
		Screen.getActivity().startActivity(intent);
	}
}
