package com.brabelor.musiclib;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.brabelor.musiclib.entity.VideoViewEntity;
import com.brabelor.musiclib.utilities.AppConstants;

/**
 * Plays the video of the "videoUrl" extra, a local file when "isLocal" is true, else a streamed
 * link. Layout and view ids come from the entity set through initvideoView before launch.
 */
public class VideoViewAct extends Activity {

	public static VideoViewEntity videoViewEntity;
	VideoView videoView;

	public static void initvideoView(VideoViewEntity videoViewEntity) {
		VideoViewAct.videoViewEntity = videoViewEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (videoViewEntity == null) {
			Toast.makeText(this, AppConstants.EntityNotAvailable, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setContentView(videoViewEntity.videoviewLayoutid);
		videoView = (VideoView) findViewById(videoViewEntity.videovwID);
		videoView.setMediaController(new MediaController(this));
		String strUrl = getIntent().getStringExtra("videoUrl");
		if (getIntent().getBooleanExtra("isLocal", false)) {
			videoView.setVideoPath(strUrl);
		} else {
			videoView.setVideoURI(Uri.parse(strUrl));
		}
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
		videoView.start();
	}
}
