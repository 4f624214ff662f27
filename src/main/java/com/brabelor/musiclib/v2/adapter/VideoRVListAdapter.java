package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.v2.entity.VideoListEnt;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

/**
 * Video rows with their download state.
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
		return alVideo == null ? 0 : alVideo.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
				.inflate(videoListEnt.res_layout_video_list_item, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		viewHolder.txtvwTitle.setText(alVideo.get(position).getStrTitle());
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public TextView txtvwTitle;

		public ViewHolder(View view) {
			super(view);
			txtvwTitle = (TextView) view.findViewById(videoListEnt.res_id_txtvwVideoTitle);
		}
	}
}
