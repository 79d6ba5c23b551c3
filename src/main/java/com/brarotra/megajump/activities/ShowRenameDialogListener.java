package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class ShowRenameDialogListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    ShowRenameDialogListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Opens dialog 3, the rename dialog. No profile state changes here.
        activity.showDialog(3);
    }
}
