/*
 * Covers the screen with a ViewPager of full wallpapers that advances on its own until the view is
 * destroyed. onCreateView fills the pager from the arguments, wires the close button and, for a
 * non-empty list, posts pageSwiper once; pageSwiper then reposts itself after every move, and
 * onDestroyView removes it. The static wallpaperPopupEnt must be set through initFragment before
 * the view is created, since it supplies all layouts, ids and drawables.
 */
package com.brabelor.musiclib.v2.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.WallpaperPopupEnt;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The wallpapers of the arguments' WALLPAPER_LIST over the screen, paging by themselves every
 * AppConstants.WALLPAPER_POPUP_PAGE_SWIPE_TIME seconds, from the last back to the first; the
 * close button removes it.
 */
public class WallpaperPopupFragment extends Fragment {

	public static final String TAG = "WallpaperPopupFragment";

	public static WallpaperPopupEnt wallpaperPopupEnt;

	public static void initFragment(WallpaperPopupEnt wallpaperPopupEnt) {
		WallpaperPopupFragment.wallpaperPopupEnt = wallpaperPopupEnt;
	}

	ArrayList<WallpapersCls> alWallpapers = new ArrayList<WallpapersCls>();
	ViewPager vpWallpaper;
	/**
	 * Created along with the fragment, so it posts to the looper of the thread that constructed
	 * the fragment.
	 */
	final Handler handler = new Handler();

	private final Runnable pageSwiper = new Runnable() {
		@Override
		public void run() {
			// The modulo wraps the page: with 3 wallpapers the pages go 0, 1, 2, 0. An empty list
			// would divide by zero here, which is why the swiper is only started when the list is
			// non-empty.
			vpWallpaper.setCurrentItem((vpWallpaper.getCurrentItem() + 1) % alWallpapers.size());
			// Multiplying by 1000L turns seconds into milliseconds in long arithmetic.
			handler.postDelayed(this, AppConstants.WALLPAPER_POPUP_PAGE_SWIPE_TIME * 1000L);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(wallpaperPopupEnt.res_layout_wallpaper_popup_screen, container, false);
		// the screen below takes no touches while the popup covers it
		v.setClickable(true);
		if (getArguments() != null && getArguments().containsKey(BaseAct.WALLPAPER_LIST)) {
			alWallpapers = getArguments().getParcelableArrayList(BaseAct.WALLPAPER_LIST);
		}
		vpWallpaper = (ViewPager) v.findViewById(wallpaperPopupEnt.res_id_vp_wallpaper);
		vpWallpaper.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return alWallpapers.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so plain identity is
				// the test.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View itemView = LayoutInflater.from(container.getContext())
						.inflate(wallpaperPopupEnt.res_layout_wallpaper_popup_pager_item, container, false);
				ImageView imgvwWallpaper = (ImageView) itemView.findViewById(wallpaperPopupEnt.res_id_iv_wallpaper_item);
				// Loads the full wallpaper link rather than a thumbnail, with the app icon shown
				// until it arrives.
				Picasso.with(container.getContext()).load(alWallpapers.get(position).getStrWLink())
						.placeholder(wallpaperPopupEnt.res_drawable_app_icon).into(imgvwWallpaper);
				container.addView(itemView);
				return itemView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		v.findViewById(wallpaperPopupEnt.res_id_iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// commitAllowingStateLoss lets the removal go through even after the activity has
				// saved its state, where commit would throw.
				getFragmentManager().beginTransaction().remove(WallpaperPopupFragment.this).commitAllowingStateLoss();
			}
		});
		if (!alWallpapers.isEmpty()) {
			handler.postDelayed(pageSwiper, AppConstants.WALLPAPER_POPUP_PAGE_SWIPE_TIME * 1000L);
		}
		return v;
	}

	@Override
	public void onDestroyView() {
		// Stops the self-reposting swiper; without this it would keep moving a pager whose view is
		// gone.
		handler.removeCallbacks(pageSwiper);
		super.onDestroyView();
	}
}
