// Stand-in for the Mobile Ads SDK's ad listener, not the real library.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {}
}
