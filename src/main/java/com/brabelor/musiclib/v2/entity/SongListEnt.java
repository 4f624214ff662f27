package com.brabelor.musiclib.v2.entity;

/**
 * Layout, view ids and options of the song list (SongListFragment),
 * set by the app before the screen opens.
 */
public class SongListEnt {
	public int res_layout_song_screen;
	public int res_id_rclvwSongs;
	public int res_layout_song_list_item;
	public int res_id_txtvwSongTitle;
	public int res_id_txtvwSongArtist;
	public int res_id_imgvwSongDownload;
	public int res_id_imgvwDownloadCancel;
	public int res_id_progBarDownload;
	public boolean Item_Play_Pause_Required;
	public boolean Item_Download_Required;
	public int res_color_item_highlight;
	public int res_color_item_normal;
	public boolean bShowAlbumName;
	public boolean Item_Ringtone_Required;
	public int res_id_imgvwRingtone;
	public boolean Show_Play_After_Download;
	public boolean Item_Favourite_Required;
	public int res_id_imgvwSongFavourite;
	public int res_drawable_favourite_normal;
	public int res_drawable_favourite_selected;
	public boolean Item_Share_Required;
}
