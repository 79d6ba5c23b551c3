/*
 * Dialog confirm handler that reads the username field, trims surrounding spaces and hands the
 * result to ProfileManager to create a profile. It then selects and saves before the activity
 * reloads its list.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.profile.ProfileManager;

final class CreateProfileListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    private final View dialogView;
    CreateProfileListener(ProfilesActivity activity, View dialogView)
    {
        this.activity = activity;
        this.dialogView = dialogView;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        String profileName = ((EditText) dialogView.findViewById(R.id.username_edit)).getText().toString();
        profileName = profileName.trim();
        
        // create profile
        ProfileManager.getInstance().createProfile(profileName);
        // Selects the highest index, count minus one, so index 2 when three profiles exist. save
        // then persists both the creation and the selection.
        ProfileManager.getInstance().setSelectedProfile(ProfileManager.getInstance().getProfileCount() - 1);
        ProfileManager.getInstance().save();
        
        activity.loadProfiles();
        
        // clear field so it's ready for next dialog
        ((EditText) dialogView.findViewById(R.id.username_edit)).setText("");
        
        activity.loadProfiles();
    }
}
