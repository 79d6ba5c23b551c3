/*
 * Button that, once pressed, enters FadeOut and runs a 0.12 s scale-up through the
 * AnimationManager; finishRelease then fires the release listener and resets it to Ready. The
 * completion listener bound to the animation is one static instance shared by every button.
 */
package com.brarotra.framework.scene.widget;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.animation.AnimationManager;
import com.brarotra.framework.scene.animation.ScaleAnimation;

public final class FadingButton extends SpriteWidget {
	public final static CompletionListener resetListener = new ResetListener();
	private ScaleAnimation pressAnimation;
	
	public FadingButton() {
		pressAnimation = new ScaleAnimation();
		pressAnimation.setRange(1.00f, 1.200f);
		pressAnimation.setDuration(0.12f);
		pressAnimation.bind(this, resetListener);
		// Starting in Ready lets press act at once, since press requires that state.
		state = WidgetState.Ready;
	}

	@Override
	public final void fadeOut() {
		// press sets pressed before calling this, so the else branch is reached only by direct
		// calls.
		if (pressed) {
			state = WidgetState.FadeOut;
			AnimationManager.INSTANCE.add(pressAnimation);
		}
		else
			state = WidgetState.Unknown;
	}

	protected final void finishRelease() {
		if (pressed)
			fireRelease();

		reset();
	}
}
