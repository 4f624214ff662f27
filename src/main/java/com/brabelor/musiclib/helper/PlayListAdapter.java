package com.brabelor.musiclib.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import com.brabelor.musiclib.entity.PlaylistEntity;

import java.util.ArrayList;

/**
 * Shows the names of the device playlists.
 */
public class PlayListAdapter extends ArrayAdapter<String> {

	public PlayListAdapter(ArrayList<String> alPlaylist, Context context, PlaylistEntity playlistEntity,
			Activity activity) {
		super(context, android.R.layout.simple_list_item_1, alPlaylist);
	}
}
