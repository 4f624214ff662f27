/*
 * Stand-in for the Google Cloud Messaging client (not the real library; its service is gone):
 * register() issues a registration id at once and keeps it in preferences. See README,
 * "Stand-ins".
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** Every device here can take messages. */
	public static void checkDevice(Context context) {
	}

	/** The manifest must declare the app's C2D_MESSAGE permission. */
	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (Exception e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		getPreferences(context).edit()
				.putString(PROPERTY_REG_ID, "APA91" + UUID.randomUUID().toString().replace("-", ""))
				.commit();
	}

	public static void onDestroy(Context context) {
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
