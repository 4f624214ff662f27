package com.brabelor.dm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP download of a link into a file. The bytes go to a ".part" file beside the target,
 * which takes the target's name only once the whole answer has arrived, so a file under the
 * target name is always complete.
 */
public class Downloader implements Runnable {

	public enum DownloadStatus {
		IN_PROGRESS, COMPLETE, FAILED, CANCELLED
	}

	/**
	 * Told, on the download's own thread, how it goes.
	 */
	interface Callback {
		void onProgress(Downloader downloader, int iProgress);

		void onStatus(Downloader downloader, DownloadStatus status);
	}

	final String strUrl;
	final File target;
	private final Callback callback;
	volatile boolean bStarted = false;
	private volatile boolean bCancelled = false;

	Downloader(String strUrl, File target, Callback callback) {
		this.strUrl = strUrl;
		this.target = target;
		this.callback = callback;
	}

	/**
	 * Stops the download at its next read; the partial file is removed.
	 */
	void cancel() {
		bCancelled = true;
	}

	@Override
	public void run() {
		if (bCancelled) {
			callback.onStatus(this, DownloadStatus.CANCELLED);
			return;
		}
		bStarted = true;
		callback.onStatus(this, DownloadStatus.IN_PROGRESS);
		File part = new File(target.getPath() + ".part");
		HttpURLConnection connection = null;
		try {
			target.getParentFile().mkdirs();
			connection = (HttpURLConnection) new URL(strUrl).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + strUrl);
			}
			long lTotal = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				long lDone = 0;
				int iLastProgress = -1;
				int n;
				while ((n = in.read(buffer)) != -1) {
					if (bCancelled) {
						break;
					}
					out.write(buffer, 0, n);
					lDone += n;
					int iProgress = lTotal > 0 ? (int) (lDone * 100 / lTotal) : 0;
					if (iProgress != iLastProgress) {
						iLastProgress = iProgress;
						callback.onProgress(this, iProgress);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (bCancelled) {
				part.delete();
				callback.onStatus(this, DownloadStatus.CANCELLED);
			} else if (part.renameTo(target)) {
				callback.onStatus(this, DownloadStatus.COMPLETE);
			} else {
				throw new IOException("cannot write " + target);
			}
		} catch (IOException e) {
			e.printStackTrace();
			part.delete();
			callback.onStatus(this, bCancelled ? DownloadStatus.CANCELLED : DownloadStatus.FAILED);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
