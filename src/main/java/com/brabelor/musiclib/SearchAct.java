package com.brabelor.musiclib;

import android.app.Activity;

import com.brabelor.musiclib.entity.SearchEntity;

/**
 * The first version's song search; the app configures it but no screen opens it.
 */
public class SearchAct extends Activity {

	public static SearchEntity searchEntity;

	public static void initActivity(SearchEntity searchEntity) {
		SearchAct.searchEntity = searchEntity;
	}
}
