/*
 * Supplies the level gallery with one item per level plus one. Each new item is a GalleryItemView
 * with a name from levelNames and a preview bitmap that BitmapLoader loads from the stage texture
 * id. Loaded bitmaps are kept in bitmapCache, keyed by position, so each position's bitmap is
 * loaded once. A recycled view only gets its label reset to the one-based position.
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

public final class LevelAdapter extends BaseAdapter {
    private Context context;
    /**
     * Maps an Integer position to its BitmapDrawable. A failed load stores nothing, so that
     * position is tried again the next time a new view is built for it.
     */
    private HashMap bitmapCache = new HashMap();
    
    public LevelAdapter(Context context) {
        this.context = context;
    }

    public final int getCount() {
        return GameController.getInstance().getLevelCount() + 1;
    }

    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    private String[] levelNames = {
        "Monsters Jungle",
        "Da Vinci Script",
        "Happy Tree",
        ""
    };

    public final View getView(int position, View convertView, ViewGroup parent) {
        GalleryItemView view = (GalleryItemView) convertView;

        if (convertView != null) {
            view.setLabel((position + 1) + "");
        }
        else {
            String label = this.levelNames[position];
            int textureId = GameController.getInstance().getStageTextureId(position);
        	BitmapDrawable bitmapDrawable = null;
        	if (bitmapCache.containsKey(position)) {
        		bitmapDrawable = (BitmapDrawable)bitmapCache.get(position);
        	}
        	else {
        		Bitmap bitmap = BitmapLoader.loadBitmap(textureId);
        		// A null bitmap gives the item no drawable.
        		if (bitmap == null)
        			bitmapDrawable = null;
        		else {
        			bitmapCache.put(position, new BitmapDrawable(bitmap));
        			bitmapDrawable = (BitmapDrawable)bitmapCache.get(position);
        		}
    		}
            view = new GalleryItemView(this.context, label, bitmapDrawable);
        }

        return view;
    }
}
