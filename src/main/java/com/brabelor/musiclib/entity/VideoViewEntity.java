package com.brabelor.musiclib.entity;

/**
 * Layout, view ids and options of the video player (VideoViewAct),
 * set by the app before the screen opens.
 */
public class VideoViewEntity {
	public int videoviewLayoutid;
	public int videovwID;
}
