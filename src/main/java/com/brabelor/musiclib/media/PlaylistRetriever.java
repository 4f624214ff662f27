package com.brabelor.musiclib.media;

import android.content.ContentResolver;

import com.brabelor.musiclib.template.AudioCls;

import java.util.ArrayList;

/**
 * Reads and changes the device's playlists in the media store.
 */
public class PlaylistRetriever {

	ContentResolver contentResolver;

	public PlaylistRetriever(ContentResolver contentResolver) {
		this.contentResolver = contentResolver;
	}

	public ArrayList<String> getAllPlaylists() {
		return new ArrayList<String>();
	}

	public ArrayList<AudioCls> getAllSongs(String strPlaylistName) {
		return new ArrayList<AudioCls>();
	}

	public boolean clearPlaylist(String strPlaylistName) {
		return false;
	}

	public boolean deletePlaylist(String strPlaylistName) {
		return false;
	}
}
