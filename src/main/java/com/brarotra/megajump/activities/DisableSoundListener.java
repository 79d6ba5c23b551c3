package com.brarotra.megajump.activities;

import android.view.View;

import com.brarotra.megajump.settings.SoundManager;

final class DisableSoundListener implements View.OnClickListener
{
    final OptionsActivity activity;
    
    DisableSoundListener(OptionsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        // Turns sound off, then redraws the toggle to reflect it.
        SoundManager.getInstance().setMuted(false);
        activity.refreshSoundToggle();
    }

}
