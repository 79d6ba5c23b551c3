/*
 * Turns the raw touch stream into SingleTap and DoubleTap events queued on the EventManager. An
 * ACTION_UP counts as a tap when it lies within TAP_SLOP of the last ACTION_DOWN and comes under
 * 300 ms after it; that tap also yields a DoubleTap when it lies within twice the slop of, and
 * under 300 ms after, the previous tap.
 */
package com.brarotra.framework.input;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.event.PositionEvent;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.math.MathUtils;

import java.util.LinkedList;

public final class TapDetector {
	/**
	 * Three percent of the larger screen dimension, fixed when the class initialises; e.g. 1280
	 * gives 38.
	 */
	public final static int TAP_SLOP = (int) (0.03f * GraphicsContext.getMaxDimension());
	private float[] lastDown = new float[3];
	private float[] lastTap = new float[3];

	private LinkedList eventPool = new LinkedList();

	public TapDetector() {
		fillPool(64);
	}

	// The pool always holds 64 reusable events
	private void fillPool(int poolSize) {
		eventPool.clear();
		for (int i = 0; i < poolSize; ++i) 
			eventPool.add(new PositionEvent(GameEvent.SingleTap, 0, 0));
	}

	private void emit(GameEvent type, float x, float y) {
		// Takes the oldest pooled event and puts it back at the tail, so one event object is
		// handed out again after 64 further emissions.
		PositionEvent event = (PositionEvent) eventPool.poll();
		event.setHandled(false);
		eventPool.add(event);
		event.set(type, x, y);
		EventManager.getInstance().queueEvent(event);
	}

	public final void onTouch(int x, int y, int action) {
		long now = SystemClock.elapsedRealtime();

		if (action == MotionEvent.ACTION_DOWN) {
			lastDown[0] = x;
			lastDown[1] = y;
			lastDown[2] = now;

		} else if (action == MotionEvent.ACTION_UP) {
			if (MathUtils.length(x - lastDown[0], y - lastDown[1]) < TAP_SLOP
					&& now - lastDown[2] < 300.0f) {
				emit(GameEvent.SingleTap, x, y);
				if (MathUtils.length(x - lastTap[0], y - lastTap[1]) < TAP_SLOP * 2.0f
						&& now - lastTap[2] < 300.0f) {
					emit(GameEvent.DoubleTap, x, y);
				}
				lastTap[0] = x;
				lastTap[1] = y;
				lastTap[2] = now;
			}
		}
	}
}
