package com.brabelor.musiclib.utilities;

import android.util.Log;

/**
 * Short names for the library's log calls.
 */
public class MyLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, "" + msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
