/*
 * Selection handler for the options gallery that keeps exactly one visible item highlighted. When
 * any item other than the first is chosen, it asks the reset timer to return to item 0 later.
 */
package com.brarotra.megajump.activities;

import android.view.View;
import android.widget.AdapterView;

final class GallerySelectionListener implements AdapterView.OnItemSelectedListener
{
    final OptionsActivity activity;
    private final SelectionResetTimer resetTimer;
    
    GallerySelectionListener(OptionsActivity activity, SelectionResetTimer timer)
    {
        this.activity = activity;
        this.resetTimer = timer;
    }
    
    @Override
    public final void onItemSelected(AdapterView<?> parent, View selectedView, int index, long id)
    {
        if (selectedView == null)
            return;
        
        // Only the currently attached children are cleared, and each one is cast to
        // GalleryItemView.
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            if (parent.getChildAt(i) != null)
                ((GalleryItemView) parent.getChildAt(i)).setHighlighted(false);
        }
        ((GalleryItemView)selectedView).setHighlighted(true);
        
        if (index != 0)
            resetTimer.scheduleReset();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0)
    {
    }
}
