/*
 * Options-screen dialog click handler with an empty onClick, so the button triggers no action
 * beyond the dialog's own handling.
 */
package com.brarotra.megajump.activities;

import android.content.DialogInterface;

final class DismissOptionsDialogListener implements DialogInterface.OnClickListener
{
    final OptionsActivity activity;
    
    DismissOptionsDialogListener(OptionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
