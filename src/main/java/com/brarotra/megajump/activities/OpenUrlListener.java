/*
 * Opens the more-games link, read from the string resources, with an ACTION_VIEW intent started
 * from the score screen.
 */
package com.brarotra.megajump.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarotra.hyperjumplite.R;

final class OpenUrlListener implements View.OnClickListener {
    final ScoreActivity activity;
    
    OpenUrlListener(ScoreActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The link is looked up on each click rather than stored in the listener.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.more_games_link)));
        activity.startActivity(intent);
    }
}
