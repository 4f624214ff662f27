/*
 * Stand-in for the Google Mobile Ads SDK (not the real library): an ad request carries nothing.
 * Ads are not rebuilt here; see README, "Stand-ins".
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
