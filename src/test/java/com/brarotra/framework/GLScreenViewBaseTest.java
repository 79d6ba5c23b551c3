/*
 * Exercises the game's frame loop through a Device: touches and keys go in, frames of a chosen
 * length run, and results are read from started intents, the game controller, the player's
 * position, GL calls recorded by GLStandIn and the render thread's state. The tests share the
 * game's singletons, so each starts from a menu posted through EventManager or from a fresh
 * Device. The buffer test calls onSurfaceCreated directly with a new recording GL to count
 * uploads. The thread test watches the GLThread across pause and resume and catches its failures
 * with a default uncaught-exception handler.
 */
package com.brarotra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.graphics.buffer.VertexBuffer;
import com.brarotra.framework.util.ReflectionUtils;
import com.brarotra.megajump.activities.OptionsActivity;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.game.GameController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;
import stubs.GLStandIn;

/** The frame loop, input and render thread, driven through MainActivity and its real GLScreenView. */
@RunWith(RobolectricTestRunner.class)
public class GLScreenViewBaseTest {
	// Main menu buttons on a 480 x 800 screen: Play at the centre, Options in the bottom row.
	private static final int PLAY_X = 240, PLAY_Y = 440, OPTIONS_X = 240, OPTIONS_Y = 715;

	/** A Device on the main menu; the game's state is shared by the tests of this class. */
	private static Device onMenu() {
		Device device = new Device();
		// Posting only queues MainMenu; the frame run after it processes the queue and builds the
		// menu, whatever an earlier test left current.
		EventManager.getInstance().postEvent(GameEvent.MainMenu);
		return device.frames(1, 16);
	}

	@Test
	public void menuButtonReleasesOnceAfterItsAnimation() {
		Device device = onMenu();
		// The press starts the 0.12 s animation in the frame that delivers it (16 ms).
		device.tap(OPTIONS_X, OPTIONS_Y);
		// A 1 s stall is clamped to 0.03 s: 0.046 s so far.
		device.frames(1, 1000);
		// 0.046 s is short of the 0.12 s animation; an unclamped 1 s frame would already have
		// released the button.
		assertNull("release listener ran before the animation ended (or the frame time was not clamped)",
				shadowOf(device.activity).getNextStartedActivity());
		// A second touch while the button is pressed must do nothing.
		device.tap(OPTIONS_X, OPTIONS_Y).frames(2, 16);
		// Still short of 0.12 s, so nothing has started yet.
		assertNull("release listener ran at 0.11 s", shadowOf(device.activity).getNextStartedActivity());
		// One more 16 ms frame takes 0.11 s to about 0.126 s, past the end of the animation.
		device.frames(1, 16);
		Intent started = shadowOf(device.activity).getNextStartedActivity();
		assertNotNull("release listener did not run after the 0.12 s animation", started);
		assertEquals(OptionsActivity.class.getName(), started.getComponent().getClassName());
		// Twenty further frames prove a single press releases only once.
		device.frames(20, 16);
		assertNull("one press released more than once", shadowOf(device.activity).getNextStartedActivity());
	}

	@Test
	public void menuKeyPausesThePlayingGameAndTheFrameLoopHolds() {
		Device device = onMenu();
		// Ten frames after Play let the game leave the menu before its state is read.
		device.tap(PLAY_X, PLAY_Y).frames(10, 16);
		assertFalse("Play did not start the game", GameController.getInstance().isPaused());
		float y = EntityManager.player.getY();
		device.frames(3, 16);
		// The player must move while playing, so the zero-change check while paused below means
		// something.
		assertNotEquals("the game does not update while playing", y, EntityManager.player.getY(), 0.001f);

		device.key(KeyEvent.KEYCODE_MENU);
		assertTrue("the menu key did not pause the game", GameController.getInstance().isPaused());
		y = EntityManager.player.getY();
		device.frames(5, 16);
		// Zero tolerance: no frame during the pause may move the player at all.
		assertEquals("the game updated while paused", y, EntityManager.player.getY(), 0f);

		device.key(KeyEvent.KEYCODE_MENU);
		assertFalse("the menu key did not resume the game", GameController.getInstance().isPaused());
	}

	@Test
	public void newSurfaceUploadsEveryLiveBufferAgain() {
		Device device = new Device();
		GLStandIn before = new GLStandIn();
		device.view.onSurfaceCreated(before.gl);
		// The engine's own uploads are taken as a baseline, required to be at least three, instead
		// of a fixed count.
		int engineBuffers = before.count("glBufferData");
		assertTrue("the engine's own buffers were not uploaded on a new surface", engineBuffers >= 3);

		// These buffers are created through the Device's current GL, before the next surface
		// replaces it.
		GL11 gl11 = (GL11) device.gl.gl;
		VertexBuffer live = new VertexBuffer();
		live.setData(gl11, ReflectionUtils.toFloatBuffer(new float[] { 1, 2, 3, 4 }), GL11.GL_STATIC_DRAW);
		VertexBuffer disposed = new VertexBuffer();
		disposed.setData(gl11, ReflectionUtils.toFloatBuffer(new float[] { 5, 6 }), GL11.GL_STATIC_DRAW);
		// The disposed buffer must drop out of whatever the view re-uploads from.
		disposed.dispose();

		GLStandIn after = new GLStandIn();
		device.view.onSurfaceCreated(after.gl);
		// Baseline plus the one live buffer: with 3 engine buffers, 4 uploads are expected.
		assertEquals("live buffers re-uploaded (the disposed one must not be)", engineBuffers + 1, after.count("glBufferData"));
		// Equal counts mean every upload got a fresh name instead of reusing one from the old
		// context.
		assertEquals("each re-upload needs a new buffer name", after.count("glBufferData"), after.count("glGenBuffers"));
	}

	@Test
	public void pauseAndResumeReturnWithTheRenderThreadIdle() throws Exception {
		List<Throwable> crashes = new ArrayList<>();
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		// Failures on the render thread never reach JUnit, so a default handler collects them
		// instead.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		// Threads alive before the Device are excluded when looking for its GLThread.
		Set<Thread> others = Thread.getAllStackTraces().keySet();
		try {
			Device device = new Device();
			// With no surface, the render thread must block, not spin.
			assertEquals("resume must leave the render thread waiting for a surface", Thread.State.WAITING, renderThreadState(others));
			device.controller.pause();
			// null means no live GLThread apart from those that existed before.
			assertNull("pause must end the render thread", renderThreadState(others));
			device.controller.resume();
			assertEquals("resume must leave the render thread waiting for a surface", Thread.State.WAITING, renderThreadState(others));
			device.controller.pause();
			assertTrue("the render thread failed (touched EGL without a surface?): " + crashes, crashes.isEmpty());
		} finally {
			// The old handler is restored even when an assertion fails, so later tests get the
			// usual behaviour.
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
	}

	/** The GLThread's state once it has settled (null when there is none). */
	private static Thread.State renderThreadState(Set<Thread> others) throws InterruptedException {
		// Polls up to 2000 times, 1 ms apart (about 2 s), because the thread reaches its resting
		// state asynchronously.
		for (int i = 0; i < 2000; i++) {
			Thread gl = null;
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().equals("GLThread") && t.isAlive() && !others.contains(t))
					gl = t;
			// Settled means gone or WAITING; if several threads match, the last one seen is
			// checked.
			if (gl == null || gl.getState() == Thread.State.WAITING)
				return gl == null ? null : gl.getState();
			Thread.sleep(1);
		}
		// A thread still running or blocked after the wait is reported as RUNNABLE, which fails
		// the WAITING assertions.
		return Thread.State.RUNNABLE;
	}
}
