/*
 * Stand-in for the Facebook Audience Network SDK (not the real library): the error a load that
 * got no ad answers with.
 * Ads are not rebuilt here; see README, "Stand-ins".
 */
package com.facebook.ads;

public class AdError {

	AdError() {
	}
}
