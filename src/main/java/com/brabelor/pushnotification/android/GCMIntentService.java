package com.brabelor.pushnotification.android;

/**
 * Push message handling; holds the preference keys under which the app saves what a push
 * notification shows and opens.
 */
public class GCMIntentService {

	public static final String APP_ICON_RES_ID = "com.brabelor.pushnotification.APP_ICON_RES_ID";
	public static final String APP_NAME = "com.brabelor.pushnotification.APP_NAME";
	public static final String FIRST_CLASS = "com.brabelor.pushnotification.FIRST_CLASS";
}
