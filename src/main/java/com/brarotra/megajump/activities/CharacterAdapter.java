/*
 * Supplies the character gallery with one GalleryItemView per entry, where the entry count is the
 * controller's monster count plus one. A new view takes its name from a fixed list and an icon
 * loaded by resource id. Each loaded drawable is kept in a per-adapter cache keyed by position, so
 * later views for that position reuse it.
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

public final class CharacterAdapter extends BaseAdapter
{
    /**
     * Raw map from boxed position to BitmapDrawable. A position whose bitmap failed to load is
     * never stored, so the next new view for it tries loading again.
     */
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
        // With 4 monsters this gives 5 entries, positions 0 to 4.
        return GameController.getInstance().getMonsterCount()+1;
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
            String name = names[position];
            int id = GameController.getInstance().getCharacterIconId(position);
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
            // A recycled view keeps its old icon and is only relabelled with the 1-based position,
            // so position 2 shows "3".
            view.setLabel(""+ (position+1));
        }
        
        return view;
    }

}
