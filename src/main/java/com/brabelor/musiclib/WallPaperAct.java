package com.brabelor.musiclib;

import android.app.Activity;

/**
 * The first version's wallpaper grid, named by the home items; the base screen shows its fragment instead.
 */
public class WallPaperAct extends Activity {
}
