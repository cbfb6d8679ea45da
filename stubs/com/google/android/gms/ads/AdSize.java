// Stand-in for the Mobile Ads SDK's banner sizes, not the real library.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize FULL_BANNER = new AdSize(468, 60);
	public final int width, height;

	public AdSize(int width, int height) { this.width = width; this.height = height; }
}
