package com.brabelor.musiclib.v2.anim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Draws a line between the rows of a list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	int iOrientation;

	public DividerItemDecoration(Context context, int iOrientation) {
		this.iOrientation = iOrientation;
	}
}
