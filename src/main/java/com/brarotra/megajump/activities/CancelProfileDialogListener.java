/*
 * Dialog click handler for the profiles screen whose onClick does nothing, so pressing its button
 * changes no profile state.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class CancelProfileDialogListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    CancelProfileDialogListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
