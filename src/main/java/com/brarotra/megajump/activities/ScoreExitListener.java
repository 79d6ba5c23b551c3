/*
 * Click handler for a score-screen dialog button. Pressing it calls finish on the score activity,
 * ending that screen.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class ScoreExitListener implements DialogInterface.OnClickListener
{
    final ScoreActivity activity;
    
    ScoreExitListener(ScoreActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
