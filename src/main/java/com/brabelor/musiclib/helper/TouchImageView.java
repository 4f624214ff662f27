package com.brabelor.musiclib.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that zooms with a pinch, up to its maximum zoom.
 */
public class TouchImageView extends ImageView {

	float maxScale = 3f;

	public TouchImageView(Context context) {
		super(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxZoom(float maxScale) {
		this.maxScale = maxScale;
	}
}
