/*
 * Profiles-screen dialog click handler that performs nothing when pressed. It only holds a
 * reference to the owning activity.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class NoopProfileDialogListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    NoopProfileDialogListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        
    }

}
