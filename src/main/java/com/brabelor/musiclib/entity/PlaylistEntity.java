package com.brabelor.musiclib.entity;

/**
 * Layout, view ids and options of the device playlists screen (PlaylistAct),
 * set by the app before the screen opens. The playlist player shows its songs in the same layouts.
 */
public class PlaylistEntity {
	public int res_layout_playlist_screen;
	public int res_id_lstvwPlaylist;
	public int res_layout_playlist_list_item;
	public int res_id_txtvwPlaylistTitle;
	public String headerText;
}
