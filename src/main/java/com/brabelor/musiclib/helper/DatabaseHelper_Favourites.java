/*
 * Stores favourite songs in one SQLite table, one row per stream link, which the table keeps
 * unique and not null. readSong turns a row into an AudioCls by column position, and getSong and
 * getAllSongs build their results through it. addSong calls both of them to refuse a repeat or a
 * full list before it inserts, and deleteSong removes a row by the same link.
 */
package com.brabelor.musiclib.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;

import java.util.ArrayList;

/**
 * The favourite songs, kept in SQLite and found by their link. At most
 * AppConstants.iFavSongsLimit songs are kept.
 */
public class DatabaseHelper_Favourites extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "favourites.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_FAVOURITES = "favourites";
	/**
	 * This order fixes the indexes readSong reads, so a column added or moved here must change
	 * there too; the table's own _id is left out.
	 */
	private static final String[] COLUMNS = { "id", "title", "album", "artist", "composer",
			"tlink", "slink", "slink_low", "slink_mid", "dura" };

	public DatabaseHelper_Favourites(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because the link is UNIQUE, a second row with the same link also fails in the database
		// itself, and _id AUTOINCREMENT gives the insertion order that getAllSongs sorts by.
		db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "id INTEGER, title TEXT, album TEXT, artist TEXT, composer TEXT, tlink TEXT, "
				+ "slink TEXT UNIQUE NOT NULL, slink_low TEXT, slink_mid TEXT, dura TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Reads the cursor's current row by position in COLUMNS, e.g. index 6 is slink; the cursor
	 * must already be on a row.
	 */
	private AudioCls readSong(Cursor cursor) {
		AudioCls audioCls = new AudioCls();
		audioCls.setiId(cursor.getInt(0));
		audioCls.setStrTitle(cursor.getString(1));
		audioCls.setStrAlbum(cursor.getString(2));
		audioCls.setStrArtist(cursor.getString(3));
		audioCls.setStrComposer(cursor.getString(4));
		audioCls.setStrTlink(cursor.getString(5));
		audioCls.setStrSLink(cursor.getString(6));
		audioCls.setStrSLinkLow(cursor.getString(7));
		audioCls.setStrSLinkMid(cursor.getString(8));
		audioCls.setStrDura(cursor.getString(9));
		return audioCls;
	}

	/**
	 * @return the favourite song with this link, or null when it is not a favourite
	 */
	public AudioCls getSong(String strSLink) {
		// No row can have a null link, since the column is NOT NULL, so null is answered without a
		// query.
		if (strSLink == null) {
			return null;
		}
		Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITES, COLUMNS, "slink = ?",
				new String[] { strSLink }, null, null, null);
		try {
			// Only the first row is read, and since the link is unique there is at most one.
			return cursor.moveToFirst() ? readSong(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * @return the favourite songs, oldest first
	 */
	public ArrayList<AudioCls> getAllSongs() {
		ArrayList<AudioCls> alSongs = new ArrayList<AudioCls>();
		Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITES, COLUMNS, null, null, null,
				null, "_id");
		try {
			while (cursor.moveToNext()) {
				alSongs.add(readSong(cursor));
			}
		} finally {
			cursor.close();
		}
		return alSongs;
	}

	/**
	 * @return false when the song has no link, is a favourite already or the list is full
	 */
	public boolean addSong(AudioCls audioCls) {
		// The checks run in order and stop at the first that holds, so getSong never gets a null
		// link; the count reads every row, e.g. with a limit of 50 and 50 stored, the song is
		// refused.
		if (audioCls.getStrSLink() == null || getSong(audioCls.getStrSLink()) != null
				|| getAllSongs().size() >= AppConstants.iFavSongsLimit) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("id", audioCls.getiId());
		values.put("title", audioCls.getStrTitle());
		values.put("album", audioCls.getStrAlbum());
		values.put("artist", audioCls.getStrArtist());
		values.put("composer", audioCls.getStrComposer());
		values.put("tlink", audioCls.getStrTlink());
		values.put("slink", audioCls.getStrSLink());
		values.put("slink_low", audioCls.getStrSLinkLow());
		values.put("slink_mid", audioCls.getStrSLinkMid());
		values.put("dura", audioCls.getStrDura());
		// insert returns -1 when the row cannot be written, for instance when the unique link is
		// already there.
		return getWritableDatabase().insert(TABLE_FAVOURITES, null, values) != -1;
	}

	/**
	 * @return whether a favourite with the song's link was removed
	 */
	public boolean deleteSong(AudioCls audioCls) {
		if (audioCls.getStrSLink() == null) {
			return false;
		}
		// delete returns the number of rows removed, at most one here since the link is unique.
		return getWritableDatabase().delete(TABLE_FAVOURITES, "slink = ?",
				new String[] { audioCls.getStrSLink() }) > 0;
	}
}
