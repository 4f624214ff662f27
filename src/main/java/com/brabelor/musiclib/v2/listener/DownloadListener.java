package com.brabelor.musiclib.v2.listener;

import com.brabelor.dm.Downloader;

/**
 * Told, on the main thread, how the downloads of the DownloadManager go.
 */
public interface DownloadListener {

	void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath);

	void onItemDownloadProgressChanged(String url, int iProgress);
}
