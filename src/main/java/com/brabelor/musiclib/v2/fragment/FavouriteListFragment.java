/*
 * Reuses the pager fragment's row handling for a single list. The inherited onAttach stores the
 * BaseAct and registers the download listener, and onCreateView reads the favourites from the
 * database each time the view is built. The one adapter goes into alPageAdapters, so the inherited
 * refreshRows rebinds it on resume and on download events. The parent's onCreateView is never
 * called, so no pager, arrows or page indicator are built.
 */
package com.brabelor.musiclib.v2.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.adapter.SongPagerRVListItemsAdapter;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;

import java.util.ArrayList;

/**
 * The favourite songs, in one list whose rows play, download and unfavourite as the song lists'
 * rows do, through the same handlers.
 * Layout and view ids come from the entity set through initFavouriteListFragment before the
 * fragment is created.
 */
public class FavouriteListFragment extends SongListPagerFragment {

	public static FavouriteListEnt favouriteListEnt;

	public static void initFavouriteListFragment(FavouriteListEnt favouriteListEnt) {
		FavouriteListFragment.favouriteListEnt = favouriteListEnt;
	}

	/**
	 * The rows' layout, ids and options, as the song rows' adapter takes them.
	 */
	private static SongListPagerEnt getRowEnt(FavouriteListEnt favouriteListEnt) {
		// Builds a fresh SongListPagerEnt on each call; any field not assigned here keeps Java's
		// default in the row entity.
		SongListPagerEnt rowEnt = new SongListPagerEnt();
		rowEnt.res_layout_songs_pager_list_item = favouriteListEnt.res_layout_favourite_list_item;
		rowEnt.res_id_txtvwSongTitle = favouriteListEnt.res_id_txtvwSongTitle;
		rowEnt.res_id_txtvwSongArtist = favouriteListEnt.res_id_txtvwSongArtist;
		rowEnt.res_id_imgvwSongPlayPause = favouriteListEnt.res_id_imgvwSongPlayPause;
		rowEnt.res_id_progBarDownload = favouriteListEnt.res_id_progBarDownload;
		rowEnt.res_id_imgvwSongDownload = favouriteListEnt.res_id_imgvwSongDownload;
		rowEnt.res_id_imgvwDownloadCancel = favouriteListEnt.res_id_imgvwDownloadCancel;
		rowEnt.res_id_imgvwSongRingtone = favouriteListEnt.res_id_imgvwRingtone;
		rowEnt.res_id_imgvwSongFavourite = favouriteListEnt.res_id_imgvwSongFavourite;
		rowEnt.Item_Ringtone_Required = favouriteListEnt.Item_Ringtone_Required;
		// The favourite flag changes name here: Item_Favourite_Required feeds the adapter's
		// Favourite_Required.
		rowEnt.Favourite_Required = favouriteListEnt.Item_Favourite_Required;
		rowEnt.bShowAlbumName = favouriteListEnt.bShowAlbumName;
		rowEnt.res_color_item_highlight = favouriteListEnt.res_color_item_highlight;
		rowEnt.res_color_item_normal = favouriteListEnt.res_color_item_normal;
		rowEnt.res_drawable_list_play = favouriteListEnt.res_drawable_list_play;
		rowEnt.res_drawable_favourite_normal = favouriteListEnt.res_drawable_favourite_normal;
		rowEnt.res_drawable_favourite_selected = favouriteListEnt.res_drawable_favourite_selected;
		return rowEnt;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without an entity, a toast reports it and no view is returned, so the fragment shows
		// nothing.
		if (favouriteListEnt == null) {
			Toast.makeText(activity, AppConstants.EntityNotAvailable, Toast.LENGTH_SHORT).show();
			return null;
		}
		View v = inflater.inflate(favouriteListEnt.res_layout_favourite_list_screen, container, false);
		ArrayList<AudioCls> alFavourites = new DatabaseHelper_Favourites(activity).getAllSongs();
		// An empty list still gets a RecyclerView and adapter; the toast only tells the user.
		if (alFavourites.isEmpty()) {
			Toast.makeText(activity, AppConstants.FavouritesNotAvailable, Toast.LENGTH_SHORT).show();
		}
		RecyclerView rclvwFavouriteSongs = (RecyclerView) v.findViewById(favouriteListEnt.res_id_rclvwFavouriteSongs);
		rclvwFavouriteSongs.setLayoutManager(new LinearLayoutManager(activity));
		SongPagerRVListItemsAdapter adapter = new SongPagerRVListItemsAdapter(activity, alFavourites,
				getRowEnt(favouriteListEnt));
		// Row events come back to this fragment, so play, download, cancel, ringtone and share run
		// through the inherited handlers to the activity.
		adapter.setPagerItemControlListener(this);
		rclvwFavouriteSongs.setAdapter(adapter);
		alPageAdapters.add(adapter);
		return v;
	}

	@Override
	public void onPagerItemPlayPauseClicked(int pos, ArrayList<AudioCls> alAudio) {
		// The flag is set after super, which sets it to 0, so 1 is the value left after a tap in
		// this list.
		super.onPagerItemPlayPauseClicked(pos, alAudio);
		FavouriteListActivity.FAVOURITE_LIST_ID = 1;
	}
}
