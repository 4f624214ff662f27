package com.brabelor.musiclib;

import android.app.Activity;

/**
 * The first version's paged song list, named by the home items; the base screen shows its fragment instead.
 */
public class SongListPagerAct extends Activity {
}
