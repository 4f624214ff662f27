package com.brabelor.musiclib.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends screen and event records to the analytics service.
 */
public class AnalyticsHelper {

	static AnalyticsHelper instance;
	FirebaseAnalytics firebaseAnalytics;

	private AnalyticsHelper(Context context) {
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}

	public static AnalyticsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsHelper(context);
		}
		return instance;
	}

	/**
	 * @param value an optional number for the event, or null
	 */
	public void TrackEvent(String category, String action, String label, Long value) {
		Bundle params = new Bundle();
		params.putString("category", category);
		params.putString("action", action);
		params.putString("label", label);
		if (value != null) {
			params.putLong("value", value);
		}
		firebaseAnalytics.logEvent("track_event", params);
	}

	/**
	 * A screen comes into view.
	 */
	public void onStart(String trackingId, String screenName) {
		Bundle params = new Bundle();
		params.putString("screen_name", screenName);
		firebaseAnalytics.logEvent("screen_start", params);
	}

	/**
	 * A screen leaves the view.
	 */
	public void onStop(String screenName) {
		Bundle params = new Bundle();
		params.putString("screen_name", screenName);
		firebaseAnalytics.logEvent("screen_stop", params);
	}
}
