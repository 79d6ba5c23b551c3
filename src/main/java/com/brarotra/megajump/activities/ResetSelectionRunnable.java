/*
 * Runs the delayed reset posted through the handler. If the gallery has moved off item 0, it
 * returns there and shows dialog 0; either way it then clears the pending task.
 */
package com.brarotra.megajump.activities;

final class ResetSelectionRunnable implements Runnable
{
    final ResetSelectionTask task;
    
    ResetSelectionRunnable(ResetSelectionTask resetTask)
    {
        task = resetTask;
    }
    
    @Override
    public final void run()
    {
        if (task.timer.gallery.getSelectedItemPosition() != 0)
        {
            task.timer.gallery.setSelection(0);                     
            task.timer.activity.showDialog(0);
        }
        
        task.timer.resetTask = null;
    }
    
}
