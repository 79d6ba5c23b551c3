/*
 * Static holder for the current Activity and its default Display, with helpers that size views and
 * build dialogs from them. setActivity must run first, because the size, resource and display
 * getters dereference the stored values.
 */
package com.brarotra.framework.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

public final class Screen {
	private static Activity activity;
	private static Display display;

	public static int getScaledWidth(float scale) {
		// E.g. a 720-pixel-wide display and scale 0.5 give 360; fractions are truncated.
		return (int) (display.getWidth() * scale);
	}

	public static Activity getActivity() {
		return activity;
	}

	public static Dialog createDialog(Context context, int titleResId, DialogInterface.OnClickListener listener) {
		// Builds a titled alert whose single OK button calls the given listener.
		return new AlertDialog.Builder(context).setIcon(android.R.drawable.arrow_up_float).setTitle(
				titleResId).setPositiveButton(android.R.string.ok, listener).create();
	}
	
	public static void setActivity(Activity activity) {
		Screen.activity = activity;
		display = activity.getWindowManager().getDefaultDisplay();
	}
	
	/**
	 * Resizes the view to the given height, keeping its measured aspect ratio.
	 */
	public static void fitViewHeight(View view, int height) {
		view.measure(Screen.getScaledWidth(1), Screen.getScaledHeight(1));
		// Measured size supplies the aspect ratio; e.g. measured 200 by 100 and height 50 give
		// width 100. The view must already have layout params, which are changed in place.
		int newWidth = (int) (((float) height / view.getMeasuredHeight()) * view.getMeasuredWidth());
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = newWidth;
		layoutParams.height = height;
	}

	public static int getScaledHeight(float scale) {
		return (int) (display.getHeight() * scale);
	}

	public static Resources getResources() {
		return activity.getResources();
	}

	public static Display getDisplay() {
		return display;
	}
}
