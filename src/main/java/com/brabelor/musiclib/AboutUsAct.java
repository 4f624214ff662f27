package com.brabelor.musiclib;

import android.app.Activity;

/**
 * The first version's about page, named by the home items; the base screen shows its fragment instead.
 */
public class AboutUsAct extends Activity {
}
