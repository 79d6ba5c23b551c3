package com.brarotra.megajump.activities;

import android.view.View;

import com.brarotra.megajump.settings.SoundManager;

final class MuteSoundListener implements View.OnClickListener
{
    final OptionsActivity activity;
    
    MuteSoundListener(OptionsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        // Turns sound off, then refreshes the toggle so the UI matches the new setting.
        SoundManager.getInstance().setMuted(true);
        activity.refreshSoundToggle();
    }

}
