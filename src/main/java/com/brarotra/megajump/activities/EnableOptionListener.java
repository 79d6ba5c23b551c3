package com.brarotra.megajump.activities;

import android.view.View;

import com.brarotra.megajump.settings.SoundManager;

final class EnableOptionListener implements View.OnClickListener
{
    final OptionsActivity activity;
    
    EnableOptionListener(OptionsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        // Turns sound on, then refreshes the toggle so the UI matches the new setting.
        SoundManager.getInstance().setEnabled(true);
        activity.refreshSoundToggle();
    }

}
