/*
 * Fills the achievement screen with a banner ad added to the root layout and a red title telling
 * the user the feature needs the full version. The ad request is sent as soon as the banner is
 * attached.
 */
package com.brarotra.megajump.activities;

import android.graphics.Color;

import com.brarotra.achievements.AchievementActivity;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdsAchievementActivity extends AchievementActivity {
    @Override
	protected final void loadData() {
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    rootLayout.addView(adView);
        titleView.setText("(Only works in full version)");
        titleView.setTextColor(Color.RED);
        
        // Start loading the ads
		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}
}
