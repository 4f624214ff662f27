package com.brabelor.musiclib.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import com.brabelor.musiclib.entity.PlaylistEntity;

import java.util.ArrayList;

/**
 * Shows the names of the device playlists, one a row, in the entity's row layout.
 */
public class PlayListAdapter extends ArrayAdapter<String> {

	public PlayListAdapter(ArrayList<String> alPlaylist, Context context, PlaylistEntity playlistEntity,
			Activity activity) {
		super(context, playlistEntity.res_layout_playlist_list_item, playlistEntity.res_id_txtvwPlaylistTitle,
				alPlaylist);
	}
}
