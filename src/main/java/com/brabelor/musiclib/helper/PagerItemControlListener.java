package com.brabelor.musiclib.helper;

import com.brabelor.musiclib.template.AudioCls;

import java.util.ArrayList;

/**
 * The controls of a song row of a pager page, each told the row's position and the page's songs.
 */
public interface PagerItemControlListener {

	void onPagerItemPlayPauseClicked(int pos, ArrayList<AudioCls> alAudio);

	void onPagerItemDownloadClicked(int pos, ArrayList<AudioCls> alAudio);

	void onPagerItemCancelClicked(int pos, ArrayList<AudioCls> alAudio);

	void onPagerItemRingtoneClicked(int pos, ArrayList<AudioCls> alAudio);

	void onItemShareClicked(int pos, String strTitle);
}
