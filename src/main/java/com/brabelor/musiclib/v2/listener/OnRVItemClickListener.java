package com.brabelor.musiclib.v2.listener;

import android.view.View;

/**
 * Told which row of a RecyclerView was tapped.
 */
public interface OnRVItemClickListener {

	void onItemClick(View v, int position);
}
