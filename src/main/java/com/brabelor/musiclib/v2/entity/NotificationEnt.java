package com.brabelor.musiclib.v2.entity;

/**
 * Icons and texts of the notification BaseAct shows while a song plays, set by the app before
 * the screen opens.
 */
public class NotificationEnt {
	public int Small_Icon_Res_ID;
	public int res_drawable_Large_icon;
	public String Content_Text;
	public String Content_Title;
	public String Content_Ticker;
	public String HomeActClass;
}
