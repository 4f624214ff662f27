/*
 * Plain public fields read by SongListPagerFragment and its page adapter; FavouriteListFragment
 * also builds one field by field from its own entity. Unassigned ids stay 0 and flags stay false.
 */
package com.brabelor.musiclib.v2.entity;

import android.graphics.Typeface;

/**
 * Layout, view ids and options of the paged song list (SongListPagerFragment),
 * set by the app before the screen opens.
 */
public class SongListPagerEnt {
	public String headerText;
	public int res_layout_songs_list_pager_screen;
	public int res_id_vwpgrSongs;
	public int res_id_txtvwPageIndicator;
	public int res_id_imgvwLeftArrow;
	public int res_id_imgvwRightArrow;
	public int res_id_rl_page_count_layout;
	/**
	 * The layout of one page, which must contain res_id_rclvwSongs;
	 * res_layout_songs_pager_list_item below is the layout of a single row.
	 */
	public int res_layout_songs_pager_item;
	public int res_id_rclvwSongs;
	public int res_layout_songs_pager_list_item;
	public int res_id_txtvwSongTitle;
	public int res_id_txtvwSongArtist;
	public int res_id_progBarDownload;
	public int res_id_imgvwSongPlayPause;
	public int res_id_imgvwSongDownload;
	public int res_id_imgvwDownloadCancel;
	public int res_id_imgvwSongFavourite;
	public boolean Item_Ringtone_Required;
	public int res_id_imgvwSongRingtone;
	public boolean Typeface_Required;
	public Typeface typeface;
	public boolean bShowAlbumName;
	public boolean Item_Play_Pause_Required;
	public int res_color_item_highlight;
	public int res_color_item_normal;
	public int res_drawable_list_play;
	public int res_drawable_list_pause;
	public boolean setAllCaps;
	public boolean Exit_From_Here;
	public boolean Favourite_Required;
	public int res_drawable_favourite_selected;
	public int res_drawable_favourite_normal;
	public boolean showAdOnSongListItemClicked;
	/**
	 * Rows per page; it must be above zero, because the page count divides by it. Example: 25
	 * songs at 10 per page give 3 pages, the last holding 5.
	 */
	public int single_list_size;
	/**
	 * Shows the search icon, or removes it with GONE; its image is res_drawable_searchIcon.
	 */
	public boolean Search_Required;
	public int res_id_imgvwSearchIcon;
	public int res_drawable_searchIcon;
	public int res_id_imgvwSongShare;
	public boolean Item_Share_Required;
}
