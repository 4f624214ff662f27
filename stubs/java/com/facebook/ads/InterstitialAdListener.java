/*
 * Stand-in for the Facebook Audience Network SDK (not the real library): the callbacks of an
 * interstitial. Ads are not rebuilt here; see README, "Stand-ins".
 */
package com.facebook.ads;

public interface InterstitialAdListener {

	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
