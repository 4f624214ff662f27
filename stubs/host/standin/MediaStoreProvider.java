/*
 * Stand-in for the device's media store (not the real MediaProvider, which Robolectric lacks): a
 * content provider for the authority "media" that keeps, in an in-memory SQLite database, the audio
 * rows, the playlists and their members that the app's PlaylistRetriever reads and changes. Device
 * registers it, empty; addPlaylist fills it (the launcher's --playlists option, the tests).
 * See README, "Stand-ins".
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves the media store's external audio, playlist and playlist-member URIs from an in-memory
 * SQLite database that starts empty each time it is created, unlike the device's store, which
 * keeps its rows; a playlist's members are read through a view joined with their songs, and their
 * playlist id comes from the URI's path.
 */
public class MediaStoreProvider extends ContentProvider {

	private static final int AUDIO = 1, PLAYLISTS = 2, MEMBERS = 3;
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI(MediaStore.AUTHORITY, "external/audio/media", AUDIO);
		uriMatcher.addURI(MediaStore.AUTHORITY, "external/audio/playlists", PLAYLISTS);
		uriMatcher.addURI(MediaStore.AUTHORITY, "external/audio/playlists/#/members", MEMBERS);
	}

	private SQLiteDatabase db;

	/** Makes this the device's media store, as the system would have it. */
	public static void register() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/**
	 * Adds a playlist with songs of these titles, whose data are placeholder media on the stand-in
	 * server, as a music app on the phone would.
	 */
	public static void addPlaylist(String strName, String... songTitles) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Playlists.NAME, strName);
		long lPlaylistId = ContentUris.parseId(resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
		for (int i = 0; i < songTitles.length; i++) {
			values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, songTitles[i]);
			values.put(MediaStore.Audio.Media.ARTIST, "Sai Devotees");
			values.put(MediaStore.Audio.Media.ALBUM, strName);
			values.put(MediaStore.Audio.Media.DATA, "http://localhost:" + StandInServer.PORT + "/media/"
					+ songTitles[i].toLowerCase().replace(' ', '_') + ".mp3");
			long lAudioId = ContentUris.parseId(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
			values = new ContentValues();
			values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, lAudioId);
			values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i + 1);
			resolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external", lPlaylistId), values);
		}
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, _data TEXT)");
		db.execSQL("CREATE TABLE audio_playlists (_id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY, playlist_id INTEGER,"
				+ " audio_id INTEGER, play_order INTEGER)");
		// a playlist's members are read with their songs' columns, and go with the playlist
		db.execSQL("CREATE VIEW members AS SELECT m._id AS _id, playlist_id, audio_id, play_order, title, artist,"
				+ " album, _data FROM audio_playlists_map m JOIN audio a ON a._id = m.audio_id");
		db.execSQL("CREATE TRIGGER playlist_cleanup DELETE ON audio_playlists"
				+ " BEGIN DELETE FROM audio_playlists_map WHERE playlist_id = old._id; END");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (uriMatcher.match(uri)) {
		case AUDIO:
			return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
		case PLAYLISTS:
			return db.query("audio_playlists", projection, selection, selectionArgs, null, null, sortOrder);
		case MEMBERS:
			return db.query("members", projection, ofPlaylist(selection), ofPlaylist(uri, selectionArgs), null,
					null, sortOrder);
		default:
			throw new IllegalArgumentException("not in the stand-in media store: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		switch (uriMatcher.match(uri)) {
		case AUDIO:
			return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
		case PLAYLISTS:
			return ContentUris.withAppendedId(uri, db.insert("audio_playlists", null, values));
		case MEMBERS:
			values.put(MediaStore.Audio.Playlists.Members.PLAYLIST_ID, playlistId(uri));
			return ContentUris.withAppendedId(uri, db.insert("audio_playlists_map", null, values));
		default:
			throw new IllegalArgumentException("not in the stand-in media store: " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		switch (uriMatcher.match(uri)) {
		case AUDIO:
			return db.delete("audio", selection, selectionArgs);
		case PLAYLISTS:
			return db.delete("audio_playlists", selection, selectionArgs);
		case MEMBERS:
			return db.delete("audio_playlists_map", ofPlaylist(selection), ofPlaylist(uri, selectionArgs));
		default:
			throw new IllegalArgumentException("not in the stand-in media store: " + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Every update throws here, whereas the real media store changes rows in place, such as a
		// member's play order.
		throw new UnsupportedOperationException("the stand-in media store changes no rows in place");
	}

	@Override
	public String getType(Uri uri) {
		// Gives no MIME type, where the real media store names one for each URI it serves.
		return null;
	}

	private static String playlistId(Uri uri) {
		return uri.getPathSegments().get(3);
	}

	private static String ofPlaylist(String selection) {
		return DatabaseUtils.concatenateWhere("playlist_id = ?", selection);
	}

	private static String[] ofPlaylist(Uri uri, String[] selectionArgs) {
		String[] playlistArgs = { playlistId(uri) };
		return selectionArgs == null ? playlistArgs : DatabaseUtils.appendSelectionArgs(playlistArgs, selectionArgs);
	}
}
