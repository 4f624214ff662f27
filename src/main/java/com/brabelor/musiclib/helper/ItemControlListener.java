package com.brabelor.musiclib.helper;

/**
 * The controls of a list row, each told the row's position and its link.
 */
public interface ItemControlListener {

	void onItemPlayPauseClicked(int pos, String url);

	void onItemDownloadClicked(int pos, String url);

	void onItemCancelClicked(int pos, String url);

	void onItemRingtoneClicked(int pos, String url);

	void onItemFavouriteClicked(int pos, String url);

	void onItemShareClicked(int pos, String url);

	void onItemCallertuneClicked(int pos, String url);
}
