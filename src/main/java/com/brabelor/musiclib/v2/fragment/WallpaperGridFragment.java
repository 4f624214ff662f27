/*
 * Shows a two-column grid of wallpaper thumbnails and keeps each cell's download icon and progress
 * bar in step with the activity's download manager. onAttach registers the fragment as the
 * activity's download listener, and onCreateView reads the list from the arguments and builds the
 * adapter. Every status or progress callback maps its URL back to grid positions and rebinds those
 * cells. The static wallpaperGridEnt supplies every layout, view id and drawable, so initFragment
 * must run before the view or any holder is created.
 */
package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.PhotoViewerAct;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;
import com.brabelor.musiclib.v2.listener.DownloadListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The wallpapers of the arguments' WALLPAPER_LIST in a grid of thumbnails, each with a download
 * button or, while it comes in, its progress. A tap on a downloaded one opens PhotoViewerAct on it.
 */
public class WallpaperGridFragment extends Fragment implements DownloadListener {

	/**
	 * One value for every instance of this fragment, read without a null check; a later
	 * initFragment changes the resources of every grid built after it.
	 */
	public static WallpaperGridEnt wallpaperGridEnt;

	public static void initFragment(WallpaperGridEnt wallpaperGridEnt) {
		WallpaperGridFragment.wallpaperGridEnt = wallpaperGridEnt;
	}

	BaseAct activity;
	ArrayList<WallpapersCls> alWallpapers = new ArrayList<WallpapersCls>();
	WallpaperAdapter wallpaperAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseAct) activity;
		// Registered as soon as the fragment attaches, before its view exists, which is why
		// refreshItem has to tolerate a null adapter.
		this.activity.setDownloadListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(wallpaperGridEnt.res_layout_wallpaper_screen, container, false);
		if (getArguments() != null && getArguments().containsKey(BaseAct.WALLPAPER_LIST)) {
			// Replaces the empty default list; without the key the grid stays empty.
			alWallpapers = getArguments().getParcelableArrayList(BaseAct.WALLPAPER_LIST);
		}
		RecyclerView rclvwWallpapers = (RecyclerView) v.findViewById(wallpaperGridEnt.res_id_rclvwWallpapers);
		// Two thumbnails per row.
		rclvwWallpapers.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		wallpaperAdapter = new WallpaperAdapter();
		rclvwWallpapers.setAdapter(wallpaperAdapter);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// downloads may have ended while another screen was in front
		wallpaperAdapter.notifyDataSetChanged();
	}

	/**
	 * Opens the viewer, which pages through the downloaded wallpapers only, on this one.
	 */
	void openViewer(int iPosition) {
		// The grid position goes as "position" together with the full list, so the index refers to
		// alWallpapers as shown in this grid.
		Intent intent = new Intent(activity, PhotoViewerAct.class);
		intent.putExtra("position", iPosition);
		intent.putParcelableArrayListExtra(BaseAct.WALLPAPER_LIST, alWallpapers);
		startActivity(intent);
	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {
		refreshItem(url);
	}

	@Override
	public void onItemDownloadProgressChanged(String url, int iProgress) {
		refreshItem(url);
	}

	private void refreshItem(String url) {
		// The adapter null check drops callbacks that arrive before onCreateView; every position
		// whose wallpaper link equals the URL is rebound, so a link listed twice refreshes both
		// cells.
		for (int i = 0; wallpaperAdapter != null && i < alWallpapers.size(); i++) {
			if (url.equals(alWallpapers.get(i).getStrWLink())) {
				wallpaperAdapter.notifyItemChanged(i);
			}
		}
	}

	class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {

		@Override
		public int getItemCount() {
			// A key present with a null list leaves a null field, which shows as an empty grid.
			return alWallpapers == null ? 0 : alWallpapers.size();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
					.inflate(wallpaperGridEnt.res_layout_wallpaper_grid_item, viewGroup, false));
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, final int position) {
			final String strLink = alWallpapers.get(position).getStrWLink();
			Picasso.with(activity).load(alWallpapers.get(position).getStrTLink())
					.placeholder(wallpaperGridEnt.res_drawable_appIcon).into(viewHolder.imgvwThumb);

			DownloadManager.Status status = activity.downloadManager.getStatus(strLink);
			// No progress entry yet for this link shows as 0.
			Integer iProgress = BaseAct.progressMapBase.get(strLink);
			// Example: INCOMPLETE shows the download icon and hides the bar; IN_QUEUE or
			// IN_PROGRESS hides the icon and shows the bar; COMPLETE or any other status hides
			// both, the bar as INVISIBLE so it keeps its space.
			viewHolder.imgvwDownload.setVisibility(status == DownloadManager.Status.INCOMPLETE ? View.VISIBLE : View.GONE);
			viewHolder.progBarDownload.setVisibility(status == DownloadManager.Status.IN_PROGRESS
					|| status == DownloadManager.Status.IN_QUEUE ? View.VISIBLE : View.INVISIBLE);
			viewHolder.progBarDownload.setProgress(iProgress == null ? 0 : iProgress);

			viewHolder.imgvwThumb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The status is read again at tap time because it may have changed since
					// binding; a tap on a wallpaper that is not complete does nothing.
					if (activity.downloadManager.getStatus(strLink) == DownloadManager.Status.COMPLETE) {
						openViewer(position);
					}
				}
			});
			viewHolder.imgvwDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Registers this fragment again, in case another listener was set on the
					// activity since onAttach.
					activity.setDownloadListener(WallpaperGridFragment.this);
					activity.startItemDownloading(position, strLink);
					// Rebinds at once so the cell shows whatever status the manager reports right
					// after the start, without waiting for a callback.
					notifyItemChanged(position);
				}
			});
		}

		class ViewHolder extends RecyclerView.ViewHolder {

			ImageView imgvwThumb, imgvwDownload;
			ProgressBar progBarDownload;

			/**
			 * Looks the three views up once per holder, using the ids from wallpaperGridEnt.
			 */
			ViewHolder(View view) {
				super(view);
				imgvwThumb = (ImageView) view.findViewById(wallpaperGridEnt.res_id_imgvwWallpaperThumb);
				imgvwDownload = (ImageView) view.findViewById(wallpaperGridEnt.res_id_imgvwWallpaperDownload);
				progBarDownload = (ProgressBar) view.findViewById(wallpaperGridEnt.res_id_progBarDownload);
			}
		}
	}
}
