/*
 * Runs the app's main screen and a single audio player that all screens share. onCreate calls
 * setupScreen, which inflates the layout the static baseEnt names, reads the more-apps, wallpaper
 * and aarti lists from the intent, wires the toolbar, carousel, aarti buttons, banner and timers,
 * and may open a first home item; setupPlayerControls then binds the player bar. Playback goes
 * through playSongs and playAudio, and the MediaPlayer callbacks set the static song fields that
 * updatePlayerViews draws every 500 ms while the screen is resumed. Download events update
 * progressMapBase and are then passed on to the listener that the open list registered.
 */
package com.brabelor.musiclib.v2;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.template.AartiCls;
import com.brabelor.musiclib.template.AartiContainer;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.v2.adapter.MoreAppsRVListAdapter;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.fragment.WallpaperPopupFragment;
import com.brabelor.musiclib.v2.listener.DownloadListener;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The base screen: a toolbar whose menu lists the home items, the open item's fragment, and a
 * player bar. The player and what it plays are static, so every screen built on this one shares
 * them. Layout and view ids come from the entity set through initBaseEnt before launch.
 */
public class BaseAct extends AppCompatActivity implements DownloadListener {

	public static final String TAG = "BaseAct";
	/**
	 * Extra put on the intent that the player notification opens.
	 */
	public static final String NOTIFICATION_CLICK = "com.brabelor.musiclib.v2.NOTIFICATION_CLICK";
	/**
	 * Index into alHomeItems of the item that setupScreen opens first; without this extra no
	 * fragment is shown at start.
	 */
	public static final String FIRST_FRAGMENT_INDEX = "com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX";
	public static final String MORE_APPS_LIST = "com.brabelor.musiclib.v2.MORE_APPS_LIST";
	public static final String WALLPAPER_LIST = "com.brabelor.musiclib.WALLPAPER_LIST";
	/**
	 * Key for an ArrayList of AartiContainer; setupAartiButtons uses only the first element.
	 */
	public static final String AARTI_AUDIO_LIST = "com.brabelor.musiclib.v2.AARTI_AUDIO_LIST";
	public static final String AUDIO_LIST = "com.brabelor.musiclib.AUDIO_LIST";
	public static final String VIDEO_LIST = "com.brabelor.musiclib.VIDEO_LIST";
	/**
	 * The repeat button cycles through these with (mode + 1) % 3.
	 */
	public static final int REPEAT_OFF = 0, REPEAT_ONE = 1, REPEAT_ALL = 2;

	/**
	 * When this is null, onCreate shows AppConstants.EntityNotAvailable and finishes before
	 * touching any view.
	 */
	public static BaseEnt baseEnt;
	/**
	 * The index of each item in this list is also its menu item id. setupScreen replaces a null
	 * list with an empty one.
	 */
	public static ArrayList<HomeItemCls> alHomeItems;
	/** Whether an interstitial may show now; it is false while one is on screen. */
	public static boolean bShowAds = true;
	/**
	 * campaignStarter opens the campaign screen only while this is false.
	 */
	public static boolean isCampaignRunnning = false;
	/** At most this many downloads are under way. */
	public static int MAX_DOWNLOADS = 5;
	/** Download progress in percent by link. */
	public static HashMap<String, Integer> progressMapBase = new HashMap<String, Integer>();

	/**
	 * playAudio creates the player on first use and resets it before each new source. It is
	 * static, so it outlives any single activity.
	 */
	public static MediaPlayer mediaPlayer;
	/** The list that plays, and the position, title and link of its song in the player. */
	public static ArrayList<AudioCls> alBaseAudio = new ArrayList<AudioCls>();
	/**
	 * Index into alBaseAudio of the song in the player; playAudio sets it.
	 */
	public static int iPosition = 0;
	/**
	 * onListItemPlayPause, the download button and list highlighting all compare against this
	 * link.
	 */
	public static String strSongTitle = "", strSongURL = "";
	/** Whether the player holds the current song, playing or paused, or is still loading it. */
	public static boolean bSongPlaying = false, bSongPreparing = false;
	/**
	 * Static, so the chosen mode carries over between screens.
	 */
	public static int iRepeatMode = REPEAT_OFF;
	/** The list shown, the list that plays, and how many lists the menu has. */
	public static int LIST_ARTIST_ID = 0, BASE_ARTIST_ID = -1, NUM_OF_ARTIST = 0;

	public static void initBaseEnt(BaseEnt baseEnt) {
		BaseAct.baseEnt = baseEnt;
	}

	/**
	 * onResume builds a new one, replacing the one made in onCreate.
	 */
	public DownloadManager downloadManager;
	public ImageView imgvwDownload, imgvwPlayPause, imgvwNext, imgvwPrev;
	protected ImageView imgvwShare, imgvwRepeat;
	public TextView txtvwTitle, txtvwHeaderTitle, txtvwCurrTime, txtvwTotalTime;
	public SeekBar skBar;
	protected Toolbar toolbar;
	/**
	 * A second listener that receives download events after this screen has handled them; it stays
	 * null until setDownloadListener is called.
	 */
	DownloadListener downloadListener;
	/**
	 * These defaults are empty lists. setupScreen swaps in intent extras when they are present,
	 * and an extra may itself hold null.
	 */
	ArrayList<MoreAppsCls> alMoreApps = new ArrayList<MoreAppsCls>();
	ArrayList<WallpapersCls> alWallpapers = new ArrayList<WallpapersCls>();
	ArrayList<AartiContainer> alAartiContainers = new ArrayList<AartiContainer>();
	/**
	 * Runs the progress updater, the campaign starter and the wallpaper timer on the main thread;
	 * onDestroy clears all of them.
	 */
	final Handler handler = new Handler();
	/** The player's state the screen shows. */
	boolean bShownPlaying = false;
	/**
	 * updatePlayerViews compares this and bShownPlaying with the current state, so the lists are
	 * rebuilt only on a change and not on every 500 ms tick.
	 */
	String strShownSongURL = "";

	/**
	 * Redraws the player bar and then reposts itself 500 ms later; onResume starts it and onPause
	 * stops it.
	 */
	private final Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			updatePlayerViews();
			handler.postDelayed(this, 500);
		}
	};

	/**
	 * Posted once, after the campaign delay. It checks the flags again when it runs, because they
	 * may have changed in the meantime.
	 */
	private final Runnable campaignStarter = new Runnable() {
		@Override
		public void run() {
			if (AppConstants.bAppCampaignIdActive && !isCampaignRunnning && baseEnt.campaignClass != null) {
				startActivity(new Intent(BaseAct.this, baseEnt.campaignClass));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before setupPlayerControls, whose updatePlayerViews call asks it for the
		// current song's download status.
		downloadManager = new DownloadManager(this, this);
		// Without an entity there are no layout or view ids, so the screen closes before anything
		// else runs.
		if (!setupScreen()) {
			Toast.makeText(this, AppConstants.EntityNotAvailable, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Runs only after setupScreen has found the player views that it binds.
		setupPlayerControls();
	}

	/**
	 * Lays out the base screen and opens the item that the intent names.
	 * 
	 * @return false when the screen was not configured
	 */
	@SuppressWarnings("unchecked")
	protected boolean setupScreen() {
		if (baseEnt == null) {
			return false;
		}
		// Every view lookup below uses ids from this same entity, so the layout must contain all
		// of them.
		super.setContentView(baseEnt.res_layout_base_screen);
		Intent intent = getIntent();
		if (intent.hasExtra(MORE_APPS_LIST)) {
			alMoreApps = (ArrayList<MoreAppsCls>) intent.getSerializableExtra(MORE_APPS_LIST);
		}
		if (intent.hasExtra(WALLPAPER_LIST)) {
			alWallpapers = (ArrayList<WallpapersCls>) intent.getSerializableExtra(WALLPAPER_LIST);
		}
		if (intent.hasExtra(AARTI_AUDIO_LIST)) {
			// The extra may hold an empty list; setupAartiButtons hides the aarti menu in that
			// case.
			alAartiContainers = intent.getParcelableArrayListExtra(AARTI_AUDIO_LIST);
		}
		if (alHomeItems == null) {
			alHomeItems = new ArrayList<HomeItemCls>();
		}
		// Counts the items present when this screen is built; later changes to alHomeItems do not
		// update the count.
		NUM_OF_ARTIST = alHomeItems.size();

		toolbar = (Toolbar) findViewById(baseEnt.res_id_toolbar);
		toolbar.setBackgroundColor(baseEnt.action_bar_color);
		toolbar.setTitle(baseEnt.strBaseTitle);
		toolbar.setLogo(baseEnt.res_drawable_base_logo);
		toolbar.setOverflowIcon(ContextCompat.getDrawable(this, baseEnt.res_drawable_menu_icon));
		setSupportActionBar(toolbar);

		txtvwHeaderTitle = (TextView) findViewById(baseEnt.res_id_txtvwHeaderTitle);
		txtvwTitle = (TextView) findViewById(baseEnt.res_id_txtvwSongTitle);
		imgvwPlayPause = (ImageView) findViewById(baseEnt.res_id_imgvwPlayPause);
		skBar = (SeekBar) findViewById(baseEnt.res_id_seekbar);
		txtvwCurrTime = (TextView) findViewById(baseEnt.res_id_txtvwCurrTime);
		txtvwTotalTime = (TextView) findViewById(baseEnt.res_id_txtvwTotalTime);
		imgvwDownload = (ImageView) findViewById(baseEnt.res_id_imgvwDownload);
		imgvwNext = (ImageView) findViewById(baseEnt.res_id_imgvwNext);
		imgvwPrev = (ImageView) findViewById(baseEnt.res_id_imgvwPrev);
		imgvwShare = (ImageView) findViewById(baseEnt.res_id_imgvwShare);
		imgvwRepeat = (ImageView) findViewById(baseEnt.res_id_imgvwRepeat);

		// Tapping the song title opens the full player screen.
		txtvwTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BaseAct.this, PlayerAct.class));
			}
		});
		if (baseEnt.Share_Required) {
			imgvwShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					createShareIntent(baseEnt.EXTRA_TEXT);
				}
			});
		} else {
			imgvwShare.setVisibility(View.GONE);
		}
		if (baseEnt.Song_Repeat_Required) {
			imgvwRepeat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Off goes to one, one goes to all, and all goes back to off: from 2, (2 + 1)
					// % 3 gives 0.
					iRepeatMode = (iRepeatMode + 1) % 3;
					updateRepeatIcon();
				}
			});
			updateRepeatIcon();
		} else {
			imgvwRepeat.setVisibility(View.GONE);
		}

		// These helpers read the lists loaded above, so they must run after the extras have been
		// read.
		setupMoreApps();
		setupAartiButtons();
		setupBanner();
		setupWallpaperPopup();
		if (AppConstants.bAppCampaignIdActive) {
			// Converts seconds to milliseconds; a limit of 30 posts the check 30000 ms from now.
			handler.postDelayed(campaignStarter, AppConstants.iCampaignAdsAfterTimeLimit * 1000L);
		}
		// Comes last because showItem writes into the header title view found above.
		if (intent.hasExtra(FIRST_FRAGMENT_INDEX)) {
			showItem(intent.getIntExtra(FIRST_FRAGMENT_INDEX, 0));
		}
		return true;
	}

	private void setupMoreApps() {
		View linlayMoreApps = findViewById(baseEnt.res_id_linlayMoreApps);
		// The whole carousel section is hidden when it is not wanted or when the list is missing
		// or empty.
		if (!baseEnt.More_Apps_Corousel_Required || alMoreApps == null || alMoreApps.isEmpty()) {
			linlayMoreApps.setVisibility(View.GONE);
			return;
		}
		final RecyclerView rclvwMoreApps = (RecyclerView) findViewById(baseEnt.res_id_rclvwMoreApps);
		rclvwMoreApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		// each thumbnail is described by its app's name
		rclvwMoreApps.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				// The adapter position indexes alMoreApps directly, because the adapter is built
				// from that same list.
				view.setContentDescription(alMoreApps.get(rclvwMoreApps.getChildAdapterPosition(view)).getStrAppName());
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
			}
		});
		MoreAppsRVListAdapter adapter = new MoreAppsRVListAdapter(this, alMoreApps, baseEnt);
		adapter.setItemClickListener(new OnRVItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// The link opens in whichever app handles a view intent for it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alMoreApps.get(position).getStrAppLink())));
			}
		});
		rclvwMoreApps.setAdapter(adapter);
	}

	private void setupAartiButtons() {
		final FloatingActionsMenu famAarti = (FloatingActionsMenu) findViewById(baseEnt.res_fab_menu);
		if (alAartiContainers == null || alAartiContainers.isEmpty()) {
			famAarti.setVisibility(View.GONE);
			return;
		}
		// Only the first container is used; any further containers are ignored.
		AartiContainer aartiContainer = alAartiContainers.get(0);
		// fabIds and aartis line up by index: kakad, madhyan, dhoop, shej.
		int[] fabIds = { baseEnt.fabKakadAarti, baseEnt.fabMadhyanaAarti, baseEnt.fabDhoopAarti,
				baseEnt.fabShejAarti };
		AartiCls[] aartis = { aartiContainer.getKakadAarti(), aartiContainer.getMadhyanAarti(),
				aartiContainer.getDhoopAarti(), aartiContainer.getShejAarti() };
		for (int i = 0; i < fabIds.length; i++) {
			FloatingActionButton fab = (FloatingActionButton) findViewById(fabIds[i]);
			final AartiCls aarti = aartis[i];
			// An aarti that is missing hides its button rather than leaving a button that does
			// nothing.
			if (aarti == null) {
				fab.setVisibility(View.GONE);
				continue;
			}
			fab.setTitle(aarti.getStrTitle());
			fab.setContentDescription(aarti.getStrTitle());
			fab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu collapses on every tap, even when the aarti turns out to have no
					// songs.
					famAarti.collapse();
					if (aarti.getAlArtiAudio() == null || aarti.getAlArtiAudio().isEmpty()) {
						Toast.makeText(BaseAct.this, AppConstants.SongsNotAvailable, Toast.LENGTH_SHORT).show();
						return;
					}
					FavouriteListActivity.FAVOURITE_LIST_ID = 0;
					// Going through playSongs makes the aarti's songs the playing list and ties
					// them to the current LIST_ARTIST_ID.
					playSongs(aarti.getAlArtiAudio(), 0);
				}
			});
		}
	}

	/**
	 * Shows the wallpapers' popup every WALLPAPER_POPUP_REPEAT_TIME seconds, when it is required
	 * and there are wallpapers.
	 */
	private void setupWallpaperPopup() {
		if (baseEnt.Wallpaper_Popup_Required && alWallpapers != null && !alWallpapers.isEmpty()) {
			// Schedules the first popup after one interval; from then on wallpaperPopupShower
			// reposts itself.
			handler.postDelayed(wallpaperPopupShower, AppConstants.WALLPAPER_POPUP_REPEAT_TIME * 1000L);
		}
	}

	/**
	 * Reposts itself every time, so the popup keeps coming back until onDestroy clears the
	 * handler.
	 */
	private final Runnable wallpaperPopupShower = new Runnable() {
		@Override
		public void run() {
			showWallpaperPopup();
			handler.postDelayed(this, AppConstants.WALLPAPER_POPUP_REPEAT_TIME * 1000L);
		}
	};

	/**
	 * Puts the wallpapers' popup over the whole screen, unless it is there already.
	 */
	void showWallpaperPopup() {
		// Checking the tag keeps repeated timer runs from stacking several popups.
		if (getSupportFragmentManager().findFragmentByTag(WallpaperPopupFragment.TAG) != null) {
			return;
		}
		Fragment popup = new WallpaperPopupFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList(WALLPAPER_LIST, alWallpapers);
		popup.setArguments(args);
		// Added over android.R.id.content so it covers the whole window. Allowing state loss lets
		// a commit fired by the timer go through even after the activity's state has been saved.
		getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, popup, WallpaperPopupFragment.TAG).commitAllowingStateLoss();
	}

	private void setupBanner() {
		ViewGroup linlayBanner = (ViewGroup) findViewById(baseEnt.res_id_linlayFacebookBanner);
		AdView adView = new AdView(this);
		adView.setAdUnitId(baseEnt.bAdmobBanner ? baseEnt.strAdMobBannerUnitId : baseEnt.strFBBannerUnitId);
		linlayBanner.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Binds the player controls, which every screen built on this one has.
	 */
	protected void setupPlayerControls() {
		imgvwPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playPause();
			}
		});
		imgvwNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing true makes the next button wrap from the last song to the first.
				playNext(true);
			}
		});
		imgvwPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playPrevious();
			}
		});
		imgvwDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is nothing to download until a song has been chosen.
				if (strSongURL == null || strSongURL.length() == 0) {
					Toast.makeText(BaseAct.this, AppConstants.SongsNotAvailable, Toast.LENGTH_SHORT).show();
					return;
				}
				// Downloads the song that is in the player, not a row of the list on screen.
				startItemDownloading(iPosition, strSongURL);
			}
		});
		skBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only drags by the user seek, and only on a prepared song. Progress set by
				// updatePlayerViews arrives with fromUser false and is ignored here.
				if (fromUser && mediaPlayer != null && bSongPlaying) {
					mediaPlayer.seekTo(progress);
					updatePlayerViews();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Draws the bar once straight away, so a screen opened while a song plays shows that song
		// from the start.
		updatePlayerViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each menu item's id and order is its index in alHomeItems, which onOptionsItemSelected
		// maps back to the item.
		for (int i = 0; i < alHomeItems.size(); i++) {
			menu.add(Menu.NONE, i, i, alHomeItems.get(i).getStrTitleText());
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int index = item.getItemId();
		// Ids that are not indexes into the list go to the default handling.
		if (index < 0 || index >= alHomeItems.size()) {
			return super.onOptionsItemSelected(item);
		}
		HomeItemCls homeItem = alHomeItems.get(index);
		// An item titled Home, in any letter case, closes this screen. The checks run in this
		// order, so the title wins over the settings and share flags.
		if ("Home".equalsIgnoreCase(homeItem.getStrTitleText())) {
			finish();
		} else if (homeItem.isSettingRequired()) {
			Intent intent = new Intent();
			// The settings screen is looked up by name as the package name plus ".SettingsAct", so
			// the app must declare an activity with that name.
			intent.setClassName(getPackageName(), getPackageName() + ".SettingsAct");
			startActivity(intent);
		} else if (homeItem.isShareAppRequired()) {
			createShareIntent(baseEnt.EXTRA_TEXT);
		} else {
			showItem(index);
		}
		return true;
	}

	/**
	 * Shows the fragment of the home item at this index, with its list in the arguments.
	 */
	public void showItem(int index) {
		if (index < 0 || index >= alHomeItems.size()) {
			return;
		}
		HomeItemCls homeItem = alHomeItems.get(index);
		// An item without a fragment class does nothing.
		if (homeItem.getItemFragment() == null) {
			return;
		}
		Fragment fragment;
		try {
			// newInstance needs a public no-argument constructor. Any failure is logged and the
			// screen stays as it was.
			fragment = (Fragment) homeItem.getItemFragment().newInstance();
		} catch (Exception e) {
			MyLog.e(TAG, "cannot open " + homeItem.getItemFragment() + ": " + e);
			return;
		}
		Bundle args = new Bundle();
		// Each list is added only when present, so the fragment must cope with missing keys.
		if (homeItem.getAlAudio() != null) {
			args.putParcelableArrayList(AUDIO_LIST, homeItem.getAlAudio());
		}
		if (homeItem.getAlVideo() != null) {
			args.putParcelableArrayList(VIDEO_LIST, homeItem.getAlVideo());
		}
		if (homeItem.getAlWallpaper() != null) {
			args.putParcelableArrayList(WALLPAPER_LIST, homeItem.getAlWallpaper());
		}
		fragment.setArguments(args);
		// Marks this item as the list on screen; playSongs copies the value into BASE_ARTIST_ID
		// when a song from it plays.
		LIST_ARTIST_ID = index;
		txtvwHeaderTitle.setText(homeItem.getStrTitleText());
		getSupportFragmentManager().beginTransaction()
				.replace(baseEnt.res_id_frmlayMainLayout, fragment).commitAllowingStateLoss();
	}

	/**
	 * Shares the text through the apps that take it.
	 */
	public void createShareIntent(String strText) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, baseEnt.EXTRA_SUBJECT);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, strText);
		sharingIntent.putExtra(Intent.EXTRA_TITLE, baseEnt.EXTRA_TITLE);
		sharingIntent.setType(baseEnt.SHARE_TYPE);
		startActivity(Intent.createChooser(sharingIntent, baseEnt.CHOOSER_TITLE));
	}

	/**
	 * Plays the song at this position of the list; the list becomes the one that plays.
	 */
	public void playSongs(ArrayList<AudioCls> alAudio, int iPos) {
		// The list is kept by reference, so later changes to the caller's list change what plays
		// next.
		alBaseAudio = alAudio;
		// Records which home item the playing list came from, so a tap on a song with the same
		// link in a different list starts playback instead of pausing.
		BASE_ARTIST_ID = LIST_ARTIST_ID;
		playAudio(iPos);
	}

	/**
	 * A tap on a song of a list: pauses or resumes that song when it is the one in the player,
	 * else plays it.
	 */
	public void onListItemPlayPause(ArrayList<AudioCls> alAudio, int iPos) {
		AudioCls audioCls = alAudio.get(iPos);
		// Pauses or resumes only when the tapped song has the loaded link and comes from the same
		// home item. A tap while that song is still preparing restarts it, because bSongPlaying is
		// still false then.
		if (bSongPlaying && mediaPlayer != null && BASE_ARTIST_ID == LIST_ARTIST_ID
				&& audioCls.getStrSLink() != null && audioCls.getStrSLink().equals(strSongURL)) {
			playPause();
		} else {
			playSongs(alAudio, iPos);
		}
	}

	/**
	 * Pauses or resumes the song in the player, or plays the current song of the list when the
	 * player holds none.
	 */
	public void playPause() {
		// bSongPlaying means the song is prepared, so pause and start are only called on a
		// prepared player.
		if (bSongPlaying && mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				removeNotification();
			} else {
				mediaPlayer.start();
				showNotification();
			}
			updatePlayerViews();
		} else if (alBaseAudio != null && !alBaseAudio.isEmpty()) {
			// Falls back to the first song when iPosition is past the end; position 5 in a new
			// list of 3 songs plays index 0.
			playAudio(iPosition < alBaseAudio.size() ? iPosition : 0);
		} else {
			Toast.makeText(this, AppConstants.SongsNotAvailable, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @param bWrap whether the last song goes on to the first
	 */
	public void playNext(boolean bWrap) {
		if (alBaseAudio == null || alBaseAudio.isEmpty()) {
			return;
		}
		// With 4 songs at position 3, the next song is index 0 only when bWrap is true; otherwise
		// nothing happens.
		if (iPosition + 1 < alBaseAudio.size()) {
			playAudio(iPosition + 1);
		} else if (bWrap) {
			playAudio(0);
		}
	}

	public void playPrevious() {
		if (alBaseAudio == null || alBaseAudio.isEmpty()) {
			return;
		}
		// From position 0 in a 4-song list this goes to index 3; the previous button always wraps.
		playAudio(iPosition > 0 ? iPosition - 1 : alBaseAudio.size() - 1);
	}

	/**
	 * Plays the song at this position of the list that plays, from its downloaded file when there
	 * is one, else from its link.
	 */
	public void playAudio(int iPos) {
		// Sets the shared song fields first, so the bar shows the new title while the song loads.
		iPosition = iPos;
		// iPos must be a valid index into alBaseAudio, and alBaseAudio must not be null.
		AudioCls audioCls = alBaseAudio.get(iPos);
		strSongTitle = audioCls.getStrTitle();
		strSongURL = audioCls.getStrSLink();
		// Stays false until onPrepared, so seeking, pausing and list taps treat the player as
		// empty while it loads.
		bSongPlaying = false;
		bSongPreparing = true;
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		// reset returns the shared player to idle, so a new data source can be set even while a
		// song is playing.
		mediaPlayer.reset();
		// The listeners are set again on each call and refer to the activity that started this
		// song.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				bSongPreparing = false;
				bSongPlaying = true;
				mp.start();
				showNotification();
				updatePlayerViews();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				onSongCompleted();
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				MyLog.e(TAG, "cannot play " + strSongURL + ": " + what);
				bSongPlaying = false;
				bSongPreparing = false;
				updatePlayerViews();
				// Returning true marks the error as handled, so MediaPlayer does not also call
				// onCompletion.
				return true;
			}
		});
		// When getFilePath returns a path for a finished download, the song plays from that file
		// rather than from the link.
		String strLocalPath = downloadManager.getFilePath(strSongURL);
		try {
			mediaPlayer.setDataSource(strLocalPath != null ? strLocalPath : strSongURL);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			MyLog.e(TAG, "cannot play " + strSongURL + ": " + e);
			bSongPreparing = false;
			Toast.makeText(this, AppConstants.ServerErrorMessage, Toast.LENGTH_SHORT).show();
		}
		// Shows the new title and the loading state at once, before onPrepared fires.
		updatePlayerViews();
	}

	/**
	 * At a song's end: the same song again when repeating one, else the next, going back to the
	 * first only when repeating all.
	 */
	void onSongCompleted() {
		// Replays the same position; the reset in playAudio reloads the song from its start.
		if (iRepeatMode == REPEAT_ONE) {
			playAudio(iPosition);
		} else if (iPosition + 1 < alBaseAudio.size() || iRepeatMode == REPEAT_ALL) {
			playNext(true);
		} else {
			// With bSongPlaying false, the bar drops to zero and playPause starts the list again
			// from iPosition.
			bSongPlaying = false;
			removeNotification();
			updatePlayerViews();
		}
	}

	private void updateRepeatIcon() {
		if (iRepeatMode == REPEAT_ONE) {
			imgvwRepeat.setImageResource(baseEnt.res_drawable_repeatOne);
		} else if (iRepeatMode == REPEAT_ALL) {
			imgvwRepeat.setImageResource(baseEnt.res_drawable_repeatAll);
		} else {
			imgvwRepeat.setImageResource(baseEnt.res_drawable_repeatOff);
		}
	}

	/**
	 * Shows the title, icon, position and times of the song in the player.
	 */
	protected void updatePlayerViews() {
		// Draws nothing until setupScreen has found the views.
		if (txtvwTitle == null) {
			return;
		}
		txtvwTitle.setText(strSongTitle);
		// Asks the player itself, because a prepared song may be paused.
		boolean bPlaying = bSongPlaying && mediaPlayer != null && mediaPlayer.isPlaying();
		imgvwPlayPause.setImageResource(bPlaying ? getPauseIcon() : getPlayIcon());
		// String.valueOf turns a null link into text, so the comparison still works when no song
		// is chosen.
		if (bPlaying != bShownPlaying || !String.valueOf(strSongURL).equals(strShownSongURL)) {
			bShownPlaying = bPlaying;
			strShownSongURL = String.valueOf(strSongURL);
			Fragment fragment = getSupportFragmentManager().findFragmentById(baseEnt.res_id_frmlayMainLayout);
			if (fragment != null && fragment.getView() != null) {
				refreshLists(fragment.getView());
			}
		}
		if (bSongPlaying && mediaPlayer != null) {
			// Both values are in milliseconds and also set the seek bar's range, so a drag
			// position goes straight to seekTo.
			int iDuration = mediaPlayer.getDuration();
			int iCurrent = mediaPlayer.getCurrentPosition();
			skBar.setMax(iDuration);
			skBar.setProgress(iCurrent);
			txtvwCurrTime.setText(formatTime(iCurrent));
			txtvwTotalTime.setText(formatTime(iDuration));
		} else {
			skBar.setProgress(0);
			txtvwCurrTime.setText(formatTime(0));
			txtvwTotalTime.setText(formatTime(0));
		}
		// Hides the download button once the song has any status other than INCOMPLETE, and shows
		// it while no song is chosen.
		if (strSongURL != null && strSongURL.length() > 0
				&& downloadManager.getStatus(strSongURL) != DownloadManager.Status.INCOMPLETE) {
			imgvwDownload.setVisibility(View.INVISIBLE);
		} else {
			imgvwDownload.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebinds the rows of the lists in the view, which mark the song that plays.
	 */
	private static void refreshLists(View view) {
		// Walks the view tree depth first. A RecyclerView that has an adapter is rebound instead
		// of being searched further.
		if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
			((RecyclerView) view).getAdapter().notifyDataSetChanged();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				refreshLists(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * A subclass may override these to change the play and pause icons that updatePlayerViews
	 * uses.
	 */
	protected int getPlayIcon() {
		return baseEnt.res_drawable_playIcon;
	}

	protected int getPauseIcon() {
		return baseEnt.res_drawable_pauseIcon;
	}

	static String formatTime(int iMillis) {
		// Whole seconds, then minutes and seconds: 125400 ms is 125 s and shows as 02:05. Minutes
		// keep counting past 59 instead of rolling over into hours.
		int iSeconds = iMillis / 1000;
		return String.format(Locale.US, "%02d:%02d", iSeconds / 60, iSeconds % 60);
	}

	/**
	 * Shows the notification of the playing song, whose tap opens the app.
	 */
	public void showNotification() {
		if (baseEnt == null || !baseEnt.Song_Notification_Required || baseEnt.notificationEnt == null) {
			return;
		}
		// The channel id is built from the package name, so each app built on this class has its
		// own channel.
		String strChannelId = getPackageName() + ".player";
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from Android O on; creating a channel whose id already exists does
		// not add a second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(strChannelId,
					baseEnt.notificationEnt.Content_Title, NotificationManager.IMPORTANCE_LOW));
		}
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// HomeActClass is parsed as a flattened component name.
		intent.setComponent(ComponentName.unflattenFromString(baseEnt.notificationEnt.HomeActClass));
		intent.putExtra(NOTIFICATION_CLICK, true);
		// SINGLE_TOP hands the intent to the home activity when it is already on top, instead of
		// stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, strChannelId)
				.setSmallIcon(baseEnt.notificationEnt.Small_Icon_Res_ID)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(),
						baseEnt.notificationEnt.res_drawable_Large_icon))
				.setContentTitle(baseEnt.notificationEnt.Content_Title)
				.setContentText(baseEnt.notificationEnt.Content_Text)
				.setSubText(strSongTitle)
				.setTicker(baseEnt.notificationEnt.Content_Ticker)
				.setOngoing(true)
				.setContentIntent(pendingIntent);
		// Posting under the id that removeNotification cancels replaces any earlier player
		// notification instead of adding another.
		notificationManager.notify(BaseActivity.iNotificationID, builder.build());
	}

	public void removeNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(BaseActivity.iNotificationID);
	}

	/**
	 * The listener told how downloads go besides this screen; the open list sets itself.
	 */
	public void setDownloadListener(DownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	/**
	 * Starts downloading the link of the row at this position.
	 */
	public void startItemDownloading(int iPos, String strUrl) {
		// The limit counts the entries DownloadManager lists; with 5 listed, a sixth request is
		// refused.
		if (downloadManager.getDownloadList().size() >= MAX_DOWNLOADS) {
			Toast.makeText(this, "We cannot add more than " + MAX_DOWNLOADS + " files for downloading.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Starts at 0, so a row can show progress before the first callback arrives.
		progressMapBase.put(strUrl, 0);
		downloadManager.start(strUrl);
		updatePlayerViews();
	}

	/**
	 * Stops the download of the link and forgets its progress.
	 */
	public void cancelItemDownloading(String strUrl) {
		downloadManager.cancelDownload(strUrl);
		progressMapBase.remove(strUrl);
		updatePlayerViews();
	}

	/**
	 * Makes the downloaded file of the song the phone's ringtone; without the right to change
	 * system settings, opens the screen that grants it.
	 */
	public void setRingtone(AudioCls audioCls) {
		// Only a downloaded file can become the ringtone; the link alone is not enough.
		String strPath = downloadManager.getFilePath(audioCls.getStrSLink());
		if (strPath == null) {
			Toast.makeText(this, "Please download the song first.", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE,
					Uri.fromFile(new File(strPath)));
			Toast.makeText(this, audioCls.getStrTitle() + " is set as ringtone.", Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			// A SecurityException here means the app may not change system settings. The user is
			// sent to grant that right and has to tap again afterwards.
			startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
		}
	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {
		// Any status other than in progress, whether success or failure, drops the link from the
		// progress map.
		if (status != Downloader.DownloadStatus.IN_PROGRESS) {
			progressMapBase.remove(url);
		}
		if (status == Downloader.DownloadStatus.FAILED) {
			Toast.makeText(this, AppConstants.ServerErrorMessage, Toast.LENGTH_SHORT).show();
		}
		updatePlayerViews();
		// Passed on only after this screen has updated itself.
		if (downloadListener != null) {
			downloadListener.onDownloadStatusChanged(status, url, filePath);
		}
	}

	@Override
	public void onItemDownloadProgressChanged(String url, int iProgress) {
		progressMapBase.put(url, iProgress);
		if (downloadListener != null) {
			downloadListener.onItemDownloadProgressChanged(url, iProgress);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume, with this activity as both context and listener.
		downloadManager = new DownloadManager(this, this);
		// Starts the 500 ms refresh at once.
		handler.post(progressUpdater);
	}

	@Override
	protected void onPause() {
		// Stops redrawing while the screen is hidden; playback goes on, because the player is
		// static.
		handler.removeCallbacks(progressUpdater);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback, including the campaign and wallpaper
		// timers.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// When Exit_From_Here is set, back asks before leaving the app instead of simply closing
		// this screen.
		if (baseEnt != null && baseEnt.Exit_From_Here) {
			showExitDialog();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Asks before leaving the app; leaving stops the player.
	 */
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (mediaPlayer != null) {
					// reset stops the song and drops its source but keeps the shared player object
					// for later use.
					mediaPlayer.reset();
				}
				bSongPlaying = false;
				removeNotification();
				// finishAffinity closes this activity and every activity below it in the task.
				finishAffinity();
			}
		});
		builder.setNegativeButton("No. Continue", null);
		builder.show();
	}
}
