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

	private InterstitialAdListener adListener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onError(InterstitialAd.this, new AdError());
				}
			}
		});
	}

	public void destroy() {
	}

	/** Nothing is ever loaded, so nothing shows. */
	public boolean show() {
		return false;
	}
}
