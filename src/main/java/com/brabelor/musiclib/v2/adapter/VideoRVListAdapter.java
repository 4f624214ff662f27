/*
 * Binds each VideoCls in the list to a row whose layout and ids come from VideoListEnt. It sets
 * the row's download controls from two sources, both keyed by the video link: the
 * DownloadManager's status and the shared BaseAct.progressMapBase percentages. Listeners are
 * rebuilt on every bind, so a recycled row acts for the item it now shows.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.VideoListEnt;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Video rows with their download state: title, artist (the album with bShowAlbumName), thumbnail
 * and play, and the download button, or the cancel button, bar and percent while the video comes
 * in. A tap on the row or its play goes to the item click listener, download and cancel to the
 * control listener.
 */
public class VideoRVListAdapter extends RecyclerView.Adapter<VideoRVListAdapter.ViewHolder> {

	Context context;
	VideoListEnt videoListEnt;
	ArrayList<VideoCls> alVideo;
	DownloadManager downloadManager;
	ItemControlListener itemControlListener;
	OnRVItemClickListener itemClickListener;

	public VideoRVListAdapter(Context context, VideoListEnt videoListEnt, ArrayList<VideoCls> alVideo,
			DownloadManager downloadManager, ItemControlListener itemControlListener,
			OnRVItemClickListener itemClickListener) {
		this.context = context;
		this.videoListEnt = videoListEnt;
		this.alVideo = alVideo;
		this.downloadManager = downloadManager;
		this.itemControlListener = itemControlListener;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the RecyclerView shows no rows instead of failing.
		return alVideo == null ? 0 : alVideo.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; passing the parent still
		// gives the row layout params from it.
		return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
				.inflate(videoListEnt.res_layout_video_list_item, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		VideoCls videoCls = alVideo.get(position);
		final String strLink = videoCls.getStrVLink();

		viewHolder.txtvwTitle.setText(videoCls.getStrTitle());
		// bShowAlbumName swaps the second line to the album; a null or empty result hides the view
		// (GONE), so no blank line follows the title.
		String strArtist = videoListEnt.bShowAlbumName ? videoCls.getStrAlbum() : videoCls.getStrArtist();
		viewHolder.txtvwArtist.setText(strArtist);
		viewHolder.txtvwArtist.setVisibility(strArtist == null || strArtist.length() == 0 ? View.GONE : View.VISIBLE);

		// The entity's app icon shows until Picasso finishes loading the thumbnail link.
		Picasso.with(context).load(videoCls.getStrTlink()).placeholder(videoListEnt.res_drawable_appIcon)
				.into(viewHolder.imgvwThumb);
		viewHolder.imgvwPlay.setImageResource(videoListEnt.res_drawable_list_play);

		// a download under way shows cancel, and its bar and percent once progress is known
		DownloadManager.Status status = downloadManager.getStatus(strLink);
		// Queued and running downloads both count as coming. Only INCOMPLETE shows the download
		// button, and any status other than these three shows neither button.
		boolean bComing = status == DownloadManager.Status.IN_PROGRESS || status == DownloadManager.Status.IN_QUEUE;
		Integer iProgress = BaseAct.progressMapBase.get(strLink);
		viewHolder.imgvwDownload.setVisibility(status == DownloadManager.Status.INCOMPLETE ? View.VISIBLE : View.INVISIBLE);
		viewHolder.imgvwDownloadCancel.setVisibility(bComing ? View.VISIBLE : View.INVISIBLE);
		// Example: IN_PROGRESS with 40 stored gives the cancel button, a bar at 40 and "40%";
		// IN_QUEUE with no entry gives cancel only, with the bar hidden and empty text. INVISIBLE
		// rather than GONE keeps the row from shifting as the state changes.
		viewHolder.progBarDownload.setVisibility(bComing && iProgress != null ? View.VISIBLE : View.INVISIBLE);
		// A missing entry resets the bar to 0, so a recycled row never keeps a previous item's
		// progress.
		viewHolder.progBarDownload.setProgress(iProgress == null ? 0 : iProgress);
		viewHolder.txtvwDownloadPercent.setText(bComing && iProgress != null ? iProgress + "%" : "");

		// The row and its play icon share one listener, and both report the bound position to the
		// item click listener.
		View.OnClickListener playListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClickListener.onItemClick(v, position);
			}
		};
		viewHolder.frmlayItem.setOnClickListener(playListener);
		viewHolder.imgvwPlay.setOnClickListener(playListener);
		// position and strLink are captured at bind time; a later rebind replaces these listeners
		// with fresh values.
		viewHolder.imgvwDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemControlListener.onItemDownloadClicked(position, strLink);
			}
		});
		viewHolder.imgvwDownloadCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemControlListener.onItemCancelClicked(position, strLink);
			}
		});
	}

	/**
	 * The views of a row, by the ids of the entity.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		public TextView txtvwTitle, txtvwArtist, txtvwDownloadPercent;
		public ImageView imgvwThumb, imgvwPlay, imgvwDownload, imgvwDownloadCancel;
		public ProgressBar progBarDownload;
		public View frmlayItem;

		public ViewHolder(View view) {
			super(view);
			// ViewHolder is an inner class, so it reads the adapter's entity; the ids are looked
			// up once per holder, not on every bind.
			txtvwTitle = (TextView) view.findViewById(videoListEnt.res_id_txtvwVideoTitle);
			txtvwArtist = (TextView) view.findViewById(videoListEnt.res_id_txtvwVideoArtist);
			txtvwDownloadPercent = (TextView) view.findViewById(videoListEnt.res_id_txtvwDownloadPercent);
			imgvwThumb = (ImageView) view.findViewById(videoListEnt.res_id_imgvwVideoThumb);
			imgvwPlay = (ImageView) view.findViewById(videoListEnt.res_id_imgvwVideoPlay);
			imgvwDownload = (ImageView) view.findViewById(videoListEnt.res_id_imgvwVideoDownload);
			imgvwDownloadCancel = (ImageView) view.findViewById(videoListEnt.res_id_imgvwDownloadCancel);
			progBarDownload = (ProgressBar) view.findViewById(videoListEnt.res_id_progBarDownload);
			frmlayItem = view.findViewById(videoListEnt.res_id_frmlayVideoItem);
		}
	}
}
