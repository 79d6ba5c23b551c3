/*
 * Handles the No button of MainActivity's upgrade dialog; it keeps the activity but takes no
 * action.
 */
package com.brarotra.hyperjumplite;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NegativeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog just closes
    }
}
