package com.brarotra.megajump.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import com.brarotra.framework.graphics.atlas.AtlasManager;
import com.brarotra.framework.graphics.atlas.AtlasRegion;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;
import stubs.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {
	/**
	 * Tap points on the 480 x 800 surface: MENU_X is its horizontal middle, where the Resume,
	 * sound and Quit buttons sit 160 apart.
	 */
	private static final int PAUSE_X = 437, PAUSE_Y = 765, MENU_X = 240, RESUME_Y = 240, SOUND_Y = 400, QUIT_Y = 560;

	/** Whether one frame draws the atlas region regionId. */
	private static boolean shows(Device device, int regionId) {
		// Only this frame's draws are matched, and each call also moves the game on by one 16 ms
		// frame.
		device.gl.draws.clear();
		device.frames(1, 16);
		AtlasRegion region = AtlasManager.getInstance().getRegion(regionId);
		int texture = TextureManager.getInstance().getTexture(region.getTextureId()).getTextureId();
		// The crop's second value is the region's bottom edge, y plus height, because sprites crop
		// upward from the bottom row with a negative height, as SpriteLayerTest checks.
		for (GLStandIn.Draw d : device.gl.draws)
			if (d.texture == texture && d.crop != null && d.crop[0] == region.getX() && d.crop[1] == region.getY() + region.getHeight())
				return true;
		return false;
	}

	private static boolean storedMute(Device device) {
		// A missing key reads as false, so an absent preference counts as not muted.
		return device.activity.getSharedPreferences("DefaultPrefs", Context.MODE_PRIVATE).getBoolean("SoundConfig", false);
	}

	@Test
	public void pauseButtonAndMenuKeyOpenTheMenuWhoseButtonsResumeMuteAndQuit() {
		Device device = new Device().frames(10, 16);
		// Kept so that after Quit the test can show a new main menu was made rather than this one
		// reused.
		com.brarotra.framework.GameScreen menu = GLScreenView.currentScreen;
		// (240, 440) is where the Play tap lands on the main menu.
		device.tap(240, 440).frames(20, 16);
		assertFalse("playing after Play", GameController.getInstance().isPaused());
		assertTrue("the pause button shows in play", shows(device, R.array.altas1_button_pause));
		assertFalse("the menu is closed in play", shows(device, R.array.altas8_button_resume));

		device.tap(PAUSE_X, PAUSE_Y).frames(15, 16);
		assertTrue("the pause button pauses", GameController.getInstance().isPaused());
		assertTrue("and opens the menu", shows(device, R.array.altas8_button_resume));
		float y = EntityManager.player.getY();
		device.frames(10, 16);
		// The delta is zero, so any movement at all while paused fails.
		assertEquals("the player stands still while paused", y, EntityManager.player.getY(), 0f);

		device.tap(MENU_X, RESUME_Y).frames(15, 16);
		assertFalse("Resume resumes", GameController.getInstance().isPaused());
		assertFalse("and closes the menu", shows(device, R.array.altas8_button_resume));

		// key() already runs the two frames that deliver the release, so the menu is checked after
		// only those.
		device.key(KeyEvent.KEYCODE_MENU).frames(2, 16);
		assertTrue("the menu key pauses", GameController.getInstance().isPaused());
		assertTrue("and opens the menu", shows(device, R.array.altas8_button_resume));
		assertTrue("with sound on the sound-off button shows", shows(device, R.array.altas8_button_soundoff));
		assertFalse(shows(device, R.array.altas8_button_soundon));

		// The sound button both toggles the mute and closes the menu, so the menu key has to
		// reopen it before the next check.
		device.tap(MENU_X, SOUND_Y).frames(15, 16);
		assertTrue("the sound button mutes", SoundManager.getInstance().isMuted());
		assertTrue("the mute is kept in the preferences", storedMute(device));
		assertFalse("and closes the menu", GameController.getInstance().isPaused());
		device.key(KeyEvent.KEYCODE_MENU).frames(2, 16);
		assertTrue("muted, the sound-on button shows", shows(device, R.array.altas8_button_soundon));
		assertFalse(shows(device, R.array.altas8_button_soundoff));
		device.tap(MENU_X, SOUND_Y).frames(15, 16);
		assertFalse("the sound-on button unmutes", SoundManager.getInstance().isMuted());
		assertFalse("kept in the preferences", storedMute(device));

		PlayerController player = EntityManager.player;
		// key() runs its two frames before the tap, so the menu is open when Quit is pressed.
		device.key(KeyEvent.KEYCODE_MENU).tap(MENU_X, QUIT_Y).frames(15, 16);
		assertTrue("Quit shows the main menu", GLScreenView.currentScreen instanceof MainMenu);
		assertNotSame("a fresh menu", menu, GLScreenView.currentScreen);
		assertNotSame("with a new player", player, EntityManager.player);
		assertEquals("the camera is back at the menu", MainMenu.menuCameraY, PlayerController.camera.getCenterY(), 0f);
		assertFalse("the pause button is gone", shows(device, R.array.altas1_button_pause));
		assertEquals("the score starts again", 0, GameSettings.getInstance().getScore());
	}
}
