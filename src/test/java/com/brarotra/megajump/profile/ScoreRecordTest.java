/*
 * Checks how updateScore(score, height, mode) records runs. The total is score x 5 + height, each
 * mode keeps its highest total as its best and has its own ranked board, and the highest height is
 * stored in Preferences.
 */
package com.brarotra.megajump.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class ScoreRecordTest {
	@Test
	public void aRunRecordsScoreTimesFivePlusHeightKeepsTheHigherBestPerModeAndRanksTheBoard() {
		new Device();
		ProfileManager profiles = ProfileManager.getInstance();
		profiles.updateScore(10, 37, 0);
		assertEquals("total = score x 5 + height", 87, profiles.getLastTotal());
		assertEquals("a first run is the best", 87, profiles.getBestScore(0));
		profiles.updateScore(2, 30, 0);
		assertEquals(40, profiles.getLastTotal());
		assertEquals("a lower run keeps the best", 87, profiles.getBestScore(0));
		// 20 x 5 + 1 = 101, which beats the best of 87.
		profiles.updateScore(20, 1, 0);
		assertEquals("a higher one replaces it", 101, profiles.getBestScore(0));
		profiles.updateScore(1, 4, 1);
		assertEquals("each mode has its own best", 9, profiles.getBestScore(1));
		assertEquals(101, profiles.getBestScore(0));
		// A total of 0 x 5 + 0 = 0 checks two things: the stored height stays at the highest so
		// far (37 among 37, 30, 1, 4 and 0), and a zero total is left off the board.
		profiles.updateScore(0, 0, 0);
		assertEquals("the highest height is kept", 37, Preferences.getInstance().getInt("HeightConfig", 0));

		String board = profiles.getData().getScores().toShareString(0);
		// indexOf returns -1 for a missing score, so 0 <= first also proves 101 is listed; the
		// positions then check the order 101, 87, 40.
		int first = board.indexOf("&score=101&"), second = board.indexOf("&score=87&"), third = board.indexOf("&score=40&");
		assertTrue("the mode's board ranks its runs, highest first: " + board, 0 <= first && first < second && second < third);
		assertFalse("a run of 0 is not listed", board.contains("&score=0&"));
		assertFalse("another mode's run is on its own board", board.contains("&score=9&"));
		assertTrue(profiles.getData().getScores().toShareString(1).contains("&score=9&"));
	}
}
