package com.brarotra.megajump.activities;

import android.view.View;

import com.brarotra.megajump.settings.SoundManager;

final class UnmuteSoundListener implements View.OnClickListener
{
    final OptionsActivity activity;
    
    UnmuteSoundListener(OptionsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        // Turns sound on, then redraws the toggle to reflect it.
        SoundManager.getInstance().setMuted(false);
        activity.refreshSoundToggle();
    }

}
