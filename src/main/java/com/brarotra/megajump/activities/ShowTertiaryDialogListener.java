package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class ShowTertiaryDialogListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
 
    ShowTertiaryDialogListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Opens dialog 4 from this button. No profile state changes here.
        activity.showDialog(4);
    }
    
}
