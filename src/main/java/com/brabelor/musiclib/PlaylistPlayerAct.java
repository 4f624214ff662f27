package com.brabelor.musiclib;

/**
 * Plays the songs of the device playlist named by the "PLAYLIST_NAME" extra.
 */
public class PlaylistPlayerAct extends BaseActivity {
}
