/*
 * Keeps the ProfilesActivity that shows the prompt and uses it to read the link from resources and
 * to start the viewing activity, so the listener needs no other context.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brarotra.hyperjumplite.R;

/**
 * Upgrade button of the profiles upgrade prompt: opens the store link.
 */
final class ConfirmProfileDialogListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    ConfirmProfileDialogListener(ProfilesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // ACTION_VIEW on the parsed link lets the system choose which installed app opens it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.more_games_link))));
    }
}
