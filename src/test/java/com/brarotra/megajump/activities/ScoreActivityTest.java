/*
 * Tests the score screen, opened from the menu's scores button, in both its local board and its
 * online board. The local board is built from ProfileManager scores recorded before the screen
 * opens. The online board is fetched on a thread, screen.scoreQuery, through the HTTP proxy system
 * properties, which point at a local ScoreServer or at a socket that refuses or never answers.
 * rows() turns the TableLayout into text lines with a colour tag, so each case compares whole
 * lists. Fetches are awaited in real time with short sleeps and looper idles, bounded at ten
 * seconds.
 */
package com.brarotra.megajump.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.profile.ProfileManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.Device;
import stubs.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
	/**
	 * Row backgrounds are compared against these exact values from ColorDrawable; any other colour
	 * gives no tag in rows().
	 */
	private static final int RED = 0x33ff0000, GREY = 0x33999999;
	/**
	 * Built with the deprecated Date constructor, which counts the year from 1900 and the month
	 * from 0; the server entries below carry this day.
	 */
	private static final Date MARCH_5_2024 = new Date(124, 2, 5);

	/** Starts the game with only a fresh profile (and its board) left, and records the intent of the menu's scores button. */
	private static Intent scoresIntent() {
		Device device = new Device().frames(30, 16);
		ProfileManager profiles = ProfileManager.getInstance();
		// The loop removes as many profiles as were counted at the start, so the boards below hold
		// only the scores each test records itself.
		for (int n = profiles.getProfileCount(); n > 0; n--)
			profiles.removeProfile(0);
		// This tap on the menu must start ScoreActivity, which the assertion below checks; the
		// intent is returned before any score is added, so each test can record its own scores and
		// then open the screen.
		device.tap(102, 715).frames(20, 16);
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals("the scores button opens the score screen", ScoreActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static ActivityController<ScoreActivity> open(Intent intent) {
		// Dialog records are cleared so that a later getLatestAlertDialog sees only this screen's
		// dialogs.
		ShadowAlertDialog.reset();
		ActivityController<ScoreActivity> controller = Robolectric.buildActivity(ScoreActivity.class, intent).setup();
		idle();
		return controller;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls until the condition holds or ten seconds pass, idling the looper after each 10 ms
		// sleep so that work posted by the fetch thread gets run; on timeout it returns quietly
		// and leaves the failure to the caller's assertion.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; idle())
			Thread.sleep(10);
	}

	/** Each shown row as its cells joined by "|", then ":red" / ":grey" for its background. */
	private static List<String> rows(ScoreActivity screen) {
		TableLayout table = (TableLayout) screen.findViewById(R.id.scoreContainer);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			StringBuilder text = new StringBuilder();
			for (int c = 0; c < row.getChildCount(); c++)
				text.append(c == 0 ? "" : "|").append(((TextView) row.getChildAt(c)).getText());
			// A row with no background reads as colour 0, which matches neither tag.
			int color = row.getBackground() == null ? 0 : ((ColorDrawable) row.getBackground()).getColor();
			rows.add(text + (color == RED ? ":red" : color == GREY ? ":grey" : ""));
		}
		return rows;
	}

	private static String today() {
		return new SimpleDateFormat("dd/MM/yy").format(new Date());
	}

	private static AlertDialog global(ScoreActivity screen) throws InterruptedException {
		screen.findViewById(R.id.global).performClick();
		// The wait ends either when a dialog appears (the name prompt or an error) or when the
		// progress view is gone, which means the table was filled.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null || screen.findViewById(android.R.id.progress).getVisibility() == View.GONE);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void localShowsTheModesBoardBestFirstWithThePlayerHighlightedAndTheYouRow() {
		Intent intent = scoresIntent();
		ProfileManager profiles = ProfileManager.getInstance();
		profiles.setUserName("Pat");
		// The expected rows show each value scaled by five: 20 shows as 100, 60 as 300 and Rex's
		// 40 as 200, while Rex's 90, recorded with a last argument of 1, is absent from this
		// Normal Mode board.
		profiles.updateScore(20, 0, 0);
		profiles.updateScore(60, 0, 0);
		profiles.createProfile("Rex");
		profiles.setSelectedProfile(1);
		profiles.updateScore(40, 0, 0);
		profiles.updateScore(90, 0, 1);
		// Pat is selected again before opening, so only Pat's first and best row is red, other odd
		// ranks are grey, and the YOU row shows Pat's best, 300.
		profiles.setSelectedProfile(0);

		ScoreActivity screen = open(intent).get();
		assertEquals("the mode's board, best first, the player's first row highlighted, then YOU with the profile's best",
				List.of("1.|Pat|300|" + today() + ":red", "2.|Rex|200|" + today(), "3.|Pat|100|" + today() + ":grey", "|YOU!|300:red"), rows(screen));
		assertEquals("the table is shown", View.GONE, screen.findViewById(android.R.id.progress).getVisibility());
		assertEquals("the mode is named", "Normal Mode", ((TextView) screen.findViewById(R.id.sub_title)).getText().toString());
	}

	@Test
	public void theBoardKeepsTheBest20InOrderAndAnEqualScoreGoesAfterTheEarlierOne() {
		Intent intent = scoresIntent();
		ProfileManager profiles = ProfileManager.getInstance();
		profiles.createProfile("Rex");
		profiles.setSelectedProfile(1);
		profiles.updateScore(25, 0, 0);
		profiles.setSelectedProfile(0);
		profiles.setUserName("Pat");
		List<Integer> runs = new ArrayList<>();
		for (int i = 1; i <= 25; i++)
			runs.add(i);
		// A fixed seed gives the same shuffled order on every run, so the test shows that the
		// board sorts without depending on the order the scores were recorded in.
		Collections.shuffle(runs, new java.util.Random(5));
		// Runs 1 to 25 show as 5 to 125; Rex's 125 was recorded first, so on the tie Rex ranks 1
		// and Pat's 125 ranks 2.
		for (int run : runs)
			profiles.updateScore(run, 0, 0);

		List<String> shown = rows(open(intent).get());
		List<String> expected = new ArrayList<>();
		expected.add("1.|Rex|125|" + today() + ":grey");
		// Ranks 2 to 20 step down by 5 from 125, ending at 35; rank 2 is Pat's first row and red,
		// other odd ranks are grey, and Rex's rank 1 is grey because Rex is not selected.
		for (int rank = 2, score = 125; rank <= 20; rank++, score -= 5)
			expected.add(rank + ".|Pat|" + score + "|" + today() + (rank == 2 ? ":red" : rank % 2 == 1 ? ":grey" : ""));
		expected.add("|YOU!|125:red");
		assertEquals("20 entries best first, Rex's earlier 125 before Pat's, the lowest five dropped", expected, shown);
	}

	@Test
	public void globalAsksForANameThenShowsTheServersTableWithThePlayerHighlighted() throws Exception {
		Intent intent = scoresIntent();
		try (ScoreServer server = new ScoreServer()) {
			// The server is closed by try-with-resources once the checks are done; useAsProxy
			// routes the screen's request to it.
			server.useAsProxy();
			// The entry added under the device's own user id is the one highlighted, whatever name
			// it carries.
			String me = ProfileManager.getInstance().getOrCreateUserId();
			server.add("u1", "Ann", "hi", 900, MARCH_5_2024, 0);
			server.add(me, "Zed", "", 500, MARCH_5_2024, 0);
			server.add("u3", "Cat", "", 300, MARCH_5_2024, 0);
			// The list starts at Ann's 900, so Dan's 999, added with 1 as the last argument, is
			// not part of the board shown.
			server.add("u4", "Dan", "", 999, MARCH_5_2024, 1);
			ScoreActivity screen = open(intent).get();

			AlertDialog name = global(screen);
			assertNotNull("with no name, Global asks for one", name);
			((EditText) name.findViewById(R.id.username_edit)).setText("  Zed ");
			// With no stored name, Global first asks for one; the typed name is stored trimmed,
			// and the fetch then fills the table.
			name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals("the typed name is stored", "Zed", ProfileManager.getInstance().getUserName());
			await(() -> screen.findViewById(android.R.id.progress).getVisibility() == View.GONE);

			List<String> shown = rows(screen);
			assertEquals("the server's best of the mode first", "1.|Ann|900|05/03/24:grey", shown.get(0));
			assertEquals("the player's row highlighted", "2.|Zed|500|05/03/24:red", shown.get(1));
			assertEquals("the last entry listed too", "3.|Cat|300|05/03/24:grey", shown.get(2));
			// The YOU row shows the local best of the fresh profile, which has no scores, hence 0.
			assertEquals("the YOU row last", "|YOU!|0:red", shown.get(shown.size() - 1));
			assertEquals("the table title shows", View.VISIBLE, screen.findViewById(R.id.scoreTableTitle).getVisibility());
		}
	}

	@Test
	public void fetchErrorsShowTheirDialogAndItsButtonClosesTheScreen() throws Exception {
		Intent intent = scoresIntent();
		// Because a name is stored, no name prompt appears, and global() returns the error dialog
		// directly.
		ProfileManager.getInstance().setUserName("Zed");
		try (ScoreServer server = new ScoreServer()) {
			server.useAsProxy();
			server.add("u1", "A&B", "", 900, MARCH_5_2024, 0);
			String[] cases = {"a reply other than 200", "an unreachable server", "a reply it cannot read"};
			int[] messages = {R.string.no_network, R.string.out_of_service, R.string.out_of_service};
			for (int c = 0; c < 3; c++) {
				// Case 0 answers with status 500, and the other cases keep 200.
				server.status = c == 0 ? 500 : 200;
				// Binding port 0 gets a free port, which is then closed so that connections to it
				// are refused; case 2 has to point the proxy back at the server because this
				// change to http.proxyPort stays in place.
				if (c == 1) {
					ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
					System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
					closed.close();
				} else
					server.useAsProxy();
				// Each case opens a fresh screen from the same intent, since the previous one was
				// finished by the dialog's button.
				ScoreActivity screen = open(intent).get();
				AlertDialog dialog = global(screen);
				assertNotNull(cases[c] + " shows a dialog", dialog);
				// The error text is read from the dialog's title, not its message.
				assertEquals(cases[c] + ": the dialog's message", screen.getString(messages[c]), shadowOf(dialog).getTitle().toString());
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				idle();
				assertTrue(cases[c] + ": the dialog's button closes the screen", screen.isFinishing());
			}
		}
	}

	@Test
	public void leavingTheScreenCancelsTheFetch() throws Exception {
		Intent intent = scoresIntent();
		// This socket accepts the request but never answers, so the fetch stays blocked until the
		// screen cancels it; the 10 s accept timeout keeps the test from hanging if no request
		// ever arrives.
		try (ServerSocket hung = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(hung.getLocalPort()));
			hung.setSoTimeout(10000);
			ActivityController<ScoreActivity> controller = open(intent);
			ScoreActivity screen = controller.get();
			AlertDialog name = global(screen);
			((EditText) name.findViewById(R.id.username_edit)).setText("   ");
			// A name made only of spaces is refused, so nothing is stored, yet the fetch is
			// started all the same.
			name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertNull("a blank name is not stored", ProfileManager.getInstance().getUserName());
			Thread fetch = screen.scoreQuery;
			assertNotNull("the fetch runs even without a name", fetch);
			// Clearing the dialogs here means any dialog seen at the end came from the cancelled
			// fetch.
			ShadowAlertDialog.reset();
			// The screen is paused while the request is still held open; the accepted socket is
			// closed right after, then the listening one, so the fetch thread cannot stay blocked
			// on the connection.
			try (Socket request = hung.accept()) {
				controller.pause();
			}
			hung.close();
			// join waits at most ten seconds for the thread to end.
			fetch.join(10000);
			assertTrue("the fetch has ended", !fetch.isAlive());
			idle();
			assertNull("the cancelled fetch reports nothing", ShadowAlertDialog.getLatestAlertDialog());
			// The progress view is still visible, which shows that no result reached the table.
			assertEquals("the cancelled fetch fills nothing", View.VISIBLE, screen.findViewById(android.R.id.progress).getVisibility());
		}
	}

	@Test
	public void showScoresHighlightsTheRowOfTheTrailerListsAllWithoutOneAndNothingForAnEmptyReply() throws Exception {
		ScoreActivity screen = open(scoresIntent()).get();
		// Entries end with '!' and hold &-separated fields, and the reply closes with a sequence
		// trailer.
		String a = "userName=Ann&comments=&score=30&updatedTime=3/5/24!", b = "userName=Bo&comments=&score=20&updatedTime=3/5/24!";
		String c = "userName=Cy&comments=&score=10&updatedTime=3/5/24!";
		screen.clearRows();
		// The trailer's first number, 1, picks entry index 1, Bo, as the player's row: it is drawn
		// red, and the later repeat of Bo is not listed, which leaves three ranked rows.
		screen.showScores(a + b + c + b + "&sequence=1|14678|");
		assertEquals("highlighted: the repeated entry of the player is not listed", List.of("1.|Ann|30|05/03/24:grey", "2.|Bo|20|05/03/24:red",
				"3.|Cy|10|05/03/24:grey", "|YOU!|0:red"), rows(screen));

		screen.clearRows();
		// A first number of -1 marks no player row, so none of the ranked rows is red and all
		// three are listed, with the usual grey on odd ranks.
		screen.showScores(a + b + c + "&sequence=-1|3|");
		assertEquals("no highlight: every entry is listed", List.of("1.|Ann|30|05/03/24:grey", "2.|Bo|20|05/03/24",
				"3.|Cy|10|05/03/24:grey", "|YOU!|0:red"), rows(screen));

		screen.clearRows();
		// Progress and title are put into their loading state first, so the checks below see
		// showScores change them.
		screen.findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
		screen.findViewById(R.id.scoreTableTitle).setVisibility(View.GONE);
		screen.showScores("&sequence=-1|0|");
		assertEquals("an empty reply lists nothing, not even YOU", List.of(), rows(screen));
		assertEquals("an empty reply still ends the progress", View.GONE, screen.findViewById(android.R.id.progress).getVisibility());
		assertEquals("an empty reply still shows the title", View.VISIBLE, screen.findViewById(R.id.scoreTableTitle).getVisibility());
	}

	@Test
	public void parseEntryReadsTheDateByDateParseThenTheDeviceFormatElseLeavesItOut() throws Exception {
		Intent intent = scoresIntent();
		// The German qualifier changes the device's short date format, and the second date string
		// below is written in that format.
		RuntimeEnvironment.setQualifiers("+de-rDE");
		ScoreActivity screen = open(intent).get();
		SimpleDateFormat day = new SimpleDateFormat("dd/MM/yy");
		// This date string is one that Date.parse accepts, which is the first way parseEntry
		// tries.
		ScoreRecord parsed = screen.parseEntry("userName=&comments=yo&score=42&updatedTime=Tue, 5 Mar 2024 10:00:00");
		assertEquals("an empty name reads as Anonymous", "Anonymous", parsed.name);
		assertEquals("the message", "yo", parsed.message);
		assertEquals("the score", 42, parsed.score);
		assertEquals("a date Date.parse reads", "05/03/24", day.format(parsed.date));
		assertEquals("a date only the device's short format (German here) reads", "05/03/24",
				day.format(screen.parseEntry("userName=A&comments=&score=1&updatedTime=05.03.24").date));
		// A string that neither way can read gives a null date rather than an error.
		assertNull("a date neither reads is left out", screen.parseEntry("userName=A&comments=&score=1&updatedTime=soon").date);
	}

	@Test
	public void theRateButtonAndTheScoresBannerOpenTheirUrl() {
		// A fresh Device shows the menu; this tap is expected to start a VIEW intent for the
		// more-games link, the same link the score screen's banner opens.
		Device menu = new Device().frames(30, 16);
		menu.tap(377, 715).frames(20, 16);
		Intent rate = shadowOf(menu.activity).getNextStartedActivity();
		assertEquals("the rate button views", Intent.ACTION_VIEW, rate.getAction());
		assertEquals("the rate button's URL", menu.activity.getString(R.string.more_games_link), rate.getDataString());

		ScoreActivity screen = open(scoresIntent()).get();
		screen.findViewById(R.id.button_moregames).performClick();
		Intent banner = shadowOf(screen).getNextStartedActivity();
		assertEquals("the banner views", Intent.ACTION_VIEW, banner.getAction());
		assertEquals("the banner's URL", screen.getString(R.string.more_games_link), banner.getDataString());
	}
}
