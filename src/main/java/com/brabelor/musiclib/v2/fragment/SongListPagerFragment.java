/*
 * Splits alAudio into ViewPager pages of single_list_size songs, each page a RecyclerView with its
 * own adapter over a copy of its slice. Every live page adapter is kept in alPageAdapters, so one
 * refreshRows call rebinds them all; pages add their adapter when created and remove it when
 * destroyed. Row events arrive through PagerItemControlListener and are passed to the host
 * BaseAct. The activity's download callbacks arrive through DownloadListener, and each is followed
 * by a refresh.
 */
package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.PagerItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.adapter.SongPagerRVListItemsAdapter;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;
import com.brabelor.musiclib.v2.listener.DownloadListener;

import java.util.ArrayList;

/**
 * The songs of a home item in pages of single_list_size rows, with a page indicator and arrows.
 * Row taps go to the base screen's player; layout and view ids come from the entity set through
 * initFragment before the fragment is created.
 */
public class SongListPagerFragment extends Fragment implements PagerItemControlListener, DownloadListener {

	public static SongListPagerEnt songListPagerEnt;

	/**
	 * Set in onAttach; the host must be a BaseAct, or the cast throws ClassCastException.
	 */
	BaseAct activity;
	/**
	 * Starts empty, so a fragment without the AUDIO_LIST argument still has a list to page.
	 */
	ArrayList<AudioCls> alAudio = new ArrayList<AudioCls>();
	/**
	 * Holds the adapters of the pages the ViewPager has instantiated; it changes as the pager
	 * creates and destroys pages.
	 */
	ArrayList<SongPagerRVListItemsAdapter> alPageAdapters = new ArrayList<SongPagerRVListItemsAdapter>();
	ViewPager vwpgrSongs;
	TextView txtvwPageIndicator;
	ImageView imgvwLeftArrow, imgvwRightArrow;

	public static void initFragment(SongListPagerEnt songListPagerEnt) {
		SongListPagerFragment.songListPagerEnt = songListPagerEnt;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseAct) activity;
		this.activity.setDownloadListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (songListPagerEnt == null) {
			Toast.makeText(activity, AppConstants.EntityNotAvailable, Toast.LENGTH_SHORT).show();
			return null;
		}
		View v = inflater.inflate(songListPagerEnt.res_layout_songs_list_pager_screen, container, false);
		// Replaces the empty list only when the arguments carry AUDIO_LIST.
		if (getArguments() != null && getArguments().containsKey(BaseAct.AUDIO_LIST)) {
			alAudio = getArguments().getParcelableArrayList(BaseAct.AUDIO_LIST);
		}
		if (alAudio.isEmpty()) {
			Toast.makeText(activity, AppConstants.DataNotAvailable, Toast.LENGTH_SHORT).show();
		}
		vwpgrSongs = (ViewPager) v.findViewById(songListPagerEnt.res_id_vwpgrSongs);
		txtvwPageIndicator = (TextView) v.findViewById(songListPagerEnt.res_id_txtvwPageIndicator);
		imgvwLeftArrow = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwLeftArrow);
		imgvwRightArrow = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwRightArrow);
		ImageView imgvwSearchIcon = (ImageView) v.findViewById(songListPagerEnt.res_id_imgvwSearchIcon);
		imgvwSearchIcon.setImageResource(songListPagerEnt.res_drawable_searchIcon);
		imgvwSearchIcon.setVisibility(songListPagerEnt.Search_Required ? View.VISIBLE : View.GONE);

		// The page count is computed once and captured by the adapter and the page listener, so it
		// stays fixed for the life of this view.
		final int iPages = getPageCount();
		vwpgrSongs.setAdapter(new SongsPagerAdapter(iPages));
		vwpgrSongs.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPageIndicator(position, iPages);
			}
		});
		imgvwLeftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each arrow steps one page; showPageIndicator hides any arrow that would leave
				// the range.
				vwpgrSongs.setCurrentItem(vwpgrSongs.getCurrentItem() - 1);
			}
		});
		imgvwRightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vwpgrSongs.setCurrentItem(vwpgrSongs.getCurrentItem() + 1);
			}
		});
		// With a single page, the indicator row and its arrows are removed entirely.
		v.findViewById(songListPagerEnt.res_id_rl_page_count_layout)
				.setVisibility(iPages > 1 ? View.VISIBLE : View.GONE);
		// Shows the first page's state before any page change is reported.
		showPageIndicator(0, iPages);
		return v;
	}

	private int getPageCount() {
		int iSize = songListPagerEnt.single_list_size;
		// Ceiling division with a floor of one page: 25 songs at 10 per page give (25 + 9) / 10 =
		// 3. No songs give 0 from the division, which is raised to 1 so the pager still has a
		// page.
		return Math.max(1, (alAudio.size() + iSize - 1) / iSize);
	}

	private void showPageIndicator(int iPage, int iPages) {
		// Pages are numbered from 1: index 0 of 3 reads "1 / 3", with the left arrow hidden and
		// the right one shown. INVISIBLE keeps the arrows' space.
		txtvwPageIndicator.setText((iPage + 1) + " / " + iPages);
		imgvwLeftArrow.setVisibility(iPage > 0 ? View.VISIBLE : View.INVISIBLE);
		imgvwRightArrow.setVisibility(iPage + 1 < iPages ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Rebinds the rows of every page, after the player or a download changed.
	 */
	void refreshRows() {
		for (SongPagerRVListItemsAdapter adapter : alPageAdapters) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers again and rebinds on resume, so the rows show play and download changes made
		// while this fragment was not in front.
		activity.setDownloadListener(this);
		refreshRows();
	}

	@Override
	public void onPagerItemPlayPauseClicked(int pos, ArrayList<AudioCls> alAudio) {
		// Sets the favourite-list flag to 0 before playback starts; FavouriteListFragment
		// overrides this method and sets 1 afterwards.
		FavouriteListActivity.FAVOURITE_LIST_ID = 0;
		activity.onListItemPlayPause(alAudio, pos);
		refreshRows();
	}

	@Override
	public void onPagerItemDownloadClicked(int pos, ArrayList<AudioCls> alAudio) {
		// The listener is set again before each download, so that download's callbacks reach this
		// fragment.
		activity.setDownloadListener(this);
		// alAudio here is the parameter, which shadows the fragment's field; the song is looked up
		// at pos in whatever list the caller passed.
		activity.startItemDownloading(pos, alAudio.get(pos).getStrSLink());
		refreshRows();
	}

	@Override
	public void onPagerItemCancelClicked(int pos, ArrayList<AudioCls> alAudio) {
		activity.cancelItemDownloading(alAudio.get(pos).getStrSLink());
		refreshRows();
	}

	@Override
	public void onPagerItemRingtoneClicked(int pos, ArrayList<AudioCls> alAudio) {
		activity.setRingtone(alAudio.get(pos));
	}

	@Override
	public void onItemShareClicked(int pos, String strTitle) {
		activity.createShareIntent(strTitle);
	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {
		// Any status change rebinds the rows of every live page.
		refreshRows();
	}

	@Override
	public void onItemDownloadProgressChanged(String url, int iProgress) {
		// Every progress tick rebinds the rows of every live page as well.
		refreshRows();
	}

	/**
	 * One page of songs each, as a RecyclerView of rows.
	 */
	class SongsPagerAdapter extends PagerAdapter {

		final int iPages;

		SongsPagerAdapter(int iPages) {
			this.iPages = iPages;
		}

		@Override
		public int getCount() {
			return iPages;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so a view matches only
			// itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = LayoutInflater.from(activity).inflate(songListPagerEnt.res_layout_songs_pager_item,
					container, false);
			RecyclerView rclvwSongs = (RecyclerView) page.findViewById(songListPagerEnt.res_id_rclvwSongs);
			rclvwSongs.setLayoutManager(new LinearLayoutManager(activity));
			int iSize = songListPagerEnt.single_list_size;
			// Copies the slice, so the page's list is not a subList view onto alAudio. Example: 25
			// songs at 10 per page, position 2 gives subList(20, min(25, 30)), which holds 5
			// songs.
			ArrayList<AudioCls> alPage = new ArrayList<AudioCls>(alAudio.subList(position * iSize,
					Math.min(alAudio.size(), (position + 1) * iSize)));
			SongPagerRVListItemsAdapter adapter = new SongPagerRVListItemsAdapter(activity, alPage,
					songListPagerEnt);
			adapter.setPagerItemControlListener(SongListPagerFragment.this);
			adapter.setPagerPosition(position);
			rclvwSongs.setAdapter(adapter);
			alPageAdapters.add(adapter);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View page = (View) object;
			// The page's adapter leaves alPageAdapters along with its view, so refreshRows skips
			// destroyed pages.
			alPageAdapters.remove(((RecyclerView) page.findViewById(songListPagerEnt.res_id_rclvwSongs)).getAdapter());
			container.removeView(page);
		}
	}
}
