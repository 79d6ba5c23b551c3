/*
 * Checks through the Robolectric SoundPool shadow which sound resources the game plays. It also
 * checks that the mute kept in the shared preferences is read at start and written back when
 * toggled. pool() reaches the framework sound manager's private pool by reflection. The test seeds
 * the preference, starts the Device, plays while muted, unmutes from the pause menu and then
 * expects the button and jet sounds.
 */
package com.brarotra.megajump.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.KeyEvent;

import com.brarotra.hyperjumplite.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	private static ShadowSoundPool pool() throws Exception {
		// The field is declared on the framework class, so reflection reads it from the settings
		// singleton, which has to be an instance of that class.
		Field field = com.brarotra.framework.sound.SoundManager.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		return shadowOf((SoundPool) field.get(SoundManager.getInstance()));
	}

	@Test
	public void buttonsAndEffectsPlayThroughTheSoundPoolUnlessMutedAndTheMuteIsKept() throws Exception {
		// the mute an earlier run kept in the preferences
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DefaultPrefs", Context.MODE_PRIVATE);
		// Written before the Device is built, since the kept mute is read at start; commit()
		// writes it synchronously.
		prefs.edit().putBoolean("SoundConfig", true).commit();
		Device device = new Device().frames(10, 16);
		assertTrue("the kept mute is read at the start", SoundManager.getInstance().isMuted());

		device.tap(240, 440).frames(10, 16);
		ShadowSoundPool pool = pool();
		assertFalse("muted: no start music", pool.wasResourcePlayed(R.raw.openning));
		assertFalse("muted: no button sound", pool.wasResourcePlayed(R.raw.button));
		assertFalse("muted: no jet sound", pool.wasResourcePlayed(R.raw.starjump));

		device.key(KeyEvent.KEYCODE_MENU).tap(240, 400).frames(15, 16);
		assertFalse("the sound button unmutes", SoundManager.getInstance().isMuted());
		// The default is true, so false can only come from a stored value.
		assertFalse("and the preferences keep it", prefs.getBoolean("SoundConfig", true));
		// Unmuting itself plays no button sound.
		assertFalse(pool.wasResourcePlayed(R.raw.button));

		device.tap(437, 765).frames(15, 16);
		assertTrue("a button press plays the button sound", pool.wasResourcePlayed(R.raw.button));
		// (240, 560) is Quit, and (240, 440) then starts a new game.
		device.tap(240, 560).frames(15, 16).tap(240, 440).frames(10, 16);
		assertTrue("the jet of a new game plays its sound", pool.wasResourcePlayed(R.raw.starjump));
	}
}
