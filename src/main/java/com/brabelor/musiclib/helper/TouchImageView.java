package com.brabelor.musiclib.helper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that shows its picture fitted in the middle and zooms it with a pinch, about the
 * pinch's centre, between the fitted size and its maximum zoom times that.
 */
public class TouchImageView extends ImageView {

	float maxScale = 3f;
	/** The zoom now, 1 being the fitted picture. */
	float fCurrentScale = 1f;
	Matrix matrix = new Matrix();
	ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float fScale = Math.max(1f, Math.min(maxScale, fCurrentScale * detector.getScaleFactor()));
				if (fScale == 1f) {
					fitImage();
				} else {
					matrix.postScale(fScale / fCurrentScale, fScale / fCurrentScale, detector.getFocusX(),
							detector.getFocusY());
					fCurrentScale = fScale;
					setImageMatrix(matrix);
				}
				return true;
			}
		});
	}

	public void setMaxZoom(float maxScale) {
		this.maxScale = maxScale;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * Back to the picture fitted in the middle of the view.
	 */
	private void fitImage() {
		fCurrentScale = 1f;
		Drawable drawable = getDrawable();
		if (matrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
			return;
		}
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
	}
}
