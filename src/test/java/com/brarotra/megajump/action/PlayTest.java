/*
 * Plays the game through a Device from a fresh menu: Play starts the jet and the HUD, climbing
 * spawns rows and raises the height shown, and accelerometer readings steer the player. Draw
 * checks read GLStandIn's recorded glDrawTexiOES calls after a mark and match crops the way
 * Sprite2D.drawOES builds them: from the region's bottom row, with a negative height. heightShown
 * reads the digits the HUD draws in one frame and rebuilds the number by ordering them on screen
 * x.
 */
package com.brarotra.megajump.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.graphics.atlas.AtlasManager;
import com.brarotra.framework.graphics.atlas.AtlasRegion;
import com.brarotra.framework.util.RingBuffer;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.Entity;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.entity.Gem;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.megajump.screens.MainMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import stubs.Device;
import stubs.GLStandIn;

/** Jobs 1 to 3 of play: a new game from the menu, climbing, and tilt. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private static final int HUD_BAR = R.array.altas1_ui_coincollect; // GameSettings' top bar

	private Device device;
	private PlayerController player;
	private int mark;

	@Before
	public void freshMenu() {
		device = new Device();
		// the way Quit goes back: a fresh menu level, whatever an earlier test left running
		EventManager.getInstance().postEvent(GameEvent.MainMenu);
		device.frames(2, 16);
		player = EntityManager.player;
		// Draws recorded during setup come before the mark, so drawsOf skips them.
		mark = device.gl.draws.size();
	}

	/** glDrawTexiOES draws since draw index from that crop this atlas region upright, as drawOES does. */
	private int drawsOf(int region, int from) {
		AtlasRegion r = AtlasManager.getInstance().getRegion(region);
		int n = 0;
		for (GLStandIn.Draw d : device.gl.draws.subList(from, device.gl.draws.size()))
			if (d.call.equals("glDrawTexiOES") && d.crop != null && d.crop[0] == r.getX()
					&& d.crop[1] == r.getY() + r.getHeight() && d.crop[2] == r.getWidth() && d.crop[3] == -r.getHeight())
				n++;
		return n;
	}

	/** The height the HUD draws in one frame: the digit cells (30 x 42, "1" first) right of the middle. */
	private int heightShown() {
		int from = device.gl.draws.size();
		device.frames(1, 16);
		List<int[]> digits = new ArrayList<>();
		for (GLStandIn.Draw d : device.gl.draws.subList(from, device.gl.draws.size()))
			if (d.call.equals("glDrawTexiOES") && d.crop != null && d.crop[1] == 42 && d.crop[2] == 30
					&& d.crop[3] == -42 && (Integer) d.args[0] > 240)
				digits.add(new int[] {(Integer) d.args[0], (d.crop[0] / 30 + 1) % 10});
		// Sorted by x, the digits read left to right, so 1, 2, 5 gives 125; no digits gives 0.
		digits.sort((a, b) -> a[0] - b[0]);
		int value = 0;
		for (int[] digit : digits)
			value = value * 10 + digit[1];
		return value;
	}

	private void tapPlay() {
		device.tap(240, 440); // Play sits at the middle of the width, 0.55 of the height
		// Play takes a few frames to attach the jet; at most 30 are run.
		for (int i = 0; i < 30 && player.getEffectValue() == 0; i++)
			device.frames(1, 16);
	}

	private void tilt(float reading) {
		// The values are x, y, z: x carries the tilt and z is about gravity, as for a device lying
		// flat.
		device.activity.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {reading, 0, 9.8f}).build());
	}

	@Test
	public void playStartsTheJetTheCameraFollowsAndTheHudComesOn() {
		boolean fell = false, bounced = false;
		for (int i = 0; i < 120 && !bounced; i++) {
			device.frames(1, 16);
			fell |= player.velocityY > 0;
			// Positive velocityY is falling, so a negative value after a fall is the bounce.
			bounced = fell && player.velocityY < 0;
		}
		assertTrue("the player bounces on the menu", bounced);
		assertEquals("the menu camera stays put", MainMenu.menuCameraY, PlayerController.camera.getCenterY(), 0);
		assertEquals("no HUD on the menu", 0, drawsOf(HUD_BAR, mark) + drawsOf(R.array.altas1_button_pause, mark));

		tapPlay();
		assertEquals("Play attaches the jet", 3, player.getEffectValue());
		float startY = player.getY();
		mark = device.gl.draws.size();
		device.frames(10, 16); // before the first rows reach the player
		// Ten 16 ms frames at 1.7 x maxVelocity give 0.16 x 1.7 = 0.272 x maxVelocity of climb,
		// within 0.1.
		assertEquals("the jet drives the player up at 1.7 x maxVelocity", 10 * 0.016f * 1.7f * PlayerController.maxVelocity,
				startY - player.getY(), 0.1f);
		for (int i = 0; i < 20 && player.getCurrentMotion() != MotionType.Boost; i++)
			device.frames(1, 16); // once the current animation has rewound
		assertEquals("with its boost animation", MotionType.Boost, player.getCurrentMotion());
		float camera = PlayerController.camera.getCenterY();
		// A camera y below the menu's means higher up.
		assertTrue("the camera follows within its margin", camera < MainMenu.menuCameraY
				&& Math.abs(camera - player.getY()) <= PlayerController.cameraMargin);
		// At least one HUD draw for each of the ten frames after Play.
		assertTrue("the HUD is drawn", drawsOf(HUD_BAR, mark) >= 10);
		assertTrue("the pause button shows", drawsOf(R.array.altas1_button_pause, mark) >= 10);
	}

	@Test
	public void climbingSpawnsRowsAndRaisesTheHeightShown() {
		tapPlay();
		int lastRow = 0;
		boolean gem = false;
		// Three checks, 30 frames apart; heightShown adds a frame of its own to each.
		for (int step = 0; step < 3; step++) {
			device.frames(30, 16);
			int shown = heightShown();
			EntityManager manager = EntityManager.getInstance();
			int row = manager.getCurrentRow();
			assertTrue("the row reached rises with the camera: " + row, row > lastRow);
			assertEquals("the HUD height is that row", row, GameSettings.getInstance().getHeight());
			assertEquals("and the HUD draws it", row, shown);
			RingBuffer entities = manager.getEntities();
			for (int i = 0; i < entities.size(); i++) {
				Entity e = (Entity) entities.get(i);
				// Every live entity must lie between the removal row and the current row.
				assertTrue("spawned rows reach the camera's row and no further back than the pools take",
						e.row <= row && e.row >= manager.getRemoveRow());
				gem |= e instanceof Gem;
			}
			lastRow = row;
		}
		assertTrue("the level's rows bring gems", gem);
	}

	@Test
	public void tiltSteersEasesWrapsAndPlaysTheSteerAnimations() {
		// Target speed for a reading of magnitude 4.
		float target = 4 * PlayerController.tiltFactor;
		// side 1 steers right, then -1 steers left.
		for (int side = 1; side >= -1; side -= 2) {
			tilt(-4 * side); // the device tilted right reads negative
			float before = player.velocityX;
			device.frames(1, 16);
			// Fraction of the gap closed in one frame: from 0 toward a target of 100, a speed of
			// 20 gives 0.2. A value of 1 would mean the player jumped to the target at once.
			float closed = (player.velocityX - before) / (side * target - before);
			assertTrue("the player eases toward the tilt, not at once: " + closed, closed > 0 && closed < 0.25f);
			boolean wrapped = false, steered = false;
			float x = player.getX();
			for (int i = 0; i < 300 && !(wrapped && steered); i++) {
				device.frames(1, 16);
				// A jump of more than 400 against the direction of travel in one frame means the
				// player came out on the other edge.
				wrapped |= side * (x - player.getX()) > 400;
				steered |= player.getCurrentMotion() == (side > 0 ? MotionType.SteerRight : MotionType.SteerLeft);
				x = player.getX();
			}
			// After settling, the speed must be within 1 of side times the target.
			assertEquals("the speed settles on the tilt", side * target, player.velocityX, 1f);
			assertTrue("the player wraps around the screen edge", wrapped);
			assertTrue("the steer animation plays", steered);
		}
	}
}
