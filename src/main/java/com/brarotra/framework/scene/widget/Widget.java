/*
 * Base for touchable scene widgets. hitTest checks a point against a box centred on the world
 * position, and press moves an enabled, unpressed, Ready widget that has a release listener into
 * its pressed state, calls fadeOut, notifies the press listener and posts a Button event when
 * playSound is set. reset returns it to Ready and unpressed.
 */
package com.brarotra.framework.scene.widget;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.ScaledNode;

public abstract class Widget extends ScaledNode implements Fadeable {
	protected boolean playSound;
	protected boolean enabled;
	protected boolean touchable;
	protected boolean pressed;

	protected WidgetState state;
	protected float hitScale;

	protected CompletionListener pressListener;
	protected CompletionListener releaseListener;

	protected Widget() {
		playSound = true;
		enabled = true;
		touchable = true;
		state = WidgetState.Unknown;
		hitScale = 1.0f;
	}

	public final void setReleaseListener(CompletionListener listener) {
		releaseListener = listener;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setHitScale(float hitScale) {
		this.hitScale = hitScale;
	}

	public void reset() {
		state = WidgetState.Ready;
		pressed = false;
	}

	public final boolean hitTest(float x, float y) {
		if (!enabled || !touchable)
			return false;

		// Offsets are the full width and height, so the doubled distance is compared with them and
		// hitScale widens the box; e.g. offsetX 100 and hitScale 1 hit only when x is under 50
		// from worldX, edges excluded.
		float dx = (worldX - x) * 2 / hitScale;
		float dy = (worldY - y) * 2 / hitScale;
		if (-offsetX < dx && dx < offsetX) {
			if (-offsetY < dy && dy < offsetY)
				return true;
		}
		return false;
	}

	public final void fireRelease() {
		if (releaseListener != null)
			releaseListener.onComplete(this);
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void press() {
		if (enabled && !pressed && releaseListener != null && state.equals(WidgetState.Ready)) {
			pressed = true;
			fadeOut();

			if (pressListener != null)
				pressListener.onComplete(this);

			if (playSound)
				EventManager.getInstance().postEvent(GameEvent.Button);
		}
	}
}
