/*
 * Holds app-wide settings as public static fields: the server base address, ad and analytics keys,
 * the texts shown in dialogs and toasts, and numeric limits. None of them is final, so any code
 * can reassign them at run time.
 */
package com.brabelor.utilities;

public class AppConstants {
	public static String strSeverLink = "http://uat.media-server.example/";
	public static String ApplicationProductCode = "";
	/**
	 * No initializer, so this stays null until it is assigned.
	 */
	public static String ADMOB_BANNER_AD_UNIT_ID;
	public static String ADMOB_INTERSTITIAL_AD_UNIT_ID;
	/**
	 * The message strings are shown to users, and DialogTitle is the title used by each dialog in
	 * Utilities.
	 */
	public static String SongsNotAvailable = "Current playlist is empty.";
	public static String NetworkErrorMessage = "Internet connection not available";
	public static String SDCardNotAvailable = "SD Card is not mounted, Please try later.";
	public static String ServerErrorMessage = "Server not responding, Please try later.";
	public static String DataNotAvailable = "Data not available, Please try later.";
	public static String EntityNotAvailable = "Please Exit and re-open the App.";
	public static String DialogTitle = "Info";
	public static String Flurry_Key = "";
	public static String Flurry_Key_Tablet = "";
	public static String Google_Analytics_ID = "";
	/**
	 * Evaluates to 90.
	 */
	public static int iAdsAfterTimeLimit = 3 * 30;
	public static int iFavSongsLimit = 50;
	public static String Facebook_App_ID = "";
	/**
	 * Starts at 0 until it is assigned.
	 */
	public static int Error_Code;
	public static String CALLBACK_URL="";
	public static String twitter_consumer_key="";
	public static String twitter_secret_key="";
	public static String App_Playstore_Link_twitter="";
	
}
