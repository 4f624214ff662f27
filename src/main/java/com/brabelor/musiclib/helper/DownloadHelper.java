package com.brabelor.musiclib.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folder on external storage, where data and downloads are kept.
 */
public class DownloadHelper {

	Context context;

	public DownloadHelper(Context context) {
		this.context = context;
	}

	/**
	 * @return the folder's path, ending in "/"
	 */
	public String getStrDefaultFolder() {
		return Environment.getExternalStorageDirectory().getPath() + "/"
				+ context.getPackageName() + "/";
	}

	/**
	 * Writes the stream into the folder under the given name, replacing an older file.
	 * 
	 * @return whether the whole stream was written
	 */
	public boolean CopyXmlFileFromServer(String strFileName, InputStream inputStream) {
		File folder = new File(getStrDefaultFolder());
		if (!folder.exists()) {
			folder.mkdirs();
		}
		try {
			OutputStream outputStream = new FileOutputStream(new File(folder, strFileName));
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, n);
				}
			} finally {
				outputStream.close();
				inputStream.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
