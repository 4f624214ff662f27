/*
 * Binds a list of AudioCls songs into rows whose layout and view ids come from songListPagerEnt.
 * onBindViewHolder makes the whole row act as play/pause, then updateSongControls sets every
 * control from shared state. That state covers the song's download status in
 * activity.downloadManager, progress in BaseAct.progressMapBase, static playback fields on
 * BaseAct, and the favourites database. Taps on play/pause, download, cancel, ringtone and share
 * are passed with the position and list to pagerItemControlListener. That listener is called
 * without a null check, so setPagerItemControlListener must run before any such tap. Favourite
 * toggles are handled here against the database.
 */
package com.brabelor.musiclib.v2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager.Status;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.helper.DatabaseHelper_Favourites;
import com.brabelor.musiclib.helper.PagerItemControlListener;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;

import java.util.ArrayList;

public class SongPagerRVListItemsAdapter extends RecyclerView.Adapter<SongPagerRVListItemsAdapter.ViewHolder> {

	BaseAct activity;

	/**
	 * Opened once per adapter. It is queried on every bind to choose the favourite icon and again
	 * on each favourite tap.
	 */
	DatabaseHelper_Favourites databaseHelper_Favourites;

	public SongPagerRVListItemsAdapter(BaseAct activity, ArrayList<AudioCls> alAudio, SongListPagerEnt songListPagerEnt) {
		this.activity = activity;
		this.alAudio = alAudio;
		this.songListPagerEnt = songListPagerEnt;
		mUtilities = new Utilities(activity);


		databaseHelper_Favourites = new DatabaseHelper_Favourites(activity);
	}

	SongListPagerEnt songListPagerEnt;

	ArrayList<AudioCls> alAudio;

	Utilities mUtilities;

	int iPagerPosition;

	PagerItemControlListener pagerItemControlListener;

	/**
	 * Sets every control of a recycled row explicitly from current state, because a reused holder
	 * still shows whatever the previous song left behind. All listeners keep the position given at
	 * bind time.
	 */
	private void updateSongControls(final ViewHolder viewHolder, final int position) {

		String strLink = alAudio.get(position).getStrSLink();

		// Download status is looked up by the song link, the same key used for the progress map
		// and the favourites lookup.
		Status status = activity.downloadManager.getStatus(strLink);

		viewHolder.txtvwSongTitle.setText(alAudio.get(position).getStrTitle());

		String strArtist="";

		// The second line shows the album when bShowAlbumName is set, otherwise the artist.
		if(songListPagerEnt.bShowAlbumName){
			strArtist=alAudio.get(position).getStrAlbum();
		}else{
			strArtist=alAudio.get(position).getStrArtist();
		}
		viewHolder.txtvwSongArtist.setText(strArtist);

		// A null or empty value hides the line so the title stands alone. Any other value makes it
		// visible again on a reused row.
		if (strArtist == null || strArtist.equalsIgnoreCase("")) {
			viewHolder.txtvwSongArtist.setVisibility(View.GONE);
		}else {
			viewHolder.txtvwSongArtist.setVisibility(View.VISIBLE);
		}

		// A finished download hides the download, progress and cancel controls. The ringtone icon
		// is shown only when the ringtone feature is on.
		if (status == Status.COMPLETE) {
			viewHolder.imgvwSongDownload.setVisibility(View.INVISIBLE);
			viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
			viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
			if (songListPagerEnt.Item_Ringtone_Required)
				viewHolder.imgvwSongRingtone.setVisibility(View.VISIBLE);
		}

		// Incomplete shows only the download icon, so the user can start the download again.
		if (status == Status.INCOMPLETE) {
			viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
			viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
			viewHolder.imgvwSongDownload.setVisibility(View.VISIBLE);
			if (songListPagerEnt.Item_Ringtone_Required)
				viewHolder.imgvwSongRingtone.setVisibility(View.INVISIBLE);
		}

		// A queued song shows only the cancel icon, with no progress bar yet.
		if (status == Status.IN_QUEUE) {
			viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
			viewHolder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
			viewHolder.imgvwSongDownload.setVisibility(View.INVISIBLE);
			if (songListPagerEnt.Item_Ringtone_Required)
				viewHolder.imgvwSongRingtone.setVisibility(View.INVISIBLE);
		}

		// For example, a stored value of 42 shows the bar at 42. A value of 100, or a negative
		// one, hides the bar, but cancel stays visible. With no entry in the map, the row looks
		// like a song not yet downloaded.
		if (status == Status.IN_PROGRESS) {
			if (BaseAct.progressMapBase.containsKey(strLink)) {
				int iProcessValue = BaseAct.progressMapBase.get(strLink);
				if (iProcessValue >= 0 && iProcessValue < 100) {
					viewHolder.progBarDownload.setVisibility(View.VISIBLE);
					viewHolder.progBarDownload.setProgress(iProcessValue);
				} else {
					viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
				}
				viewHolder.imgvwDownloadCancel.setVisibility(View.VISIBLE);
				viewHolder.imgvwSongDownload.setVisibility(View.INVISIBLE);

			} else {
				viewHolder.progBarDownload.setVisibility(View.INVISIBLE);
				viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
				viewHolder.imgvwSongDownload.setVisibility(View.VISIBLE);
			}
		}

		viewHolder.imgvwSongDownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The storage check runs first and returns early, so neither the download limit
				// nor the network is checked without storage.
				if (!mUtilities.isSDCardAvailable()) {
					Toast mToast = Toast.makeText(activity, AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.show();
					return;
				}

				// The limit counts entries in the download manager's list. With a limit of 3, a
				// list of size 2 lets the click through, and a list of size 3 shows the refusal
				// toast and keeps the icon visible.
				if (activity.downloadManager.getDownloadList().size() < BaseAct.MAX_DOWNLOADS) {

					if (mUtilities.isOnline(activity)) {
						// The icon is hidden at once so a second tap cannot queue the song twice.
						// The next bind shows the controls for the new status.
						viewHolder.imgvwSongDownload.setVisibility(View.INVISIBLE);
						pagerItemControlListener.onPagerItemDownloadClicked(position,alAudio);
					} else {
						viewHolder.imgvwSongDownload.setVisibility(View.VISIBLE);
						if (mUtilities != null) {
							mUtilities.showToast(AppConstants.NetworkNotAvailable);
						}
					}
				} else {
					Toast mToast = Toast.makeText(activity, "We cannot add more than " + BaseAct.MAX_DOWNLOADS + " files for downloading.", Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.show();
					viewHolder.imgvwSongDownload.setVisibility(View.VISIBLE);
				}
			}
		});

		viewHolder.imgvwDownloadCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cancel icon hides at once. The listener handles the cancel itself, and a
				// later bind sets the controls from the updated status.
				viewHolder.imgvwDownloadCancel.setVisibility(View.INVISIBLE);
				pagerItemControlListener.onPagerItemCancelClicked(position,alAudio);
			}
		});

		// The title is highlighted only when all hold: the player is playing; this position and
		// the artist ids match; the favourites list (id 1) is not shown; the titles match ignoring
		// case. Otherwise the title takes the normal colour, so a recycled row loses an old highlight.
		viewHolder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_normal);
		if (BaseAct.mediaPlayer != null) {
			if (BaseAct.mediaPlayer.isPlaying()) {
				if (BaseAct.iPosition == position && BaseAct.LIST_ARTIST_ID == BaseAct.BASE_ARTIST_ID) {

					if (FavouriteListActivity.FAVOURITE_LIST_ID != 1) {
						if ((BaseAct.strSongTitle).equalsIgnoreCase(alAudio.get(position).getStrTitle())) {
							viewHolder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_highlight);
						} else {
							viewHolder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_normal);
						}

					} else {
						viewHolder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_normal);
					}
				} else {
					viewHolder.txtvwSongTitle.setTextColor(songListPagerEnt.res_color_item_normal);
				}

			}
		}

		// With favourites off, the favourite icon's visibility and listener are left as the layout
		// or an earlier bind set them.
		if (songListPagerEnt.Favourite_Required) {
			viewHolder.imgvwSongFavourite.setVisibility(View.VISIBLE);

			// A non-null result means the link is already stored, so the selected icon is shown.
			if (databaseHelper_Favourites.getSong(alAudio.get(position).getStrSLink()) != null) {
				viewHolder.imgvwSongFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_selected);
			} else {
				viewHolder.imgvwSongFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_normal);
			}

			viewHolder.imgvwSongFavourite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String strToastText = "";
					// The song is read from the list at tap time, and the database is checked
					// again, so the toggle follows the stored state rather than the icon.
					AudioCls audioCls = alAudio.get(position);
					if (databaseHelper_Favourites.getSong(audioCls.getStrSLink()) != null) {
						// The icon changes only when the database call succeeds. A toast reports
						// the outcome in every case.
						if (databaseHelper_Favourites.deleteSong(audioCls)) {
							strToastText = "Song Removed from Favourites";
							viewHolder.imgvwSongFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_normal);
						} else {
							strToastText = "Unable to remove Song from Favourites";
						}
					} else {
						if (databaseHelper_Favourites.addSong(audioCls)) {
							strToastText = "Song Added to Favourites";
							viewHolder.imgvwSongFavourite.setImageResource(songListPagerEnt.res_drawable_favourite_selected);
						} else {
							strToastText = "Unable to add Song to Favourites";
						}
					}

					Toast mToast = Toast.makeText(activity, strToastText, Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.show();
				}
			});
		}

		viewHolder.imgvwSongPlayPause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pagerItemControlListener.onPagerItemPlayPauseClicked(position,alAudio);
			}
		});

		// When a player exists, every row is reset to the play icon. With no player, the icon
		// keeps whatever the layout or an earlier bind left.
		if (BaseAct.mediaPlayer != null) {
			viewHolder.imgvwSongPlayPause.setImageResource(songListPagerEnt.res_drawable_list_play);
		}

		// This pass runs after the status branches and decides the ringtone icon alone: visible
		// only for COMPLETE, hidden for any other status.
		if (songListPagerEnt.Item_Ringtone_Required) {
			if (status == Status.COMPLETE) {
				viewHolder.imgvwSongRingtone.setVisibility(View.VISIBLE);
			} else {
				viewHolder.imgvwSongRingtone.setVisibility(View.INVISIBLE);
			}

			viewHolder.imgvwSongRingtone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pagerItemControlListener.onPagerItemRingtoneClicked(position,alAudio);
				}
			});
		}
		// Only the listener depends on this flag. The share icon's visibility is never changed
		// here.
		if (songListPagerEnt.Item_Share_Required) {
			viewHolder.imgvwSongShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pagerItemControlListener.onItemShareClicked(position,alAudio.get(position).getStrTitle());
				}
			});
		}
	}

	/**
	 * Returns the list the adapter is bound to, so changes made through it show up on the next
	 * bind.
	 */
	public ArrayList<AudioCls> getAlAudio() {
		return alAudio;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		if (alAudio != null) {
			return alAudio.size();
		} else {
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		// A tap anywhere on the row does the same as the play/pause icon.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pagerItemControlListener.onPagerItemPlayPauseClicked(position,alAudio);
			}
		});
		updateSongControls(viewHolder, position);

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// The row is inflated against the parent for its layout parameters but not attached,
		// because RecyclerView attaches it itself.
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(songListPagerEnt.res_layout_songs_pager_list_item, viewGroup, false);
		return new ViewHolder(itemView);
	}

	/**
	 * An inner class, so it can read the view ids from the adapter's songListPagerEnt, which the
	 * constructor sets before any holder is created. An id missing from the layout leaves that
	 * field null.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		public TextView txtvwSongTitle;
		public TextView txtvwSongArtist;
		public ImageView imgvwSongPlayPause;
		public ProgressBar progBarDownload;
		public ImageView imgvwSongDownload;
		public ImageView imgvwDownloadCancel;
		public ImageView imgvwSongRingtone;
		public ImageView imgvwSongFavourite;
		public ImageView imgvwSongShare;

		public ViewHolder(View view) {
			super(view);
			txtvwSongTitle = (TextView) view.findViewById(songListPagerEnt.res_id_txtvwSongTitle);
			txtvwSongArtist = (TextView) view.findViewById(songListPagerEnt.res_id_txtvwSongArtist);
			imgvwSongPlayPause = (ImageView) view.findViewById(songListPagerEnt.res_id_imgvwSongPlayPause);
			progBarDownload = (ProgressBar) view.findViewById(songListPagerEnt.res_id_progBarDownload);
			imgvwSongDownload = (ImageView) view.findViewById(songListPagerEnt.res_id_imgvwSongDownload);
			imgvwDownloadCancel = (ImageView) view.findViewById(songListPagerEnt.res_id_imgvwDownloadCancel);
			imgvwSongRingtone = (ImageView) view.findViewById(songListPagerEnt.res_id_imgvwSongRingtone);
			imgvwSongFavourite = (ImageView) view.findViewById(songListPagerEnt.res_id_imgvwSongFavourite);
			imgvwSongShare = (ImageView) view.findViewById(songListPagerEnt.res_id_imgvwSongShare);
		}
	}

	public void setPagerItemControlListener(PagerItemControlListener pagerItemControlListener) {
		this.pagerItemControlListener = pagerItemControlListener;
	}

	public void setPagerPosition(int iPagerPosition) {
		this.iPagerPosition = iPagerPosition;
	}


}
