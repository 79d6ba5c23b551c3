package com.brarotra.framework.k.b;

import com.brarotra.framework.k.CompletionListener;
import com.brarotra.framework.k.Scalable;

/**
 * The target must be a FadingButton.
 */
final class ResetListener implements CompletionListener {
	@Override
	public final void onComplete(Scalable target) {
		((FadingButton) target).finishRelease();
	}
}
