/*
 * Download thread built on the given Handler; it requests scores for a user id and the
 * controller's current mode index.
 */
package com.brarotra.megajump.profile;

import android.os.Handler;

import com.brarotra.framework.network.DownloadThread;
import com.brarotra.megajump.game.GameController;

public final class ScoreClient extends DownloadThread {

	public ScoreClient(Handler h) {
		super(h);
	}
	
	final public void fetchScores(String userId) {
		int modeIndex = GameController.getInstance().getModeIndex();
		fetch("http://scores.example/scoreservice/getscore2?userid=" + userId + "&modeIndex=" + modeIndex);
	}
}
