/*
 * Dialog button handler that finishes the score activity, closing the score screen whichever
 * dialog this is attached to.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class ScoreCloseListener implements DialogInterface.OnClickListener
{
    final ScoreActivity activity;
    
    ScoreCloseListener(ScoreActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }

}
