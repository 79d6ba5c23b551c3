package com.brarotra.megajump.activities;

import android.content.DialogInterface;

import com.brarotra.megajump.profile.ProfileManager;

final class DeleteProfileListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    DeleteProfileListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // activity.selectedIndex holds the long-clicked position. The deletion is saved, then the
        // list is rebuilt.
        ProfileManager.getInstance().removeProfile(activity.selectedIndex);
        ProfileManager.getInstance().save();
        activity.loadProfiles();
    }

}
