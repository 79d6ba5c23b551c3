/*
 * Schedules at most one pending gallery reset at a time on a java.util.Timer, firing after 600 ms.
 */
package com.brarotra.megajump.activities;

import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

final class SelectionResetTimer
{
    /**
     * Non-null while a reset is pending. ResetSelectionRunnable sets it back to null after
     * running, which allows the next schedule.
     */
    TimerTask resetTask;
    final OptionsActivity activity;
    private Timer timer;
    Gallery gallery;
    
    public SelectionResetTimer(OptionsActivity a, Gallery g)
    {
        activity = a;
        timer = new Timer();
        gallery = g;
    }

    public final void scheduleReset()
    {
        if (resetTask == null)
        {
            resetTask = new ResetSelectionTask(this);
            timer.schedule(resetTask, 600);
        }
    }

}
