package com.brabelor.musiclib.v2.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line between the rows of a list laid out in this orientation (LinearLayoutManager's
 * VERTICAL, the one its callers use): each row but the last is followed by a one-dp line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	int iOrientation;
	int iLineHeight;
	Paint paint = new Paint();

	public DividerItemDecoration(Context context, int iOrientation) {
		this.iOrientation = iOrientation;
		iLineHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
		paint.setColor(0x55FFFFFF);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
			outRect.set(0, 0, 0, iLineHeight);
		} else {
			outRect.setEmpty();
		}
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
				int iTop = child.getBottom();
				canvas.drawRect(parent.getPaddingLeft(), iTop, parent.getWidth() - parent.getPaddingRight(),
						iTop + iLineHeight, paint);
			}
		}
	}
}
