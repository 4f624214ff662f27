package com.brabelor.musiclib;

import android.app.Activity;

/**
 * The first version's song list; it holds the song options the settings screen offers.
 */
public class SongListAct extends Activity {

	public static String[] Options_Items = { "Play Song", "Download Song", "Set as Ringtone" };
}
