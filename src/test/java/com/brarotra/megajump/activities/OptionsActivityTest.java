/*
 * Drives the lite game's Options screen end to end under Robolectric: a tap on the running game
 * starts Options, and its sound toggle, three galleries, stage lock and two navigation buttons are
 * then checked in one pass. The sound state is read back from shared preferences after each click,
 * so the checks rely on the flag starting at false in a fresh application. Dialogs are found
 * through ShadowAlertDialog and started intents through activity shadows. The main looper is idled
 * after each step that posts work, so its results are in place before they are read.
 */
package com.brarotra.megajump.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotra.achievements.AchievementActivity;
import com.brarotra.hyperjumplite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {
	/**
	 * Reads the stored sound flag straight from the DefaultPrefs file, falling back to false when
	 * the key is absent, which is the state the buttons are expected to show on a first start.
	 */
	private static boolean soundFlag() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DefaultPrefs", 0).getBoolean("SoundConfig", false);
	}

	@Test
	public void optionsToggleSoundShowGalleriesKeepTheLiteLimitAndOpenTheOtherScreens() throws Exception {
		Device device = new Device().frames(30, 16);
		device.tap(240, 715).frames(20, 16);
		// The intent is kept because it is used again further down to build a second Options
		// instance once the first one has finished.
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals("the Options button opens Options", OptionsActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes Options through create, start and resume with the exact intent the menu
		// sent; idling afterwards runs whatever the screen posted while starting.
		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// Sound: one button shows the state; a click flips it, stores it and shows the other.
		View off = options.findViewById(R.id.soundoff_button), on = options.findViewById(R.id.soundon_button);
		// Both buttons are in the layout and only one is visible at a time; with the flag false,
		// the off button is the one shown.
		assertEquals("stored flag false: the off button shows", View.VISIBLE, off.getVisibility());
		assertEquals("stored flag false: the on button is hidden", View.GONE, on.getVisibility());
		off.performClick();
		// Clicking the off button turns sound on, so the stored flag reads true and the two
		// buttons swap visibility; clicking the on button below reverses both.
		assertTrue("the flip is kept in the preferences", soundFlag());
		assertEquals("the on button shows after the flip", View.VISIBLE, on.getVisibility());
		assertEquals("the off button hides after the flip", View.GONE, off.getVisibility());
		on.performClick();
		assertTrue("flipping back is kept too", !soundFlag() && off.getVisibility() == View.VISIBLE);

		// Galleries: icons and labels, the selected (first) item highlighted.
		String[] firstLabels = {"Imp", "Monsters Jungle", "Normal"};
		int[] ids = {R.id.gallery_monsters, R.id.gallery_backgrounds, R.id.gallery_gamemodes};
		// The three arrays are indexed together by g, so each gallery is checked against its own
		// expected first label.
		for (int g = 0; g < 3; g++) {
			Gallery gallery = (Gallery) options.findViewById(ids[g]);
			// More than one child is required so that the last child, inspected below, is a
			// different item from the selected first one.
			assertTrue("gallery " + g + " shows items", gallery.getChildCount() > 1);
			View first = gallery.getSelectedView();
			assertNotNull("gallery " + g + " item has its icon", ((ImageView) first.findViewById(R.id.textimage_image)).getDrawable());
			TextView label = (TextView) first.findViewById(R.id.textimage_text);
			assertEquals("gallery " + g + " first label", firstLabels[g], label.getText().toString());
			// The highlight is the label's visibility: only the selected item keeps its text
			// visible, while the other items have it gone.
			assertEquals("gallery " + g + " selected item is highlighted", View.VISIBLE, label.getVisibility());
			View other = gallery.getChildAt(gallery.getChildCount() - 1);
			assertEquals("gallery " + g + " other items are not highlighted", View.GONE, other.findViewById(R.id.textimage_text).getVisibility());
		}

		// Choosing another stage goes back to the first after 600 ms and shows the upgrade prompt.
		Gallery stages = (Gallery) options.findViewById(R.id.gallery_backgrounds);
		stages.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("the chosen item is highlighted", View.VISIBLE, stages.getSelectedView().findViewById(R.id.textimage_text).getVisibility());
		// The reset and the prompt arrive after a real delay, so the loop sleeps in wall-clock
		// time and idles the looper between sleeps; after 5000 ms it stops, and the null check
		// below then fails instead of the test hanging.
		long deadline = System.currentTimeMillis() + 5000;
		while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("the upgrade prompt shows", prompt);
		assertEquals("the prompt is the lite notice", options.getString(R.string.notinlite), shadowOf(prompt).getMessage().toString());
		assertEquals("the selection went back to the first stage", 0, stages.getSelectedItemPosition());
		// The positive button is the Upgrade choice; it starts a VIEW intent for the more-games
		// link rather than another screen.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(options).getNextStartedActivity();
		assertEquals("Upgrade opens the store link", Intent.ACTION_VIEW, store.getAction());
		assertEquals("Upgrade opens the store link", options.getString(R.string.more_games_link), store.getDataString());

		// Achievements and Profiles open their screens and close Options.
		options.findViewById(R.id.achievements_button).performClick();
		Intent achievements = shadowOf(device.activity).getNextStartedActivity();
		// isAssignableFrom also accepts a subclass of AchievementActivity, since the screen
		// started may be a derived one.
		assertTrue("Achievements opens the achievement screen",
				AchievementActivity.class.isAssignableFrom(Class.forName(achievements.getComponent().getClassName())));
		assertTrue("Achievements closes Options", options.isFinishing());
		// Options is built again from the saved intent because the first instance is already
		// finishing after the Achievements click.
		OptionsActivity again = Robolectric.buildActivity(OptionsActivity.class, intent).setup().get();
		again.findViewById(R.id.accounts_button).performClick();
		assertEquals("Profiles opens the profiles screen", ProfilesActivity.class.getName(),
				shadowOf(device.activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue("Profiles closes Options", again.isFinishing());
	}
}
