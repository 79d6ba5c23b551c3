/*
 * Drives ProfileManager through real game starts to check what it writes to and reads from
 * external storage. Each test mounts or unmounts storage and may plant a file, then calls start(),
 * whose new Device view loads the profiles. setUp and tearDown delete both save files and any
 * empty parent directories, so every test begins with no file. Old-format saves are built from
 * objects filled field by field with set(), then serialized and XOR-ed by saved().
 */
package com.brarotra.megajump.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotra.achievements.AchievementStatus;
import com.brarotra.framework.util.FileStorage;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.activities.ProfilesActivity;
import com.brarotra.megajump.record.LegacyRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.Device;

/**
 * profiles2.dat / profiles.dat under FileStorage's root. ProfileManager loads once per process
 * (its `loaded` flag) and there is no other way to load again inside this JVM, so a "next start"
 * clears that one flag by reflection and starts a new Device, whose view runs the real load().
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileStorageTest {
	/**
	 * Must equal FileStorage's root, as start() asserts. CURRENT is the file written and read; OLD
	 * is the older format that a start migrates.
	 */
	private static final String ROOT = "/sdcard/.brarotra/.jumplite/";
	private static final File CURRENT = new File(ROOT + "profiles2.dat"), OLD = new File(ROOT + "profiles.dat");

	/**
	 * On the first start in the JVM the root is still null and nothing is reset. Each later start
	 * clears loaded, so the new Device's view runs load() again.
	 */
	private static Device start() throws Exception {
		// ProfileManager's paths are fixed when the class loads, which must follow the first view.
		if (FileStorage.getRootDir() != null)
			set(ProfileManager.getInstance(), "loaded", false);
		Device device = new Device();
		assertEquals("profiles are kept under FileStorage's root", ROOT + "profiles2.dat", ProfileManager.profilePath);
		return device;
	}

	/**
	 * Writes a field declared on the target's own class; used to reset ProfileManager and to fill
	 * old-format objects field by field.
	 */
	private static void set(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	private static void clean() {
		CURRENT.delete();
		OLD.delete();
		// Deleted deepest first, since File.delete removes a directory only when it is empty. A
		// directory that still holds files stays, and the call just returns false.
		for (String dir : new String[] {ROOT, "/sdcard/.brarotra", "/sdcard"})
			new File(dir).delete(); // only when empty
	}

	@Before
	public void setUp() {
		clean();
	}

	@After
	public void tearDown() {
		clean();
	}

	private static void mount() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Idling the main looper first runs the posted work, so the dialog that a click opened is
	 * shown and is the latest one.
	 */
	private static AlertDialog latestDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * One entry per profile, as shareUrl/userName/best of board 0 followed by a space, for example
	 * "Old/id/30 Two/u2/12 ". Comparing these strings checks order, names, ids and bests at once;
	 * in these tests the first part holds the shown name and the second the id.
	 */
	private static String names(ProfileManager pm) {
		String s = "";
		for (Profile p : pm.getData().getProfiles())
			s += p.getInfo().getShareUrl() + "/" + p.getInfo().getUserName() + "/" + p.getInfo().getLevelScore(0) + " ";
		return s;
	}

	@Test
	public void runsAndRenamesAreSavedAndTheNextStartLoadsThem() throws Exception {
		mount();
		start();
		ProfileManager pm = ProfileManager.getInstance();
		assertEquals("a first start with no file has one profile", 1, pm.getProfileCount());
		// Added before the screen is built, so the list has two rows: index 0 for the first
		// profile and index 1 for this one.
		pm.createProfile("Bob");
		ProfilesActivity screen = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
		assertEquals("the unnamed first profile is listed as Anonymous", "Anonymous",
				((TextView) screen.findViewById(R.id.current_profile).findViewById(R.id.name)).getText().toString());

		// Rename the first profile: long press, Edit, type, OK.
		ListView list = (ListView) screen.findViewById(R.id.profiles_list);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// The long press opens a dialog whose positive button leads to the rename dialog.
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog rename = latestDialog();
		((EditText) rename.findViewById(R.id.username_edit)).setText("  Ann ");
		// The typed name has spaces around it; the check after the restart expects it saved
		// trimmed.
		rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Select Bob from the list, then record his run on board 0 (mode 4, level 2: result 22).
		shadowOf(list).performItemClick(1);
		// Score 4 and height 2 give 4 x 5 + 2 = 22; the last argument 0 picks board 0, and the run
		// goes to the selected profile.
		pm.updateScore(4, 2, 0);
		String before = names(pm);
		String board = pm.getData().getScores().toShareString(0);
		assertTrue("the run is on Bob's board: " + board, board.startsWith("userName=Bob&comments=&score=22&"));
		assertTrue("the state is on disk", CURRENT.isFile());

		// Keeping the old object lets the next check tell a fresh load apart from the same data
		// kept in memory.
		Profiles old = pm.getData();
		start();
		assertFalse("the next start reads the file anew", old == pm.getData());
		assertEquals("same profiles, names, ids and bests", before, names(pm));
		assertTrue("Ann is renamed and Bob holds the best: " + before, before.startsWith("Ann/") && before.contains("Bob/") && before.contains("/22 "));
		assertSame("Bob is still selected", pm.getProfileAt(1), pm.getSelectedProfile());
		assertEquals("the board is the same", board, pm.getData().getScores().toShareString(0));
	}

	/** The object as FileStorage writes it: serialized, then obfuscated. */
	private static byte[] saved(Object object) throws Exception {
		// Serializes into memory. Closing the stream flushes its buffered block data into the
		// array before toByteArray reads it.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		byte[] data = bytes.toByteArray();
		for (int i = 0; i < data.length; i++)
			data[i] ^= 123; // FileStorage's obfuscation
		return data;
	}

	/**
	 * Builds an old-format profile by reflection. The character goes into SavedProfile's score
	 * field and the best into the LegacyRecord's score field, with heights, achievement states and
	 * the record under map.
	 */
	private static SavedProfile savedProfile(int character, int[] heights, AchievementStatus[] statuses,
			String userName, String shareUrl, String message, int best) throws Exception {
		LegacyRecord record = new LegacyRecord();
		set(record, "userName", userName);
		set(record, "shareUrl", shareUrl);
		set(record, "message", message);
		set(record, "score", best);
		SavedProfile saved = new SavedProfile();
		set(saved, "score", character);
		set(saved, "heights", heights);
		set(saved, "achievements", statuses);
		set(saved, "map", record);
		return saved;
	}

	@Test
	public void anOldFormatFileBecomesTheCurrentData() throws Exception {
		AchievementStatus[] first = {AchievementStatus.Unlocked, AchievementStatus.Secret};
		AchievementStatus[] second = {AchievementStatus.Locked, AchievementStatus.Unlocked};
		ProfileBackup backup = new ProfileBackup();
		backup.getProfiles().add(savedProfile(1, new int[] {5, 6, 7, 8}, first, null, "Old", "hi", 30));
		backup.getProfiles().add(savedProfile(0, new int[] {1, 2, 3, 4}, second, "u2", "Two", "", 12));
		set(backup, "selectedIndex", 1);
		// Two old board entries for id u2, with scores 12 and 9 and the epoch as their date,
		// stored in the legacy object's b field.
		ArrayList entries = new ArrayList();
		for (int score : new int[] {12, 9}) {
			LegacyEntry entry = new LegacyEntry();
			entry.name = "u2";
			entry.score = score;
			entry.date = new Date(0);
			entries.add(entry);
		}
		set(backup.getLegacy(), "b", entries);
		byte[] data = saved(backup);
		mount();
		// Only profiles.dat is written, so the first start must find the data there and migrate
		// it.
		OLD.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(OLD)) {
			out.write(data);
		}

		start();
		ProfileManager pm = ProfileManager.getInstance();
		// Pass 0 checks the migrated data. Pass 1 deletes profiles.dat and starts again, so the
		// same checks must hold for what is read back from profiles2.dat.
		for (int pass = 0; pass < 2; pass++) {
			String when = pass == 0 ? "migrated: " : "next start, profiles.dat gone: ";
			assertEquals(when + "two profiles", 2, pm.getProfileCount());
			Profile a = pm.getProfileAt(0), b = pm.getProfileAt(1);
			// The first old profile had a null id; the migration gives it one, which names() then
			// shows between the name and the best.
			assertNotNull(when + "the unnamed old profile gets an id", a.getInfo().getUserName());
			assertEquals(when + "order, names, ids, bests", "Old/" + a.getInfo().getUserName() + "/30 Two/u2/12 ", names(pm));
			assertEquals(when + "message", "hi", a.getInfo().getMessage());
			assertEquals(when + "characters", 1, a.getCharacter());
			assertEquals(when + "characters", 0, b.getCharacter());
			assertArrayEquals(when + "achievements", first, a.getAchievements());
			assertArrayEquals(when + "achievements", second, b.getAchievements());
			assertArrayEquals(when + "heights", new int[] {5, 6, 7, 8}, a.heights);
			assertSame(when + "selection", b, pm.getSelectedProfile());
			String board = pm.getData().getScores().toShareString(0);
			assertTrue(when + "old scores on board 0: " + board, board.startsWith("userName=Two&comments=&score=12&")
					&& board.contains("!userName=Two&comments=&score=9&") && board.endsWith("&sequence=0|14678|"));
			assertEquals(when + "other boards empty", "&sequence=-1|14678|", pm.getData().getScores().toShareString(1));
			if (pass == 0) {
				OLD.delete();
				start();
			}
		}
	}

	@Test
	public void nothingIsSavedWhileStorageIsUnmounted() throws Exception {
		// With storage unmounted, a run and a rename still change the data in memory, but nothing
		// may reach the disk.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		start();
		ProfileManager pm = ProfileManager.getInstance();
		pm.updateScore(4, 2, 0);
		pm.setUserName("Ann");
		assertEquals("the run counts in memory", 22, pm.getBestScore(0));
		// Checking the root directory rather than a file also shows no directory was created.
		assertFalse("nothing is written", new File(ROOT).exists());
	}

	@Test
	public void aFileThatCannotBeReadStartsFresh() throws Exception {
		// Two contents are tried: raw text that is not a serialized stream, and a serialized
		// HashMap XOR-ed like a save, which reads back as the wrong type. Each overwrites
		// profiles2.dat before a fresh start.
		mount();
		// A file holding an object of another type than a save is not built either.
		for (byte[] content : new byte[][] {"not a save".getBytes(), saved(new HashMap<String, Integer>())}) {
			CURRENT.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(CURRENT)) {
				out.write(content);
			}
			start();
			ProfileManager pm = ProfileManager.getInstance();
			assertEquals("one fresh profile", 1, pm.getProfileCount());
			assertNull("unnamed, shown as Anonymous", pm.getProfileAt(0).getInfo().getShareUrl());
			assertEquals("no best", 0, pm.getBestScore(0));
			assertEquals("empty board", "&sequence=-1|14678|", pm.getData().getScores().toShareString(0));
		}
	}
}
