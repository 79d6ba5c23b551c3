package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class ShowDeleteDialogListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
 
    ShowDeleteDialogListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Opens dialog 4, the delete confirmation. No profile state changes here.
        activity.showDialog(4);
    }
    
}
