/*
 * Builds the full-screen player's views from the static PlayerEnt and assigns them to the view
 * fields BaseAct declares. It then adds a loading spinner and entity-chosen play and pause icons
 * to the base screen's update hooks. The entity must be assigned before the activity starts,
 * because setupScreen reads it and returns false when it is missing. An AdMob view is added only
 * when the app-wide native-ad flag is on, with its unit id read from preferences.
 */
package com.brabelor.musiclib.v2;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.PlayerEnt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The full-screen player, on the same player and song as the base screen. Layout and view ids
 * come from the entity set through initBaseEnt before launch.
 */
public class PlayerAct extends BaseAct {

	/**
	 * Static, so every PlayerAct instance reads the same entity, whichever screen set it.
	 */
	public static PlayerEnt playerEnt;

	/**
	 * Null when the layout lacks res_id_pb_loader, since findViewById returns null for an id it
	 * cannot find; updatePlayerViews checks for that.
	 */
	View pbLoader;

	public static void initBaseEnt(PlayerEnt playerEnt) {
		PlayerAct.playerEnt = playerEnt;
	}

	@Override
	protected boolean setupScreen() {
		// Without an entity there is no layout or id to use, so nothing is inflated.
		if (playerEnt == null) {
			return false;
		}
		setContentView(playerEnt.res_layout_player_screen);
		txtvwTitle = (TextView) findViewById(playerEnt.res_id_tv_song_title);
		imgvwPlayPause = (ImageView) findViewById(playerEnt.res_id_iv_play_pause);
		imgvwPrev = (ImageView) findViewById(playerEnt.res_id_iv_previous);
		imgvwNext = (ImageView) findViewById(playerEnt.res_id_iv_next);
		imgvwDownload = (ImageView) findViewById(playerEnt.res_id_iv_download);
		skBar = (SeekBar) findViewById(playerEnt.res_id_seekbar);
		txtvwCurrTime = (TextView) findViewById(playerEnt.res_id_tv_current_time);
		txtvwTotalTime = (TextView) findViewById(playerEnt.res_id_tv_total_time);
		pbLoader = findViewById(playerEnt.res_id_pb_loader);
		// The layout must contain res_id_iv_close, because findViewById returns null for a missing
		// id and this call would then fail.
		findViewById(playerEnt.res_id_iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (AppConstants.bAdMobNativeActive) {
			AdView adView = new AdView(this);
			// The unit id comes from preferences, and is an empty string when none was stored.
			adView.setAdUnitId(new Utilities(this).getFromPreferences(AppConstants.strNativeAdMobId, ""));
			((ViewGroup) findViewById(playerEnt.res_id_ll_native_ads_container)).addView(adView);
			adView.loadAd(new AdRequest.Builder().build());
		}
		return true;
	}

	@Override
	protected void updatePlayerViews() {
		// The base update runs first; the spinner then follows bSongPreparing, shown while a song
		// prepares and removed from the layout (GONE) otherwise.
		super.updatePlayerViews();
		if (pbLoader != null) {
			pbLoader.setVisibility(bSongPreparing ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected int getPlayIcon() {
		// Read without a null check, so these icon getters rely on setupScreen having found an
		// entity.
		return playerEnt.res_drawable_playIcon;
	}

	@Override
	protected int getPauseIcon() {
		return playerEnt.res_drawable_pauseIcon;
	}

	/**
	 * This screen has no menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}
}
