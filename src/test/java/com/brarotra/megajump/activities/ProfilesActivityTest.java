/*
 * Exercises the Profiles screen, reached from the menu through Options, against the shared
 * ProfileManager singleton. Each test calls open(), which trims the profiles down to one, names it
 * and adds the others asked for, sets the selection and then walks the screens, so state left in
 * the singleton by an earlier test does not affect the checks. The small helpers idle the main
 * looper after every click and return the newest dialog, so a chain such as long press, Delete,
 * Yes reads as nested calls. Selections are saved to ProfileManager.profilePath, which the @After
 * method removes together with the storage directories it may have created.
 */
package com.brarotra.megajump.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotra.achievements.AchievementStatus;
import com.brarotra.framework.util.FileStorage;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.profile.Profile;
import com.brarotra.megajump.profile.ProfileManager;
import com.brarotra.megajump.profile.Profiles;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class ProfilesActivityTest {
	private ProfileManager profiles;
	private Device device;
	private OptionsActivity options;
	/**
	 * Captured when the test instance is created, before any test runs, so cleanup removes /sdcard
	 * only when the test run itself created it.
	 */
	private final boolean hadSdcard = new File("/sdcard").exists();

	@After
	public void deleteSavedProfiles() {
		// File.delete does not remove a directory that still holds files, so the profile file has
		// to go first for the directory deletes after it to have any effect.
		new File(ProfileManager.profilePath).delete();
		new File(FileStorage.getRootDir()).delete();
		new File(FileStorage.getRootDir()).getParentFile().delete();
		if (!hadSdcard)
			new File("/sdcard").delete();
	}

	/** Starts the game (with storage unmounted, so no earlier file is read), leaves the named profiles selected at `selected`, opens Profiles through Options. */
	private ProfilesActivity open(int selected, String... names) {
		device = new Device().frames(30, 16);
		profiles = ProfileManager.getInstance();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Removing index 0 until one profile is left keeps the count predictable; the remaining
		// profile is reused and renamed to the first name instead of being replaced.
		while (profiles.getProfileCount() > 1)
			profiles.removeProfile(0);
		// Profile names are stored and read back through the share URL field; an empty string
		// there is what the list shows as Anonymous.
		profiles.getProfileAt(0).getInfo().setShareUrl(names[0]);
		for (int i = 1; i < names.length; i++)
			profiles.createProfile(names[i]);
		profiles.setSelectedProfile(selected);
		device.tap(240, 715).frames(20, 16);
		// The Options instance is kept in a field so that a test can return to it after leaving
		// Profiles.
		options = Robolectric.buildActivity(OptionsActivity.class, shadowOf(device.activity).getNextStartedActivity()).setup().get();
		options.findViewById(R.id.accounts_button).performClick();
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals("Options opens Profiles", ProfilesActivity.class.getName(), intent.getComponent().getClassName());
		ProfilesActivity screen = Robolectric.buildActivity(ProfilesActivity.class, intent).setup().get();
		idle();
		return screen;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Idling first lets pending list layout finish, because getChildAt only sees rows the ListView
	 * has already laid out.
	 */
	private static View row(ProfilesActivity screen, int position) {
		idle();
		return screen.profileList.getChildAt(position);
	}

	private static AlertDialog longPress(ProfilesActivity screen, int position) {
		row(screen, position).performLongClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Returns the newest dialog after the click, which is the dialog the button opened, or the
	 * earlier one again when the button opened nothing.
	 */
	private static AlertDialog click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * In the long-press menu the neutral button is Delete; its confirmation must carry the
	 * confirm_delete text before its positive button, Yes, is pressed.
	 */
	private void delete(ProfilesActivity screen, int position) {
		AlertDialog confirm = click(longPress(screen, position), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Delete asks to confirm", screen.getString(R.string.confirm_delete), shadowOf(confirm).getMessage().toString());
		click(confirm, AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void profilesListSelectEditDeleteAndTheCreateRowPrompt() {
		ProfilesActivity screen = open(0, "", "Bob", "Cy");
		// The score is set after the screen opened, so loadProfiles is called to rebuild the rows
		// from the manager.
		profiles.getProfileAt(1).getInfo().updateLevelScore(1234, 0);
		screen.loadProfiles();

		ListView list = screen.profileList;
		// Three profiles give three rows plus the trailing create row, so the count is 4.
		assertEquals("a row per profile and the create row", 4, list.getAdapter().getCount());
		View bob = row(screen, 1);
		assertEquals("an unnamed profile shows as Anonymous", "Anonymous", text(row(screen, 0), R.id.name));
		assertEquals("the row's name", "Bob", text(bob, R.id.name));
		assertEquals("the row's high score for the mode", "High Score: 1234", text(bob, R.id.description));
		assertEquals("the row's achievement points", "0", text(bob, R.id.achievement_points));
		assertEquals("the row's character icon", R.drawable.monster1_icon,
				shadowOf(((ImageView) bob.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
		assertEquals("the last row creates a profile", screen.getString(R.string.profileview_createprofile), text(row(screen, 3), R.id.name));
		View header = screen.findViewById(R.id.current_profile);
		assertEquals("the header shows the selected profile", "Anonymous", text(header, R.id.name));

		// A tap selects and saves.
		list.performItemClick(bob, 1, 1);
		assertEquals("the tap selects", "Bob", profiles.getSelectedProfile().getInfo().getShareUrl());
		assertEquals("the header follows", "Bob", text(header, R.id.name));
		// The saved file is read back as a Profiles object to show that the tap reached storage
		// and not just the in-memory selection.
		Profiles saved = (Profiles) FileStorage.loadObject(ProfileManager.profilePath, true);
		assertNotNull("the selection is saved", saved);
		assertEquals("the saved selection", "Bob", saved.getSelected().getInfo().getShareUrl());

		// Long press, Edit: asks for a name and shows it.
		AlertDialog name = click(longPress(screen, 2), AlertDialog.BUTTON_POSITIVE);
		((EditText) name.findViewById(R.id.username_edit)).setText("  Dee ");
		// In the long-press menu the positive button is Edit; the name dialog it opens stores the
		// typed name without its surrounding spaces, so "  Dee " shows as Dee.
		click(name, AlertDialog.BUTTON_POSITIVE);
		assertEquals("the edited name shows", "Dee", text(row(screen, 2), R.id.name));

		// Long press, Delete, Yes: the profile goes.
		delete(screen, 2);
		// Deleting row 2 leaves two profiles, and together with the create row that gives 3 rows.
		assertEquals("the deleted profile's row is gone", 3, list.getAdapter().getCount());
		assertEquals("the rows left", "Anonymous,Bob", text(row(screen, 0), R.id.name) + "," + text(row(screen, 1), R.id.name));

		// The create row, tapped or long-pressed, shows the upgrade prompt.
		list.performItemClick(row(screen, 2), 2, 2);
		// After the deletion the create row has moved up to position 2; idling lets the prompt
		// from the tap appear.
		idle();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("a tap on the create row shows the upgrade prompt", screen.getString(R.string.notinlite), shadowOf(prompt).getMessage().toString());
		prompt.dismiss();
		// Dismissing the prompt and resetting the shadow's dialog record ensures the next dialog
		// found comes from the long press and not from the earlier tap.
		ShadowAlertDialog.reset();
		AlertDialog again = longPress(screen, 2);
		assertNotNull("a long press on the create row shows the upgrade prompt", again);
		assertEquals("the long press prompt", screen.getString(R.string.notinlite), shadowOf(again).getMessage().toString());
		click(again, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals("Upgrade opens the store link", screen.getString(R.string.more_games_link), store.getDataString());
		// Only the two profiles from before remain, because the create row opened the upgrade
		// prompt and never added a profile.
		assertEquals("no profile was created", 2, profiles.getProfileCount());
	}

	@Test
	public void deletingBeforeAtOrAfterTheSelectionKeepsItOnTheSameProfileOrMovesItToTheFirst() {
		String[] cases = {"before", "at", "after"};
		String[] expected = {"B", "A", "B"};
		// Each case reopens the screen through open(), which rebuilds A, B, C with B selected, so
		// row 0 lies before the selection, row 1 is the selection itself and row 2 lies after it.
		// Deleting A keeps B selected even though B's index drops to 0, and deleting B moves the
		// selection to the first profile, A.
		for (int c = 0; c < 3; c++) {
			ProfilesActivity screen = open(1, "A", "B", "C");
			delete(screen, c);
			assertEquals("deleting " + cases[c] + " the selection", expected[c], profiles.getSelectedProfile().getInfo().getShareUrl());
			assertEquals("the header after deleting " + cases[c], expected[c], text(screen.findViewById(R.id.current_profile), R.id.name));
		}
	}

	@Test
	public void afterTheSelectedProfileIsDeletedAchievementsShowTheRemainingProfilesStatuses() throws Exception {
		ProfilesActivity screen = open(0, "A", "B");
		// The statuses live in a private field named achievements, so reflection sets them; A and
		// B get opposite patterns so the list shows which profile it was built from.
		Field statuses = Profile.class.getDeclaredField("achievements");
		statuses.setAccessible(true);
		statuses.set(profiles.getProfileAt(0), new AchievementStatus[] {AchievementStatus.Secret, AchievementStatus.Unlocked});
		statuses.set(profiles.getProfileAt(1), new AchievementStatus[] {AchievementStatus.Unlocked, AchievementStatus.Secret});
		profiles.setSelectedProfile(0);
		// A, the selected profile, is deleted, which leaves B as the only profile and the selected
		// one.
		delete(screen, 0);

		// The Options instance kept by open() is used to reach Achievements after the deletion in
		// Profiles.
		options.findViewById(R.id.achievements_button).performClick();
		AdsAchievementActivity achievements = Robolectric.buildActivity(AdsAchievementActivity.class,
				shadowOf(device.activity).getNextStartedActivity()).setup().get();
		ListView list = (ListView) achievements.findViewById(R.id.achievement_list);
		// If A's statuses were still in use, row 0 would read Secret; B's first entry is Unlocked,
		// so the row shows its real name.
		assertEquals("B's first achievement is unlocked", "Traveller I", text(list.getAdapter().getView(0, null, list), R.id.name));
		assertEquals("B's second is secret", "Secret", text(list.getAdapter().getView(1, null, list), R.id.name));
	}
}
