package com.brabelor.musiclib;

import android.view.ViewGroup;

import com.brabelor.musiclib.v2.BaseAct;

/**
 * The first version's base of the library's screens, now the base screen itself: a screen built
 * on it sits inside the base screen and shares its player.
 */
public class BaseActivity extends BaseAct {

	/** The streaming qualities, lowest first. */
	public static String[] StreamingQualityOptionsItems = { "2G/EDGE", "3G/Wi-Fi", "HIGH" };
	public static boolean bShowAdsAfterTimeLimit = true;
	/** The id of the player's notification. */
	public static int iNotificationID = 1001;
	/** The title of the song that a screen is about to play. */
	protected static String strTitle;

	/** The class of the screen built on this one. */
	protected Class<?> childActivity;

	/**
	 * Puts the screen inside the base screen, in place of the open item.
	 */
	@Override
	public void setContentView(int layoutResID) {
		ViewGroup frmlayMain = (ViewGroup) findViewById(baseEnt.res_id_frmlayMainLayout);
		frmlayMain.removeAllViews();
		getLayoutInflater().inflate(layoutResID, frmlayMain, true);
	}
}
