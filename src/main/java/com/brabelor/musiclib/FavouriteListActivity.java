package com.brabelor.musiclib;

import android.app.Activity;

/**
 * The first version's favourites list; it tells which list plays.
 */
public class FavouriteListActivity extends Activity {

	/** 1 while the favourites list is the one playing. */
	public static int FAVOURITE_LIST_ID = 0;
}
