/*
 * Dialog button handler that empties the username text field inside the dialog view given at
 * construction, leaving profiles untouched. The field is looked up by id on each click.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brarotra.hyperjumplite.R;

final class ClearProfileNameListener implements DialogInterface.OnClickListener
{
    final ProfilesActivity activity;
    
    
    private final View dialogView;
    ClearProfileNameListener(ProfilesActivity activity, View dialogView)
    {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // clear name field
        ((EditText) dialogView.findViewById(R.id.username_edit)).setText("");
    }

}
