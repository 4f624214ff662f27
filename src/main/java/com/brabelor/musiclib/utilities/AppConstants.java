/*
 * Holds public static values shared across the app: user-facing message texts, ad switches and ad
 * identifier names, timing and count limits, integer result codes and empty placeholders for
 * analytics and social keys. Fields without final can be reassigned by any code at runtime, so the
 * values written here are only starting values.
 */
package com.brabelor.musiclib.utilities;

/**
 * Class Holding the constant data that are globally used in the application.
 * 
 */
public class AppConstants {
	// Response Constants
	public static int Error_Code = 0;
	/**
	 * Utilities uses DialogTitle as the title of every alert dialog it shows and
	 * NetworkNotAvailable as its network error toast text; bCreditVidya has no initializer, so it
	 * stays null until assigned.
	 */
	public static String bCreditVidya, DialogTitle = "Info",
			NetworkNotAvailable = "Internet connection not available",
			ServerErrorMessage = "Server not responding, Please try later.",
			SDCardNotAvailable = "SD Card is not mounted, Please try later.",
			DataNotAvailable = "Data not available, Please try later.",
			EntityNotAvailable = "Please Exit and re-open the App.";
	// Server Link
	public static String strSeverLink = "http://uat.server.example/";
	public static String App_Playstore_Link_twitter = "";
	// Media Player Constants
	public static String SongsNotAvailable = "Current playlist is empty. Please select song from the list to play.",
			FavouritesNotAvailable = "Favourites List is Empty";
	public static int iFavSongsLimit = 50;
	/**
	 * Each of these final strings holds its own field name as its value.
	 */
	public static final String TOKEN_REGISTRATION_TIME = "TOKEN_REGISTRATION_TIME";
	public static final String WALLPAPER_POPUP_INDEX="WALLPAPER_POPUP_INDEX";
	public static final String WALLPAPER_POPUP_DISABLED="WALLPAPER_POPUP_DISABLED";
	public static final String WALLPAPER_POPUP_DISABLE_DIALOG="WALLPAPER_POPUP_DISABLE_DIALOG";
	public static int WALLPAPER_POPUP_REPEAT_TIME = 60; // in seconds as a
														// Recurring Time.
	public static int WALLPAPER_POPUP_PAGE_SWIPE_TIME = 7; // in seconds as a
															// Recurring Time.
	// Analytics Constant Id
	public static String Google_Analytics_ID = "";
	public static String Flurry_Key = "";
	public static String Flurry_Key_Tablet = "";

	//---------------------Ad's-Keys---------------------//
	public static boolean bAdMobInterstitialsrActive = false;
	/**
	 * All ad switches start false, so nothing gated on them is active until code sets them true.
	 */
	public static boolean bAdMobBannerActive = false;
	public static boolean bAdMobNativeActive = false;
	public static boolean bFBInterstitialsActive = false;
	public static boolean bFBBannerActive = false;
	public static boolean bAppCampaignIdActive = false;
	/**
	 * These two IDs have no initializer and stay null until assigned, unlike the named identifiers
	 * below.
	 */
	public static String ADMOB_INTERSTITIAL_AD_UNIT_ID;
	public static String ADMOB_BANNER_AD_UNIT_ID;
	public static String strBannerAdMobId = "BANNER_ADMOB";
	public static String strNativeAdMobId = "NATIVE_ADMOB";
	public static String strInterstitialsAdMobId = "INTERSTITIALS_ADMOB";
	public static String strInterstitialsAdFBId = "INTERSTITIALS_FB";
	public static String strBannerFBId = "BANNER_FB";
	public static final String ADMOB_CAMPAIGN_ID="ADMOB_CAMPAIGN_ID";
	public static String ADMOB_CAMPAIGN_AD_UNIT_ID = "ADMOB_CAMPAIGN_AD_UNIT_ID";
	public static final String ADS_COUNT_INTERSTITIAL = "ADS_COUNT_INTERSTITIAL";
	public static int iAdsAfterClickCount=4;
	public static int iAdsAfterTimeLimit=60;
	public static int iCampaignAdsAfterTimeLimit=60;
	/**
	 * The result codes run from 101 to 105 and must stay distinct so that a receiver can tell the
	 * five actions apart.
	 */
	public static final int RESULT_PLAY_PAUSE_CLICKED = 101;
	public static final int RESULT_PREVIOUS_CLICKED = 102;
	public static final int RESULT_NEXT_CLICKED = 103;
	public static final int RESULT_DOWNLOAD_CLICKED = 104;
	public static final int RESULT_SHOW_INTERSTITIAL = 105;

	// Twitter Constants
	public static String twitter_consumer_key = "";
	/**
	 * The key strings here start empty and must be assigned before use.
	 */
	public static String twitter_secret_key = "";
	// Here "/" must be atlast of callback url.
	public static String CALLBACK_URL = "";

	// FB
	public static String Facebook_App_ID = "";
	public static String ApplicationProductCode = "";
}
