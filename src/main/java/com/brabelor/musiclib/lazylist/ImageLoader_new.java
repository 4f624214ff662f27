package com.brabelor.musiclib.lazylist;

import android.content.Context;

/**
 * Image loader kept by the wallpaper viewer; the viewer decodes its files itself.
 */
public class ImageLoader_new {

	Context context;

	public ImageLoader_new(Context context) {
		this.context = context;
	}
}
