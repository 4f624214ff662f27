package com.brabelor.musiclib.v2.entity;

/**
 * Layout, view ids and options of the video list (VideoListFragment),
 * set by the app before the screen opens.
 */
public class VideoListEnt {
	public int res_layout_video_screen;
	public int res_layout_video_list_item;
	public int res_id_rclvwVideos;
	public int res_id_txtvwVideoTitle;
	public int res_id_txtvwVideoArtist;
	public int res_id_imgvwVideoDownload;
	public int res_id_imgvwDownloadCancel;
	public int res_id_imgvwVideoThumb;
	public int res_id_progBarDownload;
	public int res_id_frmlayVideoItem;
	public int res_id_txtvwDownloadPercent;
	public String headerText;
	public int res_id_imgvwVideoPlay;
	public int res_drawable_list_play;
	public boolean bShowAlbumName;
	public boolean adMobAdRequired;
	public int res_id_admob_banner;
	public int res_drawable_appIcon;
	public boolean Video_Share_Required;
}
