package com.brarotra.megajump.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarotra.hyperjumplite.R$id;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.profile.ProfileManager;

/**
 * Switches the score table between locally stored normal-mode records and fetched classic-mode
 * scores.
 */
final class ModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ScoreActivity activity;
    private final RadioButton normalButton;
    private final RadioButton classicButton;
    
    ModeChangeListener(ScoreActivity activity, RadioButton rbNormal, RadioButton rbClassic) {
        this.activity = activity;
        this.normalButton = rbNormal;
        this.classicButton = rbClassic;
    }

    /**
     * Each switch clears the table and shows the progress view; showScores hides it again.
     */
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        // initialize state flags and layouts
        activity.findViewById(R$id.scoreTableTitle).setVisibility(View.GONE);
        activity.clearRows();
        
        activity.findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
        
        // A running fetch is cancelled first so only the local records for the current mode are
        // shown.
        if (checkedId == normalButton.getId()) {
            if (activity.scoreQuery != null) {
                activity.scoreQuery.cancel();
                activity.scoreQuery = null;
            }

            String responseText = ProfileManager.getInstance().getData().getScores().toShareString(GameController.getInstance().getModeIndex());
            activity.showScores(responseText);
        }
        else if (checkedId == classicButton.getId()) {
        	// Scores are fetched only once a user name exists; otherwise dialog 3 asks for one
        	// first.
        	String name = ProfileManager.getInstance().getUserName();
        	if (name == null || "".equals(name))
                activity.showDialog(3);
        	else
        		activity.loadScores();
        }
    }
}
