/*
 * Drives PlayerController directly, on the menu player of a fresh Device, to check two sets of
 * rules. The camera test moves the player by large and small steps and compares the camera's
 * centre with the margin and the sway speed cap. The motion test steps the Jump MotionState by
 * hand through update and end. It checks which requests set a pending motion, which cancel a
 * rewind and which are refused.
 */
package com.brarotra.megajump.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brarotra.megajump.entity.EntityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;

/** The rules under play: the camera's follow limits and the motion-state transitions. */
@RunWith(RobolectricTestRunner.class)
public class CameraAndMotionRulesTest {
	private PlayerController player;

	@Before
	public void menuPlayer() {
		// Built only so that EntityManager.player holds a fresh menu player.
		new Device();
		player = EntityManager.player;
	}

	@Test
	public void theCameraStaysWithinTheMarginMovesAtMostTheSwaySpeedAndWaitsWhileLocked() {
		// Each update is 0.02 s; a 3000 move is far past any margin.
		float dt = 0.02f, start = PlayerController.camera.getCenterY();
		player.setPosition(240, start - 3000);
		player.update(dt);
		// Zero tolerance: while locked, the centre must not move at all.
		assertEquals("locked (the menu), the camera stays", start, PlayerController.camera.getCenterY(), 0f);

		player.setCameraLocked(false);
		player.update(dt);
		// Camera y is player y plus the margin, and since y grows downward, that places the camera
		// below the player.
		assertEquals("far below the player it is kept a margin under it",
				player.getY() + PlayerController.cameraMargin, PlayerController.camera.getCenterY(), 0.01f);
		player.setPosition(240, player.getY() + 5000);
		player.update(dt);
		assertEquals("far above, a margin over it", player.getY() - PlayerController.cameraMargin, PlayerController.camera.getCenterY(), 0.01f);

		float camera = PlayerController.camera.getCenterY();
		player.setPosition(240, camera - 100);
		// 100 above the camera and rising fast, so the camera's step hits its cap of
		// maxSwayVelocity times 0.02 s.
		player.velocityY = -3000;
		player.update(dt);
		assertEquals("close by, it moves at most the sway speed", camera - PlayerController.maxSwayVelocity * dt,
				PlayerController.camera.getCenterY(), 0.01f);
		camera = PlayerController.camera.getCenterY();
		player.setSwayScale(1.5f);
		player.setPosition(240, camera - 100);
		player.velocityY = -3000;
		player.update(dt);
		// Scale 1.5 raises the cap to 1.5 times maxSwayVelocity times 0.02 s.
		assertEquals("times the sway scale", camera - 1.5f * PlayerController.maxSwayVelocity * dt, PlayerController.camera.getCenterY(), 0.01f);
	}

	@Test
	public void aChangeRewindsFirstAndThePendingMotionFollowsTheRulesOfItsState() {
		MotionState jump = (MotionState) player.getState(MotionType.Jump);
		player.changeState(MotionType.Jump);
		// 10 s is far past the animation's length, so it plays to the end.
		jump.update(10f);
		jump.end();
		assertEquals("played through, it freezes on the last frame", PlaybackState.FrozenOnLastFrame, jump.state);
		// With velocity zeroed, Jump's own rule picks Normal at the next end.
		player.velocityY = 0;
		jump.end();
		assertEquals("then its own rule asks for Normal, which starts a rewind", PlaybackState.Rewinding, jump.state);
		assertEquals(MotionType.Normal, jump.pendingMotion);
		assertEquals("the motion is still Jump", MotionType.Jump, player.getCurrentMotion());

		// While rewinding, a request only changes the pending motion.
		player.requestMotion(MotionType.Fall);
		assertEquals("Normal accepts Fall as the next motion", MotionType.Fall, jump.pendingMotion);
		player.requestMotion(MotionType.Jump);
		assertEquals("asking for the own motion cancels the rewind", PlaybackState.Playing, jump.state);
		assertNull(jump.pendingMotion);

		player.requestMotion(MotionType.Boost);
		// With Boost pending, the later Normal request is refused.
		player.requestMotion(MotionType.Normal);
		assertEquals("Boost accepts nothing after it", MotionType.Boost, jump.pendingMotion);
		// A second long update finishes the rewind, and end then switches to the pending motion.
		jump.update(10f);
		jump.end();
		assertEquals("the rewound sprite hands over to the pending motion", MotionType.Boost, player.getCurrentMotion());

		MotionState boost = (MotionState) player.getState(MotionType.Boost);
		player.requestMotion(MotionType.Jump);
		assertEquals("Boost refuses other motions", PlaybackState.Playing, boost.state);
		// startMotion gets past Boost's refusal, but still rewinds first.
		player.startMotion(MotionType.Normal);
		assertEquals("a forced motion rewinds anyway", PlaybackState.Rewinding, boost.state);
		assertEquals(MotionType.Normal, boost.pendingMotion);
	}
}
