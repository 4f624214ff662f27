package com.brabelor.musiclib.v2.fragment;

import android.support.v4.app.Fragment;

import com.brabelor.musiclib.v2.entity.AboutUsEnt;

/**
 * The about page.
 */
public class AboutUsFragment extends Fragment {

	public static AboutUsEnt aboutUsEnt;

	public static void initAboutUsFragment(AboutUsEnt aboutUsEnt) {
		AboutUsFragment.aboutUsEnt = aboutUsEnt;
	}
}
