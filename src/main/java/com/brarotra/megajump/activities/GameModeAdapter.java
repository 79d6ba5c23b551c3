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

/**
 * Gallery adapter for game modes. Each icon is decoded once per position and kept in drawableCache
 * as long as the adapter exists.
 */
public final class GameModeAdapter extends BaseAdapter
{
    private HashMap drawableCache = new HashMap();
    private String[] modeNames={"Normal", "Classic", ""};
    private Context context;
    
    public GameModeAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public final int getCount()
    {
        // One more than the last overlay index, so a last index of 2 gives three items.
        return GameController.getInstance().getLastOverlayIndex() +1;
    }

    @Override
    public final Object getItem(int arg0)
    {
        return arg0;
    }

    @Override
    public final long getItemId(int arg0)
    {
        return arg0;
    }

    @Override
    public final View getView(int arg0, View arg1, ViewGroup arg2)
    {
        GalleryItemView view = (GalleryItemView) arg1;
        
        if (arg1 == null)
        {
            Context context = this.context;
            // The position indexes modeNames directly, so getCount must not exceed its three
            // entries.
            String name = modeNames[arg0];
            
            int id = GameController.getInstance().getOverlayId(arg0);
            
            BitmapDrawable icon = null;
            
            // A null bitmap is not cached, so the next new view tries loading again and its icon
            // stays null in the meantime.
            if (!drawableCache.containsKey(arg0))
            {
                Bitmap bitmap = BitmapLoader.loadBitmap(id);
                if (bitmap != null)
                {
                    drawableCache.put(arg0, new BitmapDrawable(bitmap));
                    icon = (BitmapDrawable) drawableCache.get(arg0);
                }
            } 
            else
            {
                icon = (BitmapDrawable) drawableCache.get(arg0);
            }
            
            view = new GalleryItemView(context, name, icon);
        } 
        else
        {
            // A recycled view keeps its old icon and gets the 1-based position as its label, so
            // position 0 shows "1".
            view.setLabel(""+ (arg0+1));
        }
        
        return view;
    }

}
