/*
 * Stand-in for the Google Mobile Ads SDK (not the real library): the callbacks of an ad.
 * Ads are not rebuilt here; see README, "Stand-ins".
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
