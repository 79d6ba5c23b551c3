package com.brarotra.hyperjumplite;

public final class R$attr
{
    /**
     * These two values appear again, in this order, in R$styleable.com_google_ads_AdView.
     */
    public static final int adSize = 2130771968;
	public static final int adUnitId = 2130771969;
}
