/*
 * Starts the game on a Device and checks the main menu as recorded by GLStandIn, then goes to
 * Options and back. A region counts as drawn when a recorded draw used its atlas's GL texture with
 * a crop that starts at the region's x and is as wide as the region. The width is compared by
 * absolute value because a mirrored sprite crops with a negative width. After coming back, every
 * draw must use a texture name created in the new context, and Play must still start a game.
 */
package com.brarotra.hyperjumplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarotra.framework.graphics.atlas.AtlasManager;
import com.brarotra.framework.graphics.atlas.AtlasRegion;
import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.activities.OptionsActivity;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.screens.MainMenu;
import com.brarotra.ndk.graphics.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;
import stubs.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private static boolean drawn(GLStandIn gl, int regionId) {
		AtlasRegion region = AtlasManager.getInstance().getRegion(regionId);
		// getTextureId loads the atlas first if it is not yet in the current GL, so the name
		// belongs to the current context.
		int texture = TextureManager.getInstance().getTexture(region.getTextureId()).getTextureId();
		for (GLStandIn.Draw d : gl.draws)
			if (d.texture == texture && d.crop != null && d.crop[0] == region.getX() && Math.abs(d.crop[2]) == region.getWidth())
				return true;
		return false;
	}

	@Test
	public void startShowsTheMainMenuWithTheBouncingPlayer() {
		Device device = new Device().frames(30, 16);

		assertTrue("the main menu is the current screen", GLScreenView.currentScreen instanceof MainMenu);
		int background = TextureManager.getInstance().getTexture(R.drawable.background0).getTextureId();
		assertTrue("the background is drawn", device.gl.drawsWith(background) > 0);
		int[] buttons = {R.array.altas7_start, R.array.altas7_highscore, R.array.altas7_option, R.array.altas7_moregames};
		for (int button : buttons)
			assertTrue("menu button " + button + " is drawn", drawn(device.gl, button));

		// y grows downwards: the player falls to the menu, then jumps up again.
		boolean fell = false, roseAgain = false;
		float last = EntityManager.player.getY();
		// At most 400 frames (6.4 s at 16 ms); the loop stops as soon as a rise follows a fall.
		for (int i = 0; i < 400 && !roseAgain; i++) {
			device.frames(1, 16);
			float y = EntityManager.player.getY();
			fell |= y > last;
			// A rise counts only after a fall, so an upward move at the start is ignored.
			roseAgain |= fell && y < last;
			last = y;
		}
		assertTrue("the player falls to the menu and bounces up again", roseAgain);
	}

	@Test
	public void comingBackFromOptionsRebuildsTheMenuAndDrawsWithTexturesOfTheNewContext() {
		Device device = new Device().frames(30, 16);
		device.tap(240, 715).frames(20, 16); // Options
		assertEquals("the menu opens Options", OptionsActivity.class.getName(),
				shadowOf(device.activity).getNextStartedActivity().getComponent().getClassName());
		// Kept so that identity can show the menu was rebuilt, not reused.
		Object menu = GLScreenView.currentScreen;

		device.comeBack().frames(1, 16);
		assertTrue("a main menu", GLScreenView.currentScreen instanceof MainMenu);
		assertNotSame("built anew", menu, GLScreenView.currentScreen);
		assertFalse("the frame draws", device.gl.draws.isEmpty());
		// textures holds the names GLStandIn generated in the current context; a name left from
		// the old context fails here.
		for (GLStandIn.Draw d : device.gl.draws)
			assertTrue(d.call + " with texture " + d.texture + " of the new context", device.gl.textures.contains(d.texture));

		device.tap(240, 440); // Play
		// Waits up to 30 frames for Play's jet to attach, which shows as effect value 3.
		for (int i = 0; i < 30 && EntityManager.player.getEffectValue() == 0; i++)
			device.frames(1, 16);
		assertEquals("Play starts a new game with its jet", 3, EntityManager.player.getEffectValue());
	}
}
