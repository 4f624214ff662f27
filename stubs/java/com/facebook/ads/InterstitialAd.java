/*
 * Stand-in for the Facebook Audience Network SDK (not the real library): every load answers
 * "no fill" through the listener on the main thread. Ads are not rebuilt here; see README,
 * "Stand-ins".
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	/** The SDK's error code for a request that got no ad. */
	private static final int NO_FILL_ERROR_CODE = 1001;

	private final String placementId;
	private InterstitialAdListener adListener;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onError(InterstitialAd.this, new AdError(NO_FILL_ERROR_CODE,
							"No fill for " + placementId));
				}
			}
		});
	}

	/** Nothing is ever loaded, so nothing shows. */
	public boolean show() {
		return false;
	}
}
