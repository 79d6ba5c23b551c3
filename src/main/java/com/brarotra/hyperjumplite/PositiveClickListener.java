package com.brarotra.hyperjumplite;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles the Upgrade button of the upgrade dialog built in MainActivity.onCreateDialog: opens the
 * store link.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PositiveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.more_games_link))));
    }
}
