/*
 * Reads and writes a few app flags and counters in the private SharedPreferences file named
 * "AppPreferenceManager". Each getter returns a fixed default when its key has never been stored.
 * Each setter opens an editor through the shared editor field, puts one value and commits
 * synchronously. The writes are then visible to every AppPreferenceManager built on any Context of
 * the app.
 */
package com.brabelor.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferenceManager {
	private final SharedPreferences sharedPref;
	private final static String SHARED = "AppPreferenceManager";
	private final static String IS_LOGIN_FIRST_TIME = "isFirstTime";
	private final static String strlastdate = "lastdate";
	private final static String iSongCounter = "iCount";
	private final static String userType = "user";
	/**
	 * This constant is the key name for the shortcut flag, not a stored value, even though its
	 * text is "true".
	 */
	private static final String appShortCutCreated="true";
	private static final String iuserType="type";


	public AppPreferenceManager(Context context) {
		sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
	}

	public String getLastDate() {
		// Returns an empty string when no date has been saved.
		return sharedPref.getString(strlastdate, "");
	}

	public int getSongPlayCount() {
		// Returns 1, not 0, when no count has been stored yet.
		return sharedPref.getInt(iSongCounter, 1);
	}
	public boolean getappShortCutCreated()
	{
		return sharedPref.getBoolean(appShortCutCreated, false);
	}
	
	public boolean isloginFirsttime() {
		// Returns false until setFirstLoginStatus has stored a value.
		return sharedPref.getBoolean(IS_LOGIN_FIRST_TIME, false);
	}

	public void setDeviceType(String type)
	{
		// Stored under the key "user". Any exception is printed and swallowed, so the caller
		// cannot tell whether the write happened.
		try
		{
			editor = sharedPref.edit();
			editor.putString(userType, type);
			editor.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	public void setFirstLoginStatus(boolean status) {
		try {
			editor = sharedPref.edit();
			editor.putBoolean(IS_LOGIN_FIRST_TIME, status);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void setLastDate(String lastDate) {
		try {
			editor = sharedPref.edit();
			editor.putString(strlastdate, lastDate);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setSongPlayCount(int songPlayCount) {
		try {
			editor = sharedPref.edit();
			editor.putInt(iSongCounter, songPlayCount);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private SharedPreferences.Editor editor;

	/**
	 * Unlike the other setters, this one has no try/catch, so an exception from the editor reaches
	 * the caller.
	 */
	public void setappShortCutCreated(boolean success)
	{
		editor=sharedPref.edit();
		editor.putBoolean(appShortCutCreated, success);
		editor.commit();
	}
	
}
