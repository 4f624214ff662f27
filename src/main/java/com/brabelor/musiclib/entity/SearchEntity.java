package com.brabelor.musiclib.entity;

/**
 * Layout, view ids and options of the search screen (SearchAct),
 * set by the app before the screen opens.
 */
public class SearchEntity {
	public int res_layout_search_screen;
	public int res_id_imgvwSearch;
	public int res_id_edtxtvwSearchText;
	public int res_id_adViewBanner;
	public int res_id_lstvwSongs;
	public int res_layout_search_list_item;
	public int res_id_txtvwSongTitle;
	public String res_color_search_highlight;
}
