/*
 * Feeds the game-mode gallery with GalleryItemViews, one per mode icon index. A new view takes its
 * name from a fixed three-entry list and its icon from the controller's mode icon id. Each loaded
 * drawable is cached by position, so building another view for that position skips loading.
 */
package com.brarotra.megajump.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotra.framework.graphics.bitmap.BitmapLoader;
import com.brarotra.megajump.game.GameController;

import java.util.HashMap;

public final class GameModeAdapter extends BaseAdapter
{
    /**
     * Keys are boxed positions. A failed load stores nothing, which leaves icon null for that view
     * and lets the next call try again.
     */
    private HashMap drawableCache = new HashMap();
    private String[] modeNames={"Normal", "Classic", ""};
    private Context context;
    
    public GameModeAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public final int getCount()
    {
        // One more than the last mode icon index, so a last index of 2 gives three items.
        return GameController.getInstance().getLastModeIconIndex() +1;
    }

    @Override
    public final Object getItem(int position)
    {
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        GalleryItemView view = (GalleryItemView) convertView;
        
        if (convertView == null)
        {
            String name = modeNames[position];
            
            // The controller maps the position to the bitmap resource id that BitmapLoader loads.
            int id = GameController.getInstance().getModeIconId(position);
            
            BitmapDrawable icon = null;
            
            if (!drawableCache.containsKey(position))
            {
                Bitmap bitmap = BitmapLoader.loadBitmap(id);
                if (bitmap != null)
                {
                    drawableCache.put(position, new BitmapDrawable(bitmap));
                    icon = (BitmapDrawable) drawableCache.get(position);
                }
            } 
            else
            {
                icon = (BitmapDrawable) drawableCache.get(position);
            }
            
            view = new GalleryItemView(context, name, icon);
        } 
        else
        {
            // Recycled views keep their icon and only get the 1-based position as label, so
            // position 0 shows "1".
            view.setLabel(""+ (position+1));
        }
        
        return view;
    }

}
