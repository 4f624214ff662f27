/*
 * Holds only public fields and no logic, so anything the app leaves unassigned keeps Java's
 * defaults. Those are 0 for ids, colours and drawables, false for the boolean flags, and null for
 * the strings, notificationEnt and campaignClass.
 */
package com.brabelor.musiclib.v2.entity;

/**
 * Layout, view ids and options of the base screen (BaseAct),
 * set by the app before the screen opens.
 */
public class BaseEnt {
	public int res_layout_base_screen;
	public String strBaseTitle;
	public int res_drawable_base_logo;
	public int res_id_toolbar;
	public int res_drawable_menu_icon;
	public int res_id_frmlayMainLayout;
	public int res_id_linlayFacebookBanner;
	public int res_id_txtvwSongTitle;
	public int res_id_imgvwPlayPause;
	public int action_bar_color;
	public int res_id_seekbar;
	public int res_id_txtvwCurrTime;
	public int res_id_txtvwTotalTime;
	public int res_drawable_playIcon;
	public int res_drawable_pauseIcon;
	public int res_id_imgvwDownload;
	public int res_id_imgvwNext;
	public int res_id_imgvwPrev;
	public boolean Share_Required;
	public int res_id_imgvwShare;
	public boolean Song_Notification_Required;
	public int res_id_txtvwHeaderTitle;
	public String EXTRA_SUBJECT;
	public String EXTRA_TEXT;
	public String EXTRA_TITLE;
	public String SHARE_TYPE;
	public String BITLY_LINK;
	public String CHOOSER_TITLE;
	public boolean Exit_From_Here;
	/**
	 * A nested entity for the notification; null unless the app assigns one.
	 */
	public NotificationEnt notificationEnt;
	public boolean Song_Repeat_Required;
	public int res_id_imgvwRepeat;
	public int res_drawable_repeatOff;
	public int res_drawable_repeatOne;
	public int res_drawable_repeatAll;
	public boolean More_Apps_Corousel_Required;
	public int res_id_linlayMoreApps;
	public int res_id_rclvwMoreApps;
	public int res_id_tvMoreAppIcon;
	public int fabShejAarti;
	public int fabDhoopAarti;
	public int fabMadhyanaAarti;
	public int fabKakadAarti;
	public int res_fab_menu;
	public boolean Wallpaper_Popup_Required;
	/**
	 * Any class may be stored here; the wildcard type enforces nothing about it.
	 */
	public Class<?> campaignClass;
	public boolean bAdmobBanner;
	public boolean Admob_Banner_Required;
	public String strAdMobBannerUnitId;
	public String strFBBannerUnitId;
}
