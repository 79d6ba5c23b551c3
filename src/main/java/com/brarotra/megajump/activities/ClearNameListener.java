/*
 * A dialog button handler that empties the username field of the dialog view it was built with. It
 * leaves the dialog's other state untouched.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brarotra.hyperjumplite.R;

final class ClearNameListener implements DialogInterface.OnClickListener {
    final ProfilesActivity activity;
    private final View dialogView;
    
    ClearNameListener(ProfilesActivity activity, View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    /**
     * It works the same for whichever button it is attached to, because the which argument is
     * ignored.
     */
    public final void onClick(DialogInterface dialog, int which) {
        ((EditText) dialogView.findViewById(R.id.username_edit)).setText("");
    }
}
