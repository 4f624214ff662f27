/*
 * Plain public fields read by FavouriteListFragment. Its getRowEnt copies the row ids, colours and
 * drawables, along with the ringtone, favourite and album flags, into a SongListPagerEnt for the
 * shared row adapter.
 */
package com.brabelor.musiclib.v2.entity;

/**
 * Layout, view ids and options of the favourites list (FavouriteListFragment),
 * set by the app before the screen opens.
 */
public class FavouriteListEnt {
	public int res_layout_favourite_list_screen;
	public String headerText;
	public int res_layout_favourite_list_item;
	public int res_color_item_highlight;
	public int res_color_item_normal;
	public int res_drawable_list_play;
	public int res_id_rclvwFavouriteSongs;
	public int res_id_imgvwSongPlayPause;
	public int res_id_txtvwSongArtist;
	public int res_id_txtvwSongTitle;
	public int res_id_progBarDownload;
	public boolean Item_Ringtone_Required;
	public int res_id_imgvwRingtone;
	public int res_id_imgvwSongDownload;
	public int res_id_imgvwDownloadCancel;
	public boolean Item_Download_Required;
	public boolean Item_Play_Pause_Required;
	public boolean Exit_From_Here;
	/**
	 * Copied to the row entity as Favourite_Required, not under its own name.
	 */
	public boolean Item_Favourite_Required;
	public int res_id_imgvwSongFavourite;
	public int res_drawable_favourite_normal;
	public int res_drawable_favourite_selected;
	public boolean showAdOnFavListItemClicked;
	public boolean bShowAlbumName;
}
