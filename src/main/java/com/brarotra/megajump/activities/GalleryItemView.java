/*
 * Gallery cell made by inflating the textimage layout into itself and filling its text and image
 * views. Its sizes are fixed fractions of the scaled screen height. setHighlighted switches
 * between a raised icon with a visible label and a lower icon with a hidden label.
 */
package com.brarotra.megajump.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotra.framework.scene.Screen;
import com.brarotra.hyperjumplite.R;

public final class GalleryItemView extends RelativeLayout
{
    /**
     * These sizes are computed once, when the class loads, so later changes to the screen size
     * don't alter them.
     */
    private static final int itemSize = Screen.getScaledHeight(0.2f);
    
    private static final int padding = Screen.getScaledHeight(0.04f);
    private static final int highlightTopPadding = Screen.getScaledHeight( 0.02f);
    
    private TextView label;
    private ImageView icon;
    
    public GalleryItemView(Context context, String name, Drawable image)
    {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.textimage, this);
        
        // Width is 4/3 of the height in integer math: an itemSize of 96 gives 384/3 = 128 pixels
        // wide.
        setLayoutParams(new Gallery.LayoutParams(itemSize * 4/3, itemSize));
        
        label = (TextView) findViewById(R.id.textimage_text);
        label.setText(name);
        
        icon = (ImageView) findViewById(R.id.textimage_image);
        icon.setImageDrawable(image);
    }
    
    public final void setLabel(String name)
    {
        label.setText(name);
    }
    
    /**
     * Highlighting switches the icon's top padding to the smaller highlightTopPadding, raising the
     * icon, and shows the label. Otherwise the label is GONE and takes no space.
     */
    public final void setHighlighted(boolean highlighted)
    {
        if (highlighted)
        {
            icon.setPadding(0, highlightTopPadding, 0, padding);
            label.setVisibility(View.VISIBLE);
        } 
        else
        {
            icon.setPadding(0, padding, 0, padding);
            label.setVisibility(View.GONE);
        }
    }
    
}
