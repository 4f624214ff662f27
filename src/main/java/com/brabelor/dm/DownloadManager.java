package com.brabelor.dm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.v2.listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads links over HTTP into the app's folder, two at a time, the rest waiting in a queue.
 * The downloads under way are shared by every screen; their progress and status go, on the main
 * thread, to the listener of the newest manager, which is the screen in front.
 */
public class DownloadManager {

	public enum Status {
		COMPLETE, INCOMPLETE, IN_QUEUE, IN_PROGRESS
	}

	/** Downloads under way by link, in the order they were started. */
	private static final LinkedHashMap<String, Downloader> downloads = new LinkedHashMap<String, Downloader>();
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);
	private static DownloadListener listener;

	private final String strFolder;

	public DownloadManager(Context context, DownloadListener downloadListener) {
		strFolder = new DownloadHelper(context).getStrDefaultFolder();
		listener = downloadListener;
	}

	private File getFile(String strUrl) {
		String strName = strUrl.substring(strUrl.lastIndexOf('/') + 1);
		int iQuery = strName.indexOf('?');
		if (iQuery >= 0) {
			strName = strName.substring(0, iQuery);
		}
		return new File(strFolder, strName);
	}

	/**
	 * @return the local file of a completed download of the link, or null when there is none
	 */
	public String getFilePath(String strUrl) {
		File file = getFile(strUrl);
		return file.exists() ? file.getPath() : null;
	}

	public Status getStatus(String strUrl) {
		synchronized (downloads) {
			Downloader downloader = downloads.get(strUrl);
			if (downloader != null) {
				return downloader.bStarted ? Status.IN_PROGRESS : Status.IN_QUEUE;
			}
		}
		return getFile(strUrl).exists() ? Status.COMPLETE : Status.INCOMPLETE;
	}

	/**
	 * @return the links waiting or coming in
	 */
	public ArrayList<String> getDownloadList() {
		synchronized (downloads) {
			return new ArrayList<String>(downloads.keySet());
		}
	}

	/**
	 * Queues the link unless it is already under way or downloaded.
	 */
	public void start(String strUrl) {
		if (getStatus(strUrl) != Status.INCOMPLETE) {
			return;
		}
		Downloader downloader = new Downloader(strUrl, getFile(strUrl), new Downloader.Callback() {

			@Override
			public void onProgress(final Downloader downloader, final int iProgress) {
				post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onItemDownloadProgressChanged(downloader.strUrl, iProgress);
						}
					}
				});
			}

			@Override
			public void onStatus(final Downloader downloader, final Downloader.DownloadStatus status) {
				if (status != Downloader.DownloadStatus.IN_PROGRESS) {
					synchronized (downloads) {
						if (downloads.get(downloader.strUrl) == downloader) {
							downloads.remove(downloader.strUrl);
						}
					}
				}
				post(new Runnable() {
					@Override
					public void run() {
						notifyStatus(status, downloader.strUrl);
					}
				});
			}
		});
		synchronized (downloads) {
			downloads.put(strUrl, downloader);
		}
		executor.execute(downloader);
	}

	/**
	 * Stops a download under way and removes its partial file; a completed file stays.
	 */
	public void cancelDownload(String strUrl) {
		Downloader downloader;
		synchronized (downloads) {
			downloader = downloads.remove(strUrl);
		}
		if (downloader != null) {
			downloader.cancel();
		}
	}

	private void notifyStatus(Downloader.DownloadStatus status, String strUrl) {
		if (listener == null) {
			return;
		}
		String strPath = getFilePath(strUrl);
		listener.onDownloadStatusChanged(status, strUrl, strPath);
		if (listener instanceof DownloadActivity) {
			((DownloadActivity) listener).onDownloadStatusChanged(getStatus(strUrl), strUrl, strPath);
		}
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
