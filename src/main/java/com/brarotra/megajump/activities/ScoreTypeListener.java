/*
 * Runs whenever the score radio group changes. It hides the heading, removes the rows added
 * earlier and shows the progress view, then fills the table. Choosing local cancels any running
 * server fetch and passes the saved scores, formatted by toShareString for the current mode,
 * straight to showScores. Choosing global starts loadScores, or first shows dialog 3 to ask for a
 * name when none is stored.
 */
package com.brarotra.megajump.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.profile.ProfileManager;

/**
 * Switches the score table between the locally stored records and the scores fetched from the
 * server, both for the current mode.
 */
final class ScoreTypeListener implements RadioGroup.OnCheckedChangeListener {
    final ScoreActivity activity;
    private final RadioButton localButton;
    private final RadioButton globalButton;
    
    ScoreTypeListener(ScoreActivity activity, RadioButton local, RadioButton global) {
        this.activity = activity;
        this.localButton = local;
        this.globalButton = global;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        // hide the table heading, clear the rows and show the progress view
        activity.findViewById(R.id.scoreTableTitle).setVisibility(View.GONE);
        activity.clearRows();
        
        activity.findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
        
        if (checkedId == localButton.getId()) {
            // Any pending server fetch is cancelled and forgotten before the local scores are
            // shown.
            if (activity.scoreQuery != null) {
                activity.scoreQuery.cancel();
                activity.scoreQuery = null;
            }

            String responseText = ProfileManager.getInstance().getData().getScores().toShareString(GameController.getInstance().getModeIndex());
            activity.showScores(responseText);
        }
        else if (checkedId == globalButton.getId()) {
        	String name = ProfileManager.getInstance().getUserName();
        	if (name == null || "".equals(name))
                activity.showDialog(3);
        	else
        		activity.loadScores();
        }
    }
}
