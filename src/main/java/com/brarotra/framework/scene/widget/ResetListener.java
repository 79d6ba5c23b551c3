/*
 * One shared instance is bound to each FadingButton's press animation; when that animation ends,
 * it fires the button's release callback and resets it.
 */
package com.brarotra.framework.scene.widget;

import com.brarotra.framework.scene.CompletionListener;
import com.brarotra.framework.scene.Scalable;

/**
 * The target must be a FadingButton.
 */
final class ResetListener implements CompletionListener {
	@Override
	public final void onComplete(Scalable target) {
		((FadingButton) target).finishRelease();
	}
}
