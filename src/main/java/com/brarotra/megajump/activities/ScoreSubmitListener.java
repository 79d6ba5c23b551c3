/*
 * Submit handler of the score name dialog. A non-blank trimmed entry becomes the profile manager's
 * user name, then scores reload and the field is cleared.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.profile.ProfileManager;

final class ScoreSubmitListener implements DialogInterface.OnClickListener
{
    final ScoreActivity activity;
    
    private final View dialogView;
    ScoreSubmitListener(ScoreActivity activity, View dialogView)
    {
        this.activity = activity;
        this.dialogView = dialogView;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        String profileName = ((EditText) dialogView.findViewById(R.id.username_edit)).getText().toString();
        profileName = profileName.trim();
        // An entry of only spaces trims to empty and keeps the previous user name. So "  " changes
        // nothing, while " Jumper " stores "Jumper".
        if (!"".equals(profileName))
            ProfileManager.getInstance().setUserName(profileName);
        
        activity.loadScores();
        ((EditText) dialogView.findViewById(R.id.username_edit)).setText("");
    }
}
