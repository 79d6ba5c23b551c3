package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class ShowSecondaryDialogListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    ShowSecondaryDialogListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Opens dialog 3 from this button. No profile state changes here.
        activity.showDialog(3);
    }
}
