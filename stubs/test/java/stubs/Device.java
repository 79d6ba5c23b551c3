// Stand-in for the device's part of starting the game: builds MainActivity under Robolectric and,
// since EGL cannot run there, gives its real GLScreenView a 480 x 800 surface by calling the
// renderer callbacks with the GL stand-in, advancing the clock before each frame. When the activity
// comes back from the background, it gives the view a new surface with a new GL stand-in.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brarotra.hyperjumplite.MainActivity;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.GLScreenView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public final class Device {
	public static final int WIDTH = 480, HEIGHT = 800;

	public GLStandIn gl;
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final GLScreenView view;

	public Device() {
		RuntimeEnvironment.setQualifiers("w" + WIDTH + "dp-h" + HEIGHT + "dp");
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = (GLScreenView) activity.findViewById(R.id.gl_screen_view);
		newSurface();
	}

	private void newSurface() {
		gl = new GLStandIn();
		view.onSurfaceCreated(gl.gl);
		view.onSurfaceChanged(gl.gl, WIDTH, HEIGHT);
	}

	/** The activity leaves the screen and comes back: its GL context is gone, and a new one gets a new surface. */
	public Device comeBack() {
		controller.pause().stop().restart().start().resume();
		newSurface();
		return this;
	}

	/** Runs n frames, each after the clock (and the main looper) has moved on by millis. */
	public Device frames(int n, long millis) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
			view.onDrawFrame(gl.gl);
		}
		return this;
	}

	/** A finger down and up at (x, y), then the two 16 ms frames the double-buffered input needs to deliver it. */
	public Device tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(2, 16);
	}

	public Device touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.onTouchEvent(event);
		event.recycle();
		return this;
	}

	/** A key released, then the two frames that deliver it. */
	public Device key(int keyCode) {
		view.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return frames(2, 16);
	}
}
