package com.brabelor.musiclib.v2.fragment;

import android.support.v4.app.Fragment;

import com.brabelor.musiclib.v2.entity.FavouriteListEnt;

/**
 * The favourite songs.
 */
public class FavouriteListFragment extends Fragment {

	public static FavouriteListEnt favouriteListEnt;

	public static void initFavouriteListFragment(FavouriteListEnt favouriteListEnt) {
		FavouriteListFragment.favouriteListEnt = favouriteListEnt;
	}
}
