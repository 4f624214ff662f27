package com.brabelor.musiclib.v2.fragment;

import android.support.v4.app.Fragment;

import com.brabelor.musiclib.v2.entity.WallpaperPopupEnt;

/**
 * The wallpapers paging by themselves over the screen.
 */
public class WallpaperPopupFragment extends Fragment {

	public static WallpaperPopupEnt wallpaperPopupEnt;

	public static void initFragment(WallpaperPopupEnt wallpaperPopupEnt) {
		WallpaperPopupFragment.wallpaperPopupEnt = wallpaperPopupEnt;
	}
}
