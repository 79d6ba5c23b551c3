/*
 * A custom row that inflates the profile_item layout into itself and shows one profile. It
 * displays the profile's name, its high score for a given mode, its unlocked achievement points
 * and its character icon. The child views are looked up once, in the constructor, so bind can be
 * called again to show a different profile or mode.
 */
package com.brarotra.megajump.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.profile.Profile;

public class ProfileItemView extends RelativeLayout {
    private TextView nameView;
    private TextView scoreView;
    private TextView pointsView;
    private ImageView iconView;
    private ImageView pointsImageView;
	
	public ProfileItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.profile_item, this);
        
        nameView = (TextView)findViewById(R.id.name);
        scoreView = (TextView)findViewById(R.id.description);
        pointsView = (TextView)findViewById(R.id.achievement_points);
        iconView = (ImageView)findViewById(R.id.icon);
        pointsImageView = (ImageView)findViewById(R.id.points_image);
	}
	
	public final void bind(Profile profile, int mode) {
        // The text shown as the name comes from getInfo().getShareUrl(); null or empty text is
        // shown as Anonymous.
        String name = profile.getInfo().getShareUrl();
        int score = profile.getInfo().getLevelScore(mode);
        // AchievementManager counts the points from the profile's achievement set.
        int points = AchievementManager.getInstance().getUnlockedPoints(profile.getAchievements());
        // The value from profile.getCharacter() is what picks the icon texture below.
        int character = profile.getCharacter();
        
        pointsImageView.setImageResource(R.drawable.achievement_points);
        pointsView.setText(points + "");
        scoreView.setText("High Score: " + score);
        
        if (name == null || "".equals(name))
        	nameView.setText("Anonymous");
        else
	        nameView.setText(name);


        // GameController maps the character value to the icon resource.
        iconView.setImageResource(GameController.getInstance().getCharacterIconId(character));
	}
}
