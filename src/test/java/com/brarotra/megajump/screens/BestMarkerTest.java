/*
 * Plays a run up to a stored best and checks the best marker: a track drawn while climbing, a
 * pause while the marker flashes, then a resume with a jet. Draws are counted from GLStandIn's
 * record, which is cleared before each phase so counts cover only that phase.
 */
package com.brarotra.megajump.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.AdvancedEntityFactory;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.profile.ProfileManager;
import com.brarotra.ndk.graphics.TextureManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;
import stubs.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class BestMarkerTest {
	/**
	 * Counts the recorded draws that used this call with the drawable's texture id, since the
	 * record was last cleared.
	 */
	private static int draws(Device device, int drawable, String call) {
		int texture = TextureManager.getInstance().getTexture(drawable).getTextureId(), n = 0;
		for (GLStandIn.Draw d : device.gl.draws)
			if (d.texture == texture && d.call.equals(call))
				n++;
		return n;
	}

	@Test
	public void reachingTheStoredBestPausesFlashesAndResumesWithAJet() {
		Device device = new Device().frames(10, 16);
		assertNull("no track without a best over 100", GameSettings.getInstance().bestMarker);

		// a best of 200 for mode 0 stored by an earlier run, then a new menu level
		ProfileManager.getInstance().updateScore(30, 50, 0);
		// updateScore(30, 50, 0) stored a best of 30 x 5 + 50 = 200. Posting MainMenu rebuilds the
		// menu level, which now gets a marker.
		EventManager.getInstance().postEvent(GameEvent.MainMenu);
		device.frames(2, 16);
		assertNotNull("a best over 100 gets a track", GameSettings.getInstance().bestMarker);
		// gems from row 70 on: the start jet ends below them, then the gems carry the player up
		byte[][] level = new byte[400][10];
		// Rows 70 to 399 are all gems (value 1), so once the start jet ends the player keeps
		// bouncing up until the best is reached.
		for (int row = 70; row < level.length; row++)
			Arrays.fill(level[row], (byte) 1);
		EntityManager.getInstance().setup(level, new AdvancedEntityFactory(EntityManager.getInstance()));
		device.tap(240, 440);

		device.gl.draws.clear();
		// Capped at 1000 frames, so a run that never reaches the best fails the assertion instead
		// of looping forever.
		for (int i = 0; i < 1000 && !GameController.getInstance().isPaused(); i++)
			device.frames(1, 16);
		assertTrue("reaching the best pauses the game", GameController.getInstance().isPaused());
		int total = ProfileManager.totalScore(GameSettings.getInstance().getScore(), GameSettings.getInstance().getHeight());
		assertTrue("at the best: " + total, total >= 200 && total < 230);
		assertTrue("the track was drawn on the way", draws(device, R.drawable.graduated, "glDrawArrays") > 0);

		float y = EntityManager.player.getY();
		device.gl.draws.clear();
		int paused = 0;
		// Counts frames until the game resumes: 1.7 s in 0.02 s steps is 85 frames, and 80 to 90
		// are accepted.
		for (; paused < 200 && GameController.getInstance().isPaused(); paused++)
			device.frames(1, 16);
		assertEquals("the player waits while the marker flashes", y, EntityManager.player.getY(), 0f);
		assertTrue("the flash lasts 1.7 s of 0.02 s steps: " + paused, paused >= 80 && paused <= 90);
		assertTrue("the marker is drawn", draws(device, R.drawable.new_record, "glDrawTexiOES") >= 80);
		assertNull("the marker is done", GameSettings.getInstance().bestMarker);

		device.frames(1, 16);
		// A negative velocityY is upward here; the jet launches at 1.7 times maxVelocity.
		assertEquals("the game resumes with a jet", 3, EntityManager.player.getEffectValue());
		assertEquals(-1.7f * PlayerController.maxVelocity, EntityManager.player.velocityY, 0.01f);
		assertFalse(GameController.getInstance().isPaused());
		device.gl.draws.clear();
		device.frames(5, 16);
		assertEquals("and no track any more", 0, draws(device, R.drawable.graduated, "glDrawArrays"));
	}
}
