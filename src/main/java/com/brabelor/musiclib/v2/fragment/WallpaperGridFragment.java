package com.brabelor.musiclib.v2.fragment;

import android.support.v4.app.Fragment;

import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;

/**
 * The wallpapers in a grid.
 */
public class WallpaperGridFragment extends Fragment {

	public static WallpaperGridEnt wallpaperGridEnt;

	public static void initFragment(WallpaperGridEnt wallpaperGridEnt) {
		WallpaperGridFragment.wallpaperGridEnt = wallpaperGridEnt;
	}
}
