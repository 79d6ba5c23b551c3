/*
 * Tap handler for the profile list. The final row opens dialog 5, and any other row is selected,
 * saved and shown as the current profile.
 */
package com.brarotra.megajump.activities;

import android.view.View;
import android.widget.AdapterView;

import com.brarotra.megajump.profile.ProfileManager;

final class ProfileClickListener implements AdapterView.OnItemClickListener
{
    final ProfilesActivity activity;
    
    ProfileClickListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id)
    {                                        
        // the last entry opens the dialog for a new profile
        if (pos == activity.profileList.getCount() - 1)
            activity.showDialog(5);
        else
        {
            // The row position is used directly as the profile index. With two profiles plus the
            // final row, taps on rows 0 and 1 select those profiles.
            ProfileManager.getInstance().setSelectedProfile(pos);
            ProfileManager.getInstance().save();
            
            activity.updateCurrentProfile();
        }
    }

}
