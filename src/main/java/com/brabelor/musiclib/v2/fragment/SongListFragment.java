package com.brabelor.musiclib.v2.fragment;

import android.support.v4.app.Fragment;

import com.brabelor.musiclib.v2.entity.SongListEnt;

/**
 * A plain song list; the app configures it but no home item shows it.
 */
public class SongListFragment extends Fragment {

	public static SongListEnt songListEnt;

	public static void initFragment(SongListEnt songListEnt) {
		SongListFragment.songListEnt = songListEnt;
	}
}
