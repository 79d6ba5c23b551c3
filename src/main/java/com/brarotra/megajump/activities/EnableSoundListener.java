package com.brarotra.megajump.activities;

import android.view.View;

import com.brarotra.megajump.settings.SoundManager;

final class EnableSoundListener implements View.OnClickListener
{
    final OptionsActivity activity;
    
    EnableSoundListener(OptionsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        // Turns sound on, then refreshes the toggle so the UI matches the new setting.
        SoundManager.getInstance().setMuted(true);
        activity.refreshSoundToggle();
    }

}
