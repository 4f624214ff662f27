package com.brabelor.musiclib.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Playlists;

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

	/**
	 * @return the names of the device's playlists, in alphabetical order
	 */
	public ArrayList<String> getAllPlaylists() {
		ArrayList<String> alPlaylist = new ArrayList<String>();
		Cursor cursor = contentResolver.query(Playlists.EXTERNAL_CONTENT_URI,
				new String[] { Playlists.NAME }, null, null, Playlists.NAME);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				alPlaylist.add(cursor.getString(0));
			}
			cursor.close();
		}
		return alPlaylist;
	}

	/**
	 * @return the songs of the named playlist in their play order; empty when there is no such
	 *         playlist
	 */
	public ArrayList<AudioCls> getAllSongs(String strPlaylistName) {
		ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
		long lPlaylistId = getPlaylistId(strPlaylistName);
		if (lPlaylistId < 0) {
			return alAudio;
		}
		Cursor cursor = contentResolver.query(getMembersUri(lPlaylistId), new String[] { Playlists.Members.AUDIO_ID,
				Playlists.Members.TITLE, Playlists.Members.ARTIST, Playlists.Members.ALBUM, Playlists.Members.DATA },
				null, null, Playlists.Members.PLAY_ORDER);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AudioCls audioCls = new AudioCls();
				audioCls.setiId(cursor.getInt(0));
				audioCls.setStrTitle(cursor.getString(1));
				audioCls.setStrArtist(cursor.getString(2));
				audioCls.setStrAlbum(cursor.getString(3));
				audioCls.setStrSLink(cursor.getString(4));
				alAudio.add(audioCls);
			}
			cursor.close();
		}
		return alAudio;
	}

	/**
	 * Takes every song out of the named playlist, which stays.
	 * 
	 * @return false when there is no such playlist
	 */
	public boolean clearPlaylist(String strPlaylistName) {
		long lPlaylistId = getPlaylistId(strPlaylistName);
		if (lPlaylistId < 0) {
			return false;
		}
		contentResolver.delete(getMembersUri(lPlaylistId), null, null);
		return true;
	}

	/**
	 * @return false when there is no such playlist
	 */
	public boolean deletePlaylist(String strPlaylistName) {
		return contentResolver.delete(Playlists.EXTERNAL_CONTENT_URI,
				Playlists.NAME + " = ?", new String[] { strPlaylistName }) > 0;
	}

	private static Uri getMembersUri(long lPlaylistId) {
		return Playlists.Members.getContentUri("external", lPlaylistId);
	}

	/**
	 * @return the media store's id of the named playlist, or -1 when there is none
	 */
	private long getPlaylistId(String strPlaylistName) {
		long lPlaylistId = -1;
		Cursor cursor = contentResolver.query(Playlists.EXTERNAL_CONTENT_URI,
				new String[] { Playlists._ID }, Playlists.NAME + " = ?",
				new String[] { strPlaylistName }, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				lPlaylistId = cursor.getLong(0);
			}
			cursor.close();
		}
		return lPlaylistId;
	}
}
