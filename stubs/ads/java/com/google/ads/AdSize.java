// Stand-in for the Google AdMob SDK's com.google.ads.AdSize; `a` is the banner size.
package com.google.ads;

public final class AdSize {
	public static final AdSize a = new AdSize();

	private AdSize() {
	}
}
