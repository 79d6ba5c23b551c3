/*
 * Profiles-screen dialog button handler whose onClick is empty, so choosing it changes no profile
 * and no screen state.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class IgnoreProfileDialogListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    IgnoreProfileDialogListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        
    }
}
