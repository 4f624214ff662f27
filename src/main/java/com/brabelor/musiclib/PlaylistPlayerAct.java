package com.brabelor.musiclib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brabelor.musiclib.entity.PlaylistEntity;
import com.brabelor.musiclib.media.PlaylistRetriever;
import com.brabelor.musiclib.template.AudioCls;

import java.util.ArrayList;

/**
 * Plays the songs of the device playlist named by the "PLAYLIST_NAME" extra: shows their titles
 * under the playlist's name, in the playlist screen's layouts, and plays the one tapped through
 * the shared player.
 */
public class PlaylistPlayerAct extends BaseActivity {

	public static final String PLAYLIST_NAME = "PLAYLIST_NAME";

	ArrayList<AudioCls> alAudio;
	ListView lstvwSongs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlaylistEntity playlistEntity = PlaylistAct.playlistEntity;
		if (isFinishing() || playlistEntity == null) {
			finish();
			return;
		}
		childActivity = PlaylistPlayerAct.class;
		Intent intent = getIntent();
		String strPlaylistName = intent.getStringExtra(PLAYLIST_NAME);
		// the playlist is a list of its own, numbered after the artists
		LIST_ARTIST_ID = intent.getIntExtra("LIST_ARTIST_ID", LIST_ARTIST_ID);
		NUM_OF_ARTIST = intent.getIntExtra("NUM_OF_ARTIST", NUM_OF_ARTIST);
		BASE_ARTIST_ID = intent.getIntExtra("BASE_ARTIST_ID", BASE_ARTIST_ID);

		alAudio = new PlaylistRetriever(getContentResolver()).getAllSongs(strPlaylistName);
		ArrayList<String> alTitles = new ArrayList<String>();
		for (AudioCls audioCls : alAudio) {
			alTitles.add(audioCls.getStrTitle());
		}
		setContentView(playlistEntity.res_layout_playlist_screen);
		txtvwHeaderTitle.setText(strPlaylistName);
		lstvwSongs = (ListView) findViewById(playlistEntity.res_id_lstvwPlaylist);
		lstvwSongs.setAdapter(new ArrayAdapter<String>(this, playlistEntity.res_layout_playlist_list_item,
				playlistEntity.res_id_txtvwPlaylistTitle, alTitles));
		lstvwSongs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				playSongs(alAudio, pos);
			}
		});
	}
}
