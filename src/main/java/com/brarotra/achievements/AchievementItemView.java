/*
 * A RelativeLayout that inflates the achievement item layout into itself and keeps references to
 * its name, description, points and icon child views.
 */
package com.brarotra.achievements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AchievementItemView extends RelativeLayout
{
	private TextView nameView;
	private TextView descriptionView;
	private TextView pointsView;
	private ImageView iconView;
	
	/**
	 * XML inflation calls the two-argument Context and AttributeSet constructor, so this view can
	 * be declared in layouts.
	 */
	public AchievementItemView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initViews();
	}
	
	private void initViews()
	{
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// calls below search only within this item.
		inflater.inflate(AchievementLayouts.ITEM_LAYOUT, this);
		
		nameView = (TextView)findViewById(AchievementIds.NAME_VIEW);
		descriptionView = (TextView)findViewById(AchievementIds.DESCRIPTION_VIEW);
		pointsView = (TextView)findViewById(AchievementIds.POINTS_VIEW);
		iconView = (ImageView)findViewById(AchievementIds.ICON_VIEW);
	}

}
