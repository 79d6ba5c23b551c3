/*
 * Long-press handler that records the pressed row in the activity's selectedIndex, which the
 * delete and rename handlers read later. It then opens dialog 5 for the final row or dialog 2
 * otherwise.
 */
package com.brarotra.megajump.activities;

import android.view.View;
import android.widget.AdapterView;

final class ProfileLongClickListener implements AdapterView.OnItemLongClickListener
{
    final ProfilesActivity activity;
    
    ProfileLongClickListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }
    
    
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id)
    {
        activity.selectedIndex = pos;
        
        if (pos == activity.profileList.getCount() - 1)
            activity.showDialog(5);
        else
            activity.showDialog(2);
        
        return true;
    }
}
