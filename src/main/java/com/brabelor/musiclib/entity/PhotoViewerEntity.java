package com.brabelor.musiclib.entity;

/**
 * Layout, view ids and options of the wallpaper viewer (PhotoViewerAct),
 * set by the app before the screen opens.
 */
public class PhotoViewerEntity {
	public int res_layout_photoviewer_item;
	public int res_layout_photoviewer_screen;
	public int res_id_viewPager;
	public int res_id_touchimgvwphoto;
	public int res_download_button;
	public boolean showAdOnActivityLaunch;
}
