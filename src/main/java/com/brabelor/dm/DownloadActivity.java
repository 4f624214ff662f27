package com.brabelor.dm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brabelor.musiclib.v2.listener.DownloadListener;

/**
 * A screen with its own DownloadManager, told how the downloads go.
 */
public abstract class DownloadActivity extends AppCompatActivity implements DownloadListener {

	private DownloadManager downloadManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		downloadManager = new DownloadManager(this, this);
	}

	public DownloadManager getDownloadManager() {
		return downloadManager;
	}

	/**
	 * Told the manager's status of a link after each change of its download.
	 */
	public abstract void onDownloadStatusChanged(DownloadManager.Status status, String fileUrl,
			String filePath);
}
