package com.brarotra.hyperjumplite;

public final class R$styleable
{
    public static final int[] Gallery = { 16842828 };
	public static final int Gallery_android_galleryItemBackground = 0;
    /**
     * This array holds R$attr.adSize and R$attr.adUnitId. The index constants below point into it.
     */
    public static final int[] com_google_ads_AdView = { 2130771968, 2130771969 };
	public static final int com_google_ads_AdView_adSize = 0;
	public static final int com_google_ads_AdView_adUnitId = 1;
}
