/*
 * Stand-in for the Facebook Audience Network SDK (not the real library). Ads are not rebuilt
 * here; see README, "Stand-ins".
 */
package com.facebook.ads;

public interface Ad {
}
