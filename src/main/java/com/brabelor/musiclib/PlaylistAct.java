/*
 * Lists the device's playlists, read through a PlaylistRetriever over the content resolver, and
 * lets the user open, play, clear or delete one. A caller must store the layout and id bundle with
 * initPlaylistAct before launch, or the screen closes with a toast. Tapping a row opens the
 * playlist player for that name; a long press opens an options dialog whose choice index goes to
 * onOptionClicked. The list and its adapter are rebuilt by refreshPlaylistAdapter on create, on
 * every resume and after a successful clear or delete.
 */
package com.brabelor.musiclib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brabelor.musiclib.entity.PlaylistEntity;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.helper.PlayListAdapter;
import com.brabelor.musiclib.media.PlaylistRetriever;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;

import java.util.ArrayList;

public class PlaylistAct extends BaseActivity {

	ArrayList<String> alPlaylist;
	PlaylistRetriever playlistRetriever;
	ListView lstvwPlaylist;
	private PlaylistEntity mPlaylistEntity;
	private Context cntxt;
	/**
	 * Order matters: onOptionClicked switches on the index of these labels, 0 to play, 1 to clear,
	 * 2 to delete.
	 */
	private String[] Options_Items = { "Play Songs", "Clear Playlist",
			"Delete Playlist" };
	public static PlaylistEntity playlistEntity;
	public static void initPlaylistAct(PlaylistEntity playlistEntity)
	{
		PlaylistAct.playlistEntity = playlistEntity;
	}

	PlayListAdapter mPlayListAdapter;
	Utilities mUtilities;

	/**
	 * Empties the old list, which the current adapter still holds, then replaces it with a fresh
	 * query and a new adapter; if the retriever is null the list is left cleared.
	 */
	private void refreshPlaylistAdapter() {
		if (alPlaylist != null) {
			alPlaylist.clear();
		}
		if (playlistRetriever != null) {
			alPlaylist = playlistRetriever.getAllPlaylists();
			mPlayListAdapter = new PlayListAdapter(alPlaylist, cntxt,mPlaylistEntity,
					this);
			lstvwPlaylist.setAdapter(mPlayListAdapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		childActivity = PlaylistAct.class;
		cntxt = this;
		mUtilities = new Utilities(cntxt);

		playlistRetriever = new PlaylistRetriever(getContentResolver());

	    if (playlistEntity != null)
	    {
	    	mPlaylistEntity = playlistEntity;
	    	
	    }
	    if(mPlaylistEntity != null)
	    {
		setContentView(mPlaylistEntity.res_layout_playlist_screen);

		lstvwPlaylist = (ListView) findViewById(mPlaylistEntity.res_id_lstvwPlaylist);

		txtvwHeaderTitle.setText(mPlaylistEntity.headerText);

		refreshPlaylistAdapter();

		// An empty result only shows a notice; the screen stays open and the listeners below are
		// still attached.
		if (alPlaylist.size() <= 0) {
			mUtilities.showDialog("Playlist is Empty.", this);
		}

		lstvwPlaylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The songs are fetched only to check that the playlist is not empty; the player
				// receives the playlist name rather than this list.
				ArrayList<AudioCls> list = playlistRetriever
						.getAllSongs(alPlaylist.get(pos));

				if (list != null && list.size() > 0) {
					Intent intent = new Intent(PlaylistAct.this,
							PlaylistPlayerAct.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					// Playlists are numbered after the regular artists
					intent.putExtra("LIST_ARTIST_ID", pos
							+ NUM_OF_ARTIST);
					// With 10 artists and 3 playlists, tapping the second row sends LIST_ARTIST_ID
					// 11 and NUM_OF_ARTIST 13.
					intent.putExtra("NUM_OF_ARTIST",
							NUM_OF_ARTIST + alPlaylist.size());

					intent.putExtra("BASE_ARTIST_ID",
							BASE_ARTIST_ID);
					intent.putExtra("PLAYLIST_NAME",
							alPlaylist.get(pos));
					startActivity(intent);
				} else {
					Toast.makeText(cntxt, "Playlist is empty",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		lstvwPlaylist
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int pos, long id) {

						showOptionsDialog(pos);
						// Consumed, so the finger's lifting does not also tap the row.
						return true;
					}
				});
	    }else
	    {
			// Without an entity there is no layout to show, so the notification is removed and the
			// activity closes.
			Toast.makeText(cntxt, AppConstants.EntityNotAvailable,
					Toast.LENGTH_SHORT).show();
			removeNotification();
			finish();	    }

	}

	protected void onOptionClicked(int which, int list_position) {
		String playlistName = alPlaylist.get(list_position);
		switch (which) {
		case 0:
			// The playlist's songs replace the inherited song queue, and the first song's title
			// and URL become current.
			alBaseAudio = playlistRetriever.getAllSongs(playlistName);
			if (alBaseAudio.size() > 0) {
				iPosition = 0;
				strTitle = alBaseAudio.get(iPosition).getStrTitle();
				txtvwTitle.setText(strTitle);
				strSongURL = alBaseAudio.get(iPosition).getStrSLink();
				// Any current playback is stopped and reset and the seek bar zeroed before the
				// play/pause button's own click handler runs with the new song set.
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying())
						mediaPlayer.stop();

					bSongPlaying = false;

					mediaPlayer.reset();

					skBar.setProgress(0);
					skBar.setSecondaryProgress(0);
				}

				removeNotification();
				imgvwPlayPause.performClick();
			} else {
				Toast.makeText(this, "Playlist is Empty",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 1:
			// The list is refreshed and a toast shown only when the retriever reports success; on
			// failure nothing changes on screen.
			if (playlistRetriever.clearPlaylist(playlistName)) {
				Toast.makeText(this, "Playlist Cleared",
						Toast.LENGTH_SHORT).show();
				refreshPlaylistAdapter();
			}
			break;

		case 2:
			if (playlistRetriever.deletePlaylist(playlistName)) {
				Toast.makeText(this, "Playlist Deleted",
						Toast.LENGTH_SHORT).show();
				refreshPlaylistAdapter();
			}
			break;

		default:
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the playlists each time the screen returns, so changes made on other screens
		// show up.
		refreshPlaylistAdapter();
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			AnalyticsHelper.getInstance(this).onStart(
					AppConstants.Google_Analytics_ID,
					"Playlist Screen");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		AnalyticsHelper.getInstance(this).onStop(
				"Playlist Screen");
		super.onStop();
	}

	/**
	 * list_position is captured as final so the dialog's listener acts on the row that was
	 * long-pressed.
	 */
	public void showOptionsDialog(final int list_position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Playlist Options");

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item);

		for (String item : Options_Items) {
			arrayAdapter.add(item);
		}

		builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				onOptionClicked(which, list_position);
				d.dismiss();
				d.cancel();
			}
		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog; no option is applied.
				dialog.dismiss();
				dialog.cancel();
			}
		});
		builder.show();
	}

}
