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
 * Gallery adapter for characters. Each texture is decoded once per position and cached as long as
 * the adapter exists.
 */
public final class CharacterAdapter extends BaseAdapter
{
    private HashMap drawableCache = new HashMap();
    private String[] names={"Imp", "Cyclops", "Kamanche", "Dido", ""};
    private Context context;
    
    public CharacterAdapter(Context context)
    {
        this.context = context;
    }
    
    @Override
    public final int getCount()
    {
        // One item per monster plus one. names must hold at least this many entries, and it has
        // five.
        return GameController.getInstance().getMonsterCount()+1;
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
            String name = names[arg0];
            int id = GameController.getInstance().getBallTextureId(arg0);
            BitmapDrawable icon = null;
            
            // A null bitmap is not cached, so each new view for that position retries the load.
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
            // A recycled view keeps its previous icon and is only relabelled with the 1-based
            // position.
            view.setLabel(""+ (arg0+1));
        }
        
        return view;
    }

}
