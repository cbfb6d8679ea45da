// Stand-in for the Mobile Ads SDK's banner view, not the real library: a load with an ad unit set
// serves a blank grey banner of the ad's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public String adUnitId;
	public AdSize adSize;
	public AdRequest request;
	private AdListener listener;

	public AdView(Context context) { super(context); }

	public void setAdListener(AdListener listener) { this.listener = listener; }
	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
	public void setAdSize(AdSize adSize) { this.adSize = adSize; }

	public void loadAd(AdRequest request) {
		this.request = request;
		if (adUnitId == null || adUnitId.isEmpty()) return;
		setBackgroundColor(Color.LTGRAY);
		// onAdLoaded runs at once, inside loadAd. The SDK reports a load later.
		if (listener != null) listener.onAdLoaded();
	}

	@Override protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
