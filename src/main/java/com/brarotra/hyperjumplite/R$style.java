package com.brarotra.hyperjumplite;

public final class R$style
{
    /**
     * These are consecutive values, Margin first and Padding second.
     */
    public static final int PontiflexLandscapeMargin = 2131296256;
	public static final int PontiflexLandscapePadding = 2131296257;
}
