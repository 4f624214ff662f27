/*
 * Stand-in for the Facebook Audience Network SDK (not the real library): why no ad came.
 * Ads are not rebuilt here; see README, "Stand-ins".
 */
package com.facebook.ads;

public class AdError {

	private final int errorCode;
	private final String errorMessage;

	AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
