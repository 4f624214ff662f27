/*
 * Stand-in for the Google Mobile Ads SDK (not the real library): a banner that shows nothing.
 * Ads are not rebuilt here; see README, "Stand-ins".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** No ad is served: the banner stays empty. */
	public void loadAd(AdRequest adRequest) {
		Log.i("AdView", "banner " + adUnitId + ": no fill");
	}
}
