/*
 * Cancel button handler of the score name dialog. It reloads scores without changing the stored
 * user name, then empties the username field so it starts blank next time.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brarotra.hyperjumplite.R;

final class ScoreCancelListener implements DialogInterface.OnClickListener
{
    final ScoreActivity activity;
    
    private final View dialogView;
    ScoreCancelListener(ScoreActivity activity, View dialogView)
    {
        this.activity = activity;
        this.dialogView = dialogView;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.loadScores();
        ((EditText) dialogView.findViewById(R.id.username_edit)).setText("");
    }
}
