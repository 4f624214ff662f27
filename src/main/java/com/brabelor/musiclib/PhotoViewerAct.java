/*
 * Shows a swipeable, zoomable pager of those wallpapers in a passed-in list that already exist as
 * local downloads, and lets the user set the shown one as the device wallpaper. A caller stores
 * the layout and id bundle through initvideoView, then launches the activity with a start position
 * and the wallpaper list as intent extras. onCreate copies the entity, reads the extras and calls
 * setupViews, which filters the list before the adapter is attached, so every page reads the
 * filtered list.
 */
package com.brabelor.musiclib;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brabelor.dm.DownloadActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.entity.PhotoViewerEntity;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.helper.TouchImageView;
import com.brabelor.musiclib.lazylist.ImageLoader_new;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;

import java.util.ArrayList;

public class PhotoViewerAct extends DownloadActivity {

	ViewPager pagerWallpaper;

	ArrayList<WallpapersCls> alDownWalls, alWallpapers;
	Utilities utilities;
	public ImageLoader_new imageLoader;
	/**
	 * Set through initvideoView before launch; onCreate finishes at once if it is still null.
	 */
	public static PhotoViewerEntity photoViewerEntity;
	PhotoViewerEntity mPhotoViewerEntity;
	PhotoViewAdapter photoAdapter;
	DownloadManager downloadManager;
	public static void initvideoView(PhotoViewerEntity photoViewerEntity) {
		PhotoViewerAct.photoViewerEntity = photoViewerEntity;
	}

	public int position = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		utilities = new Utilities(this);
		if (photoViewerEntity != null)
			mPhotoViewerEntity = photoViewerEntity;
		
		if (mPhotoViewerEntity == null)
			mPhotoViewerEntity = photoViewerEntity;

		if (mPhotoViewerEntity != null) {
			setContentView(mPhotoViewerEntity.res_layout_photoviewer_screen);

			// The launching intent must carry extras with both keys, since getExtras() is
			// dereferenced directly.
			position = getIntent().getExtras().getInt("position");
			alWallpapers = getIntent().getExtras().getParcelableArrayList(
					"com.brabelor.musiclib.WALLPAPER_LIST");

			alDownWalls = new ArrayList<WallpapersCls>();

			setupViews();
		} else {
			finish();
		}
	}

	// Keeps only the wallpapers already downloaded, pointing both links at the local file
	private void getDownloadedWallpapers() {
		for (WallpapersCls walls : alWallpapers) {
			String strLink = walls.getStrWLink();

			// A non-null path counts as downloaded; items with no path are left out of the pager
			// entirely.
			String strFile = getDownloadManager().getFilePath(strLink);

			if (strFile != null) {
				// Both links are overwritten on the shared objects, so alWallpapers now holds
				// local paths for these items too.
				walls.setStrTLink(strFile);
				walls.setStrWLink(strFile);
				alDownWalls.add(walls);
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Analytics failures are caught and printed so the screen still starts.
		try {
			AnalyticsHelper.getInstance(this).onStart(
					AppConstants.Google_Analytics_ID,
					"Wallpaper Pager Screen");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		AnalyticsHelper.getInstance(this).onStop(
				"Wallpaper Pager Screen");
		super.onStop();
	}
	
public void showFullScreenAd()
{
	
}
	public void setupViews() {
		getDownloadedWallpapers();

		photoAdapter = new PhotoViewAdapter();
		pagerWallpaper = (ViewPager) findViewById(mPhotoViewerEntity.res_id_viewPager);
		pagerWallpaper.setAdapter(photoAdapter);
		// position indexes the list passed in; the pager shows the downloaded ones only
		pagerWallpaper.setCurrentItem(alDownWalls.indexOf(alWallpapers.get(position)));
		
		if(mPhotoViewerEntity.showAdOnActivityLaunch)
		{
		
		showFullScreenAd();
		}
	}

	/**
	 * Builds one page per downloaded wallpaper; each page view is returned as its own key object,
	 * which is why isViewFromObject compares by identity.
	 */
	class PhotoViewAdapter extends PagerAdapter {

		Button btnSetWallpaper;

		public PhotoViewAdapter() {
			imageLoader = new ImageLoader_new(PhotoViewerAct.this);
		}

		@Override
		public int getCount() {
			return alDownWalls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(mPhotoViewerEntity.res_layout_photoviewer_item, container, false);

			// A download button id of -1 means the item layout has no button, so no wallpaper
			// action is wired.
			if (mPhotoViewerEntity.res_download_button != -1) {
				btnSetWallpaper = (Button) itemView
						.findViewById(mPhotoViewerEntity.res_download_button);
				btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (alDownWalls != null && alWallpapers != null) {
							// position is the page index captured when this page was made, so it
							// reads the filtered list, not the original one.
							String strPath = alDownWalls.get(position)
									.getStrWLink();

							WallpaperManager manager = WallpaperManager
									.getInstance(getApplicationContext());

							try {
								BitmapFactory.Options options = new BitmapFactory.Options();
								// Decodes the full local file at 32 bits per pixel; any exception
								// from decoding or setting is printed and the success toast is
								// skipped.
								options.inPreferredConfig = Bitmap.Config.ARGB_8888;
								Bitmap bitmap = BitmapFactory.decodeFile(
										strPath, options);
								manager.setBitmap(bitmap);
								utilities.showToast("Wallpaper set successfully.");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				});	
			}

			final TouchImageView photoView = (TouchImageView) itemView.findViewById(mPhotoViewerEntity.res_id_touchimgvwphoto);
			// After filtering, TLink and WLink hold the same local path, so the preview decodes
			// the full file as well.
			Bitmap bitmap = BitmapFactory.decodeFile(alDownWalls.get(position)
					.getStrTLink());

			photoView.setImageBitmap(bitmap);
			photoView.setMaxZoom(4.0f);

			((ViewPager) container).addView(itemView, 0);
			itemView.setTag(position);

			return itemView;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}

	/**
	 * These download callbacks are left empty; the pager works only on files already on disk.
	 */
	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String fileUrl,
			String filePath) {
	}

	@Override
	public void onDownloadStatusChanged(DownloadManager.Status status, String fileUrl,
			String filePath) {
	}

	@Override
	public void onItemDownloadProgressChanged(String fileUrl, int itemProgress) {

	}
}
