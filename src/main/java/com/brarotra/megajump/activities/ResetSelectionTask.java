/*
 * Timer callback that does no UI work itself; it posts a ResetSelectionRunnable to the options
 * activity's handler.
 */
package com.brarotra.megajump.activities;

import java.util.TimerTask;

final class ResetSelectionTask extends TimerTask
{
    final SelectionResetTimer timer;
    
    ResetSelectionTask(SelectionResetTimer timer)
    {
        this.timer = timer;
    }
    
    @Override
    public final void run()
    {
        timer.activity.handler.post(new ResetSelectionRunnable(this));
    }
    
}
