/*
 * Hides and then reshows the controller's ad view when run, so each posted refresh forces a
 * visibility change.
 */
package com.brarotra.megajump.game;

import android.view.View;

final class AdRefresher implements Runnable {

	final GameController owner;

	AdRefresher(GameController game) {
		owner = game;
	}

	@Override
	public final void run() {
		owner.adView.setVisibility(View.GONE);
		owner.adView.setVisibility(View.VISIBLE);
	}
}
