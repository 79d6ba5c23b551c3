/*
 * Dialog confirm handler that trims the username field's text and stores it through setShareUrl on
 * the info of the profile at the activity's selectedIndex. It then saves, reloads the list and
 * empties the field.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.profile.ProfileManager;

final class RenameProfileListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    private final View dialogView;
    RenameProfileListener(ProfilesActivity activity, View dialogView)
    {
        this.activity = activity;
        this.dialogView = dialogView;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        String newName = ((EditText) dialogView.findViewById(R.id.username_edit)).getText().toString();
        newName = newName.trim();
        
        // selectedIndex must still hold the long-pressed row; the long-click handler sets it
        // before the dialog opens.
        ProfileManager.getInstance().getProfileAt(activity.selectedIndex).getInfo().setShareUrl(newName);
        ProfileManager.getInstance().save();
        
        // reload with new name
        activity.loadProfiles();
        
        // clear field so it's ready for next dialog
        ((EditText) dialogView.findViewById(R.id.username_edit)).setText("");
    }
}
