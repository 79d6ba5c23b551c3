/*
 * Plays a short run to its end, then checks the game-over screen, the recorded score and the way
 * back to the menu. numbersShown renders one frame and reads the digits drawn from the atlas strip
 * back into numbers, one per screen row. This lets the test compare what is shown with the totals
 * ProfileManager recorded.
 */
package com.brarotra.megajump.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.action.MotionType;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.AdvancedEntityFactory;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.profile.ProfileManager;
import com.brarotra.ndk.graphics.TextureManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;
import stubs.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	/** The numbers one frame draws from the digit strip (30 x 42 cells, "1" first), top row first. */
	private static List<Integer> numbersShown(Device device) {
		device.gl.draws.clear();
		device.frames(1, 16);
		int strip = TextureManager.getInstance().getTexture(R.drawable.altas1).getTextureId();
		// Outer keys are the negated y of each draw, so rows higher on screen sort first; inner
		// keys are x, so digits read left to right.
		TreeMap<Integer, TreeMap<Integer, Integer>> rows = new TreeMap<>();
		// Keeps atlas draws whose crop is one 30 by 42 cell at v 42 with negative height. The
		// digit is (crop x / 30 + 1) % 10, so x 0 gives 1, x 240 gives 9 and x 270 gives 0.
		for (GLStandIn.Draw d : device.gl.draws)
			if (d.texture == strip && d.crop != null && d.crop[1] == 42 && d.crop[2] == 30 && d.crop[3] == -42)
				rows.computeIfAbsent(-(Integer) d.args[1], k -> new TreeMap<>()).put((Integer) d.args[0], (d.crop[0] / 30 + 1) % 10);
		List<Integer> numbers = new ArrayList<>();
		for (TreeMap<Integer, Integer> row : rows.values()) {
			int n = 0;
			// A row's digits join left to right, so 4 then 7 give 47.
			for (int digit : row.values())
				n = n * 10 + digit;
			numbers.add(n);
		}
		return numbers;
	}

	@Test
	public void anExhaustedFallTumblesRecordsTheRunShowsItAndGoesBackToTheMenu() {
		Device device = new Device().frames(10, 16);
		// a level with gems only in rows 5 to 7, so the run scores and then falls through empty rows
		byte[][] level = new byte[400][10];
		// Gems in rows 5 to 7 give the run some score. The level above them is empty, so the
		// player runs out of bounces and falls.
		for (int row = 5; row <= 7; row++)
			Arrays.fill(level[row], (byte) 1);
		EntityManager.getInstance().setup(level, new AdvancedEntityFactory(EntityManager.getInstance()));
		device.tap(240, 440);

		boolean tumbled = false;
		// Capped at 1000 frames. The tumble is sampled on every frame, since the motion may change
		// again before the screen appears.
		for (int i = 0; i < 1000 && !(GLScreenView.currentScreen instanceof IntroScreen); i++) {
			device.frames(1, 16);
			tumbled |= EntityManager.player.getCurrentMotion() == MotionType.Tumble;
		}
		assertTrue("the run ends on the game-over screen", GLScreenView.currentScreen instanceof IntroScreen);
		assertTrue("the exhausted fall turned into the tumble", tumbled);

		int height = GameSettings.getInstance().getHeight(), score = GameSettings.getInstance().getScore();
		int total = score * 5 + height;
		assertTrue("the run scored and climbed: " + score + ", " + height, score > 0 && height > 7);
		assertEquals("the recorded total", total, ProfileManager.getInstance().getLastTotal());
		assertEquals("the best for the mode", total, ProfileManager.getInstance().getBestScore(0));
		assertTrue("the local score board holds the run",
				ProfileManager.getInstance().getData().getScores().toShareString(0).contains("&score=" + total + "&"));
		List<Integer> shown = numbersShown(device);
		// The best equals this run's total because no earlier run was recorded in this test.
		assertEquals("height, score, total and best are shown", List.of(height, score, total, total), shown);

		IntroScreen intro = (IntroScreen) GLScreenView.currentScreen;
		PlayerController player = EntityManager.player;
		// Taps Restart. The loop waits up to 300 frames for the screen to change and notes whether
		// the camera's center y grew on any frame.
		device.tap(240, 736);
		boolean scrolled = false;
		for (int i = 0; i < 300 && GLScreenView.currentScreen == intro; i++) {
			float camera = PlayerController.camera.getCenterY();
			device.frames(1, 16);
			scrolled |= PlayerController.camera.getCenterY() > camera;
		}
		assertTrue("the button scrolls back down", scrolled);
		assertTrue("Restart brings the main menu", GLScreenView.currentScreen instanceof MainMenu);
		assertNotSame("of a fresh level", player, EntityManager.player);
		assertEquals(MainMenu.menuCameraY, PlayerController.camera.getCenterY(), 0f);
		assertEquals("with the score cleared", 0, GameSettings.getInstance().getScore());
		assertFalse("and no digits of the last run", numbersShown(device).contains(total));
	}
}
