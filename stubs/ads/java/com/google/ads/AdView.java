// Stand-in for the Google AdMob SDK's com.google.ads.AdView: a plain view that shows nothing.
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdSize adSize;
	public String adUnitId;
	public AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	/** Keeps the request; no ad is fetched or shown. */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
