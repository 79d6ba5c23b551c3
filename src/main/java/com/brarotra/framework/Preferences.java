/*
 * Singleton wrapper over one private SharedPreferences file named DefaultPrefs. It is looked up
 * again through Screen's activity on every call, so Screen.setActivity must have run first.
 */
package com.brarotra.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarotra.framework.scene.Screen;

public final class Preferences
{
	private static Preferences instance = new Preferences();
	
	private Preferences()
	{
		
	}
	
	public static Preferences getInstance()
	{
		return instance;
	}
	
	private static SharedPreferences getPrefs()
	{
		return Screen.getActivity().getSharedPreferences("DefaultPrefs", Context.MODE_PRIVATE);
	}
	
	public final int getInt(String key, int defaultValue)
	{
		return getPrefs().getInt(key, defaultValue);
	}
	
	public final boolean getBoolean(String key, boolean defaultValue)
	{
		return getPrefs().getBoolean(key, defaultValue);
	}
	
	public final void putInt(String key, int value)
	{
		// Each put opens its own editor and writes a single key, so storing several values costs
		// one write each.
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putInt(key, value);
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.commit();
	}
	
	public final void putBoolean(String key, boolean value)
	{
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
