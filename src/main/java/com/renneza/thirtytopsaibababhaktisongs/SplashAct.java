/*
 * Acts as the launch screen: it registers layout and resource ids with the shared music-library
 * screens, stores ad unit ids, and then walks a fixed chain of steps before opening HomeAct.
 * onCreate requests storage and phone permissions on API 23 and above, and either path reaches
 * checkTokenRegistration, which may send a device-token registration and then calls
 * startVersionCheck. That step first makes the user choose a streaming quality; VersionCheckTask
 * then fetches the version config, applies its ad and version settings, and may ask whether to
 * reload songs. LoadDataTask loads the song config from the network or a local copy, publishes it
 * to ContentCache and builds the home menu, and checkPrivacyPolicy or onAccepted finally calls
 * openHomeAfterDelay. The jsonLoader field is created in VersionCheckTask.onPreExecute and read by
 * LoadDataTask and loadJsonData, so those must run after it.
 */
package com.renneza.thirtytopsaibababhaktisongs;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renneza.helper.VideoModelClass;
import com.renneza.parser.AndroidVersionCls;
import com.renneza.thirtytopsaibababhaktisongs.campaign.CampaignActivity;
import com.google.android.gcm.GCMRegistrar;
import com.brabelor.musiclib.AboutUsAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.PhotoViewerAct;
import com.brabelor.musiclib.PlaylistAct;
import com.brabelor.musiclib.SearchAct;
import com.brabelor.musiclib.SongListPagerAct;
import com.brabelor.musiclib.VideoViewAct;
import com.brabelor.musiclib.WallPaperAct;
import com.brabelor.musiclib.entity.PhotoViewerEntity;
import com.brabelor.musiclib.entity.PlaylistEntity;
import com.brabelor.musiclib.entity.SearchEntity;
import com.brabelor.musiclib.entity.VideoViewEntity;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.template.WallpapersCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.PlayerAct;
import com.brabelor.musiclib.v2.entity.AboutUsEnt;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.entity.FavouriteListEnt;
import com.brabelor.musiclib.v2.entity.NotificationEnt;
import com.brabelor.musiclib.v2.entity.PlayerEnt;
import com.brabelor.musiclib.v2.entity.SongListEnt;
import com.brabelor.musiclib.v2.entity.SongListPagerEnt;
import com.brabelor.musiclib.v2.entity.VideoListEnt;
import com.brabelor.musiclib.v2.entity.WallpaperGridEnt;
import com.brabelor.musiclib.v2.entity.WallpaperPopupEnt;
import com.brabelor.musiclib.v2.fragment.AboutUsFragment;
import com.brabelor.musiclib.v2.fragment.FavouriteListFragment;
import com.brabelor.musiclib.v2.fragment.SongListFragment;
import com.brabelor.musiclib.v2.fragment.SongListPagerFragment;
import com.brabelor.musiclib.v2.fragment.VideoListFragment;
import com.brabelor.musiclib.v2.fragment.WallpaperGridFragment;
import com.brabelor.musiclib.v2.fragment.WallpaperPopupFragment;
import com.brabelor.pushnotification.android.GCMIntentService;
import com.brabelor.pushnotification.android.GCMReceiver;
import com.brabelor.pushnotification.android.ServerUtilities;
import com.brabelor.pushnotification.android.UserRegistration;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import unnamed.AppConfig;
import unnamed.ConfigLoader;
import unnamed.ConfigResponse;
import unnamed.AdUnit;
import unnamed.ContentCache;
import unnamed.HomeCategory;
import unnamed.LinkItem;
import unnamed.MusicItem;
import unnamed.MoreAppItem;
import unnamed.PrivacyPolicyCallback;
import unnamed.PrivacyPolicyDialog;

/**
 * This page is the starting point of this application. Push notification
 * registration intent is made on this page
 * 
 */
public class SplashAct extends Activity implements PrivacyPolicyCallback {
	static Thread workerThread;
	/**
	 * Filled in onCreate from the application package name; printKeyHash and saveNotificationPrefs
	 * read it, so it must be set before either runs.
	 */
	public static String packageName;
	public static int counter;

	/* Ad selection related declarations */
	static boolean adMobBannerSelected;
	/**
	 * Id of the FB interstitial chosen by parseAdConfig; it stays null when AdMob wins or no
	 * interstitial config arrives. adMobInterstitialId below is the AdMob counterpart, and
	 * adMobBannerSelected above records the banner choice in the same way.
	 */
	static String fbInterstitialId;
	static String adMobInterstitialId;

	/* Global declarations */
	boolean enabled = true;
	/**
	 * Base64 SHA hash of a signing certificate, set by printKeyHash; with several signatures it
	 * holds the last one processed.
	 */
	public static String keyHash;
	/**
	 * Milliseconds that openHomeAfterDelay waits before starting HomeAct.
	 */
	int splashDelay = 1000;
	boolean initialized = false;
	/**
	 * Set to this activity in onCreate before setAppConstants, which reads strings through it; the
	 * dialogs and the token registration also use it.
	 */
	Context appContext;
	int stage = 1;
	/**
	 * More-apps entries converted by buildHomeItems and handed to HomeAct both through
	 * ContentCache and as an intent extra.
	 */
	ArrayList<MoreAppsCls> moreAppsList = new ArrayList<MoreAppsCls>();
	public final String logTag = "SplashAct";

	/* Json Loading declarations */
	Utilities networkUtilities;
	/**
	 * Main song entries from the loaded config; LoadDataTask.onPostExecute replaces the list
	 * before buildHomeItems converts it into audioList.
	 */
	ArrayList<MusicItem> songEntries = new ArrayList<MusicItem>();
	/**
	 * Cleared by checkAppVersion when the installed version code is below the config threshold.
	 */
	boolean versionOk = true;
	ArrayList<MoreAppItem> moreAppsEntries = new ArrayList<MoreAppItem>();
	ArrayList<HomeCategory> categoryList = new ArrayList<HomeCategory>();
	ArrayList<LinkItem> wallpaperEntries = new ArrayList<LinkItem>();
	/**
	 * Converted from wallpaperEntries by buildHomeItems and published with
	 * ContentCache.setWallpapers; the Sai Wallpapers menu entry uses a separate list built by
	 * getWallpapers.
	 */
	ArrayList<WallpapersCls> wallpaperList = new ArrayList<WallpapersCls>();
	/**
	 * Converted main songs, attached to the Songs home entry.
	 */
	ArrayList<AudioCls> audioList = new ArrayList<AudioCls>();
	ArrayList<HomeItemCls> homeItems = new ArrayList<HomeItemCls>();
	/**
	 * Result of the last config load; it stays null when every load path fails, and LoadDataTask
	 * then publishes an empty ConfigResponse in its place.
	 */
	ConfigResponse songData;
	/**
	 * Created in VersionCheckTask.onPreExecute; loadJsonData and LoadDataTask use it and expect it
	 * to exist already.
	 */
	ConfigLoader jsonLoader;
	private DownloadHelper downloadHelper;
	/**
	 * Quality tier recorded by buildHomeItems from the saved streaming-quality label.
	 */
	private ParserType parserType;
	/**
	 * These are read from string resources in onCreate; jsonUrl and jsonAssetName go to every load
	 * call, and versionJsonUrl goes to the version check.
	 */
	String jsonUrl = "";
	String versionJsonUrl = "";
	String jsonAssetName = "";
	public static final String MORE_APPS_LIST_EXTRA = "com.brabelor.musiclib.MORE_APPS_LIST";
	/**
	 * Records whether parseAdConfig picked the AdMob interstitial; the same choice is saved under
	 * the bAdMobInterstitials preference.
	 */
	boolean interstitialAdMob = true;
	/**
	 * Given to BaseAct.initBaseEnt in initBaseScreen, and later receives the banner choice in
	 * parseAdConfig.
	 */
	BaseEnt baseEnt = new BaseEnt();

	/* Google Cloud Messaging Registration Intent Declaring */
	GCMReceiver gcmReceiver;

	/* Register device token */
	UserRegistration userRegistration;
	ServerUtilities serverUtilities;
	/**
	 * Preference and connectivity helper used for ad ids, the privacy flag and the token
	 * registration time.
	 */
	Utilities prefUtilities;

	String tokenText;
	String pendingText;

	/**
	 * Pairs with the GCMRegistrar calls made in registerDeviceToken.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GCMRegistrar.onDestroy(this);
	}

	/**
	 * Inflate the current activity layout & initialize UI elements of the
	 * current layout
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before anything else so the ad-id writes below and checkTokenRegistration can
		// use it.
		prefUtilities = new Utilities(this);
		setContentView(R.layout.activity_splash);

		// A second helper instance; VersionCheckTask uses this one for its online check and its
		// network error toast.
		networkUtilities = new Utilities(this);
		downloadHelper = new DownloadHelper(this);
		jsonUrl = getString(R.string.str_json_url);
		versionJsonUrl = getString(R.string.str_version_json_url);
		jsonAssetName = getApplicationContext().getString(
				R.string.Json_name_in_assets);
		// When this activity starts inside a task that already holds other activities, it closes
		// at once so the launch flow and HomeAct do not start again; the return skips all setup
		// below.
		if (!isTaskRoot()) {
			finish();
			return;
		}

		// Set before printKeyHash, which looks up this package's signatures by this name.
		packageName = getApplicationContext().getPackageName();

		// Must come before setAppConstants, which reads its strings through appContext.
		appContext = this;
		// Stores the ad unit ids from resources as defaults; parseAdConfig overwrites them with
		// ids from the remote config when one arrives.
		prefUtilities.saveInPreferences(AppConstants.strBannerFBId,
				getString(R.string.facebook_banner_ad_unit_id));
		prefUtilities.saveInPreferences(AppConstants.strBannerAdMobId,
				getString(R.string.admob_banner_ad_unit_id));
		prefUtilities.saveInPreferences(AppConstants.strInterstitialsAdMobId,
				getString(R.string.admob_interstitial_ad_unit_id));
		prefUtilities.saveInPreferences(AppConstants.strInterstitialsAdFBId,
				getString(R.string.facebook_interstitial_ad_unit_id));
		prefUtilities.saveInPreferences(AppConstants.strNativeAdMobId,
				getString(R.string.admob_native_ad_unit_id));

		printKeyHash();
		this.setAppConstants();
		// Each init method hands a filled entity to a library screen's static initializer, so
		// every screen is configured here before HomeAct can open any of them.
		this.initBaseScreen(this);
		this.initPlayerScreen(this);
		this.initSongListPager(this);
		this.initAboutUsScreen(this);
		this.initSearchScreen(this);
		this.initFavouriteScreen(this);
		this.initVideoScreens(this);
		this.initWallpaperPopup(this);
		this.initWallpaperScreen(this);
		this.initPlaylistScreen(this);
		BaseActivity.bShowAdsAfterTimeLimit = false;

		// On API 23 and above the storage permission is checked at runtime; if it is missing,
		// storage and phone-state permissions are requested together under code 101 and the flow
		// resumes in onRequestPermissionsResult instead of here. Only the storage permission is
		// tested, so a missing phone-state permission alone does not trigger the request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // 23
		{
			if (this.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				this.requestAppPermissions(new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_PHONE_STATE }, 101);
			} else {
				checkTokenRegistration();
			}
		} else {
			// Below API 23 permissions are granted at install time, so the flow continues straight
			// away.
			checkTokenRegistration();
		}
	}

	/**
	 * Sends a device-token registration at most once per 24 hours and then always moves on to
	 * startVersionCheck.
	 */
	private void checkTokenRegistration() {
		try {
			long crntTime = System.currentTimeMillis();
			long lastRegistrationTime = prefUtilities.getFromPreferences(
					"TOKEN_REGISTRATION_TIME", 0l);
			// 24 * 60 * 60 * 1000 = 86,400,000 ms. With no saved time the default 0 makes the
			// difference equal to the current epoch milliseconds, so the first online launch
			// always registers; the saved time only advances after a successful request with a
			// non-empty token.
			if ((crntTime - lastRegistrationTime) > (24l * 60l * 60l * 1000l)) {
				if (prefUtilities.isOnline()) {
					// This returns once the Volley request is queued, so the version check below
					// starts without waiting for the server.
					registerDeviceToken(crntTime);
				}
			}
		} catch (Exception e) {
			// Any failure, including one thrown by the GCM checks or the device-id lookup, is only
			// printed, so the launch flow still goes on.
			e.printStackTrace();
		}

		// Runs whether registration was skipped, sent or failed.
		this.startVersionCheck();
	}

	/**
	 * Maps the saved quality label to a tier, ignoring case: "2G/EDGE" gives LOW, "3G/Wi-Fi" gives
	 * MEDIUM, "HIGH" gives HIGH, and any other label gives null. It needs a saved quality, because
	 * an index of -1 from getStreamingQualityIndex would throw on the array access; buildHomeItems
	 * only runs after startVersionCheck has confirmed a saved quality.
	 */
	private ParserType getParserType() {
		String qualityStr = BaseActivity.StreamingQualityOptionsItems[getStreamingQualityIndex()];
		if (qualityStr.equalsIgnoreCase("2G/EDGE"))
			return ParserType.LOW;
		else if (qualityStr.equalsIgnoreCase("3G/Wi-Fi"))
			return ParserType.MEDIUM;
		else if (qualityStr.equalsIgnoreCase("HIGH"))
			return ParserType.HIGH;
		return null;
	}

	/**
	 * Get the index of streaming quality option item
	 * 
	 * @return the index, or -1 when no quality has been saved
	 */
	private int getStreamingQualityIndex() {
		// Reads the label saved by saveStreamingQuality from the default shared preferences; it
		// uses appContext, so it works only after onCreate has set that field.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(appContext);
		String streamingQualityStr = prefs
				.getString("com.brabelor.musiclib.STREAMING_QUALITY", "");
		int index = 0;
		// Linear scan that returns the position of the first option equal to the saved label,
		// ignoring case; if the option at position 1 is "3G/Wi-Fi", a saved "3g/wi-fi" returns 1.
		for (String str : BaseActivity.StreamingQualityOptionsItems) {
			if (str.equalsIgnoreCase(streamingQualityStr))
				return index;
			index++;
		}
		return -1;
	}

	/**
	 * The policy dialog appears only when all three hold: the device is online, acceptance has not
	 * been saved, and parseAdConfig supplied a non-empty policy URL. Otherwise home opens
	 * directly; acceptance in the dialog arrives in onAccepted, which opens home.
	 */
	private void checkPrivacyPolicy() {
		if (prefUtilities.isOnline()
				&& !prefUtilities.getFromPreferences("PRIVACY_POLICY", false)
				&& !PrivacyPolicyDialog.currentUrl.equalsIgnoreCase("")) {
			new PrivacyPolicyDialog(this, this, this).showPolicy(PrivacyPolicyDialog.currentUrl);
		} else {
			this.openHomeAfterDelay();
		}
	}

	/**
	 * Load Local Json Data
	 */
	private void loadJsonData() {
		// Runs on a background thread from both tasks. Order of preference: an existing copy in
		// the download folder is read directly; otherwise, with external storage mounted, the
		// bundled asset is first copied there; otherwise it is copied to internal storage and read
		// from there. A failed copy returns with songData unchanged.
		try {
			if (new File(downloadHelper.getStrDefaultFolder() + jsonAssetName)
					.exists()) {
				this.songData = this.jsonLoader.loadArticlesOffline(jsonUrl,
						jsonAssetName);
			} else if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (this.jsonLoader.copyAssetToDefaultFolder(appContext
						.getApplicationContext().getString(
								R.string.Json_name_in_assets))) {
					this.songData = this.jsonLoader.loadArticlesOffline(jsonUrl,
							jsonAssetName);
				} else
					return;
			} else {
				if (this.jsonLoader.copyAssetToInternalStorage(appContext
						.getApplicationContext().getString(
								R.string.Json_name_in_assets))) {
					this.songData = this.jsonLoader.loadArticlesFromInternal(
							jsonUrl, jsonAssetName);
				} else
					return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Configure the player screen.
	 * 
	 * @param BaseAppContext
	 */
	private void initPlayerScreen(Context BaseAppContext) {
		// Passes the player layout, its control ids and the play and pause icons to PlayerAct;
		// initBaseScreen sets the same control ids on the base screen.
		PlayerEnt playerEnt = new PlayerEnt();
		playerEnt.res_layout_player_screen = R.layout.player_screen;
		playerEnt.res_id_ll_native_ads_container = R.id.xlinlayNativeAdsContainer;
		playerEnt.res_id_tv_song_title = R.id.xtxtvwBaseTitle;
		playerEnt.res_id_iv_close = R.id.ximgvwClose;
		playerEnt.res_id_iv_play_pause = R.id.ximgvwPlayPause;
		playerEnt.res_id_iv_previous = R.id.ximgvwPrev;
		playerEnt.res_id_seekbar = R.id.xskBar;
		playerEnt.res_id_iv_next = R.id.ximgvwNext;
		playerEnt.res_id_iv_download = R.id.ximgvwDownload;
		playerEnt.res_id_tv_current_time = R.id.xtxtvwCurrTime;
		playerEnt.res_id_tv_total_time = R.id.xtxtvwTotalTime;
		playerEnt.res_id_pb_loader = R.id.xprgbrLoader;
		playerEnt.res_drawable_playIcon = R.drawable.player_play;
		playerEnt.res_drawable_pauseIcon = R.drawable.player_pause;
		PlayerAct.initBaseEnt(playerEnt);
	}

	/**
	 * Builds the home menu items, the more apps list and the wallpapers from
	 * the loaded data.
	 */
	private boolean buildHomeItems() {
		// homeItems is rebuilt from scratch on each call, while audioList, moreAppsList and
		// wallpaperList are appended to as they stand.
		homeItems.clear();
		// Stores the tier once; the loop below calls getParserType again for each song.
		parserType = getParserType();
		AudioCls itemAudioCls;

		// Each main song becomes an AudioCls that keeps its id, text fields, thumbnail link and
		// duration.
		if (songEntries != null) {
			for (int k = 0; k < songEntries.size(); k++) {
				itemAudioCls = new AudioCls();
				itemAudioCls.setiId(songEntries.get(k).getId());
				itemAudioCls.setStrTitle(songEntries.get(k).getTitle());
				itemAudioCls.setStrAlbum(songEntries.get(k).getAlbum());
				itemAudioCls.setStrArtist(songEntries.get(k).getArtist());
				itemAudioCls.setStrComposer(songEntries.get(k).getComposer());
				itemAudioCls.setStrTlink(songEntries.get(k).getThumbLink());
				// The stream link is first set to the low link and then overwritten: LOW keeps the
				// low link, while MEDIUM, HIGH and null all take the mid link. For example, a
				// saved "2G/EDGE" gives LOW, so the player gets the low link.
				itemAudioCls.setStrSLink(songEntries.get(k).getLowLink());
				itemAudioCls
						.setStrSLink(getParserType() == ParserType.LOW ? songEntries
								.get(k).getLowLink() : songEntries.get(k).getMidLink());
				itemAudioCls.setStrDura(songEntries.get(k).getDuration());
				audioList.add(itemAudioCls);
			}
		}

		// Entries are added in menu order, and the first entry, Home, carries only a title. The
		// category getters used below read ContentCache.getResponse(), which LoadDataTask sets
		// before it calls this method.
		String strSongsStr = "Songs";
		HomeItemCls itemHome = new HomeItemCls();
		itemHome.setStrTitleText("Home");
		homeItems.add(itemHome);
		itemHome = new HomeItemCls();
		itemHome.setStrTitleText(strSongsStr);
		itemHome.setItemActivity(SongListPagerAct.class);
		itemHome.setItemFragment(SongListPagerFragment.class);
		itemHome.setAlAudio(audioList);
		homeItems.add(itemHome);
		itemHome = new HomeItemCls();
		itemHome.setStrTitleText("Sai Hindi Bhajans");
		itemHome.setItemActivity(SongListPagerAct.class);
		itemHome.setItemFragment(SongListPagerFragment.class);
		itemHome.setAlAudio(getHindiBhajans());
		homeItems.add(itemHome);

		itemHome = new HomeItemCls();
		itemHome.setStrTitleText("Sai Marathi Bhajans");
		itemHome.setItemActivity(SongListPagerAct.class);
		itemHome.setItemFragment(SongListPagerFragment.class);
		itemHome.setAlAudio(getMarathiBhajans());
		homeItems.add(itemHome);

		itemHome = new HomeItemCls();
		itemHome.setStrTitleText("Sai Videos");
		itemHome.setItemActivity(VideoListFragment.class);
		itemHome.setItemFragment(VideoListFragment.class);
		itemHome.setAlVideo(getSaiVideos());
		homeItems.add(itemHome);


		itemHome = new HomeItemCls();
		itemHome.setStrTitleText("Sai Hindi Aartis");
		itemHome.setItemActivity(SongListPagerAct.class);
		itemHome.setItemFragment(SongListPagerFragment.class);
		itemHome.setAlAudio(getHindiAartis());
		homeItems.add(itemHome);

		itemHome = new HomeItemCls();
		itemHome.setStrTitleText("Sai Marathi Aartis");
		itemHome.setItemActivity(SongListPagerAct.class);
		itemHome.setItemFragment(SongListPagerFragment.class);
		itemHome.setAlAudio(getMarathiAartis());
		homeItems.add(itemHome);

		itemHome = new HomeItemCls();
		itemHome.setStrTitleText("Sai Wallpapers");
		itemHome.setItemActivity(WallPaperAct.class);
		itemHome.setItemFragment(WallpaperGridFragment.class);
		itemHome.setAlWallpaper(getWallpapers());
		homeItems.add(itemHome);

		itemHome = new HomeItemCls();
		itemHome.setStrTitleText("Shirdi Sai Darshan");
		itemHome.setItemActivity(VideoListFragment.class);
		itemHome.setItemFragment(VideoListFragment.class);
		itemHome.setAlVideo(getShirdiVideos());
		homeItems.add(itemHome);

		itemHome = new HomeItemCls();
		itemHome.setStrTitleText(getString(R.string.favourites));
		itemHome.setItemActivity(FavouriteListActivity.class);
		itemHome.setItemFragment(FavouriteListFragment.class);
		homeItems.add(itemHome);

		// Settings and Share are marked by flags rather than by a screen class.
		itemHome = new HomeItemCls();
		itemHome.setStrTitleText("Settings");
		itemHome.setSettingRequired(true);
		homeItems.add(itemHome);

		itemHome = new HomeItemCls();
		itemHome.setStrTitleText(appContext
				.getString(R.string.share));
		itemHome.setShareAppRequired(true);
		homeItems.add(itemHome);

		itemHome = new HomeItemCls();
		itemHome.setStrTitleText(getString(R.string.about_us));
		itemHome.setItemActivity(AboutUsAct.class);
		itemHome.setItemFragment(AboutUsFragment.class);
		homeItems.add(itemHome);

		// Copies the name, store link and thumbnail of each more-apps entry.
		MoreAppsCls mac;
		if (moreAppsEntries != null) {
			for (int i = 0; i < moreAppsEntries.size(); i++) {
				mac = new MoreAppsCls();
				mac.setStrAppName(moreAppsEntries.get(i).getAppName());
				mac.setStrAppLink(moreAppsEntries.get(i).getAppLink());
				mac.setStrTLink(moreAppsEntries.get(i).getThumbLink());
				moreAppsList.add(mac);
			}
		}

		// Config wallpapers use the same link for the thumbnail and the full image.
		if (wallpaperEntries != null) {
			LinkItem wItem;
			WallpapersCls wallpapersCls;
			for (int j = 0; j < wallpaperEntries.size(); j++) {
				wItem = wallpaperEntries.get(j);
				wallpapersCls = new WallpapersCls();
				wallpapersCls.setiId(wItem.getId());
				wallpapersCls.setStrTLink(wItem.getWlink());
				wallpapersCls.setStrWLink(wItem.getWlink());
				wallpaperList.add(wallpapersCls);
			}
		}

		ContentCache.setWallpapers(wallpaperList);

		// Always true; the only caller ignores the value.
		return true;
	}

	/**
	 * Opens the home screen after the splash delay.
	 */
	private void openHomeAfterDelay() {
		// The Handler binds to the calling thread's looper, which on the LoadDataTask path is the
		// main thread; the Runnable fires splashDelay (1000) ms later.
		Handler handler = new Handler();
		Runnable run = new Runnable() {
			@Override
			public void run() {
				// The lists reach HomeAct twice: through ContentCache and as intent extras.
				ContentCache.setHomeItems(homeItems);
				ContentCache.setMoreApps(moreAppsList);
				
				Intent intent = new Intent(SplashAct.this, HomeAct.class);
				intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.HOME_ITEMS_LIST",
						homeItems);
				intent.putParcelableArrayListExtra("AL_CATEGORY",
						categoryList);
				intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", moreAppsList);
				
				// A notification-click flag on the launching intent is forwarded only when it is
				// true.
				if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK)
						&& getIntent().getExtras().getBoolean(
								BaseAct.NOTIFICATION_CLICK)) {
					intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent()
							.getExtras()
							.getBoolean(BaseAct.NOTIFICATION_CLICK));
				}
				
				startActivity(intent);
				// Closing the splash keeps it off the back stack behind HomeAct.
				finish();
			}
		};
		handler.postDelayed(run, splashDelay);
	}

	/**
	 * Configure the favourites screen.
	 * 
	 * @param BaseAppContext
	 */
	private void initFavouriteScreen(Context BaseAppContext) {
		// Configures the favourites list. Rows get ringtone, download, play/pause and favourite
		// controls, album names are hidden and tapping an item shows no ad; highlighted rows are
		// white and normal rows use song_color_normal.
		FavouriteListEnt favouriteListEnt = new FavouriteListEnt();
		favouriteListEnt.res_layout_favourite_list_screen = R.layout.favourites_screen;
		favouriteListEnt.headerText = BaseAppContext
				.getString(R.string.favourites);
		favouriteListEnt.res_layout_favourite_list_item = R.layout.favourites_list_item;
		favouriteListEnt.res_color_item_highlight = android.graphics.Color.WHITE;
		favouriteListEnt.res_color_item_normal = ContextCompat.getColor(
				BaseAppContext, R.color.song_color_normal);
		favouriteListEnt.res_drawable_list_play = R.drawable.play;
		favouriteListEnt.res_id_rclvwFavouriteSongs = R.id.xrclvwFavouriteSongs;
		favouriteListEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
		favouriteListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		favouriteListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		favouriteListEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		favouriteListEnt.Item_Ringtone_Required = true;
		favouriteListEnt.res_id_imgvwRingtone = R.id.ximgvwRingtone;
		favouriteListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
		favouriteListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		favouriteListEnt.Item_Download_Required = true;
		favouriteListEnt.Item_Play_Pause_Required = true;
		favouriteListEnt.Exit_From_Here = false;
		favouriteListEnt.Item_Favourite_Required = true;
		favouriteListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
		favouriteListEnt.res_drawable_favourite_normal = R.drawable.fav;
		favouriteListEnt.res_drawable_favourite_selected = R.drawable.fav_sel;
		favouriteListEnt.showAdOnFavListItemClicked = false;
		favouriteListEnt.bShowAlbumName = false;
		FavouriteListFragment.initFavouriteListFragment(favouriteListEnt);
	}

	/**
	 * Save the icon, name and first class used by push notifications.
	 */
	private void saveNotificationPrefs() {
		// Writes the icon, app name and the fully qualified SplashAct class name under
		// GCMIntentService keys, so packageName and appContext must be set first. commit writes
		// synchronously, and failures are only printed.
		try {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt(GCMIntentService.APP_ICON_RES_ID,
					R.drawable.notification_icon);
			edit.putString(GCMIntentService.APP_NAME,
					appContext.getString(R.string.app_name));
			edit.putString(GCMIntentService.FIRST_CLASS, packageName
					+ ".SplashAct");
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a dialog position to its option label: 0, 1 and 2 pick the matching entry, and any
	 * other position returns without saving, so the version check does not start either. For
	 * example, which = 2 saves StreamingQualityOptionsItems[2] and continues the launch through
	 * saveStreamingQuality.
	 */
	protected void setStreamingQuality(int which) {
		String quality = "";
		switch (which) {
		case 0:
			quality = BaseActivity.StreamingQualityOptionsItems[0];
			break;
		case 1:
			quality = BaseActivity.StreamingQualityOptionsItems[1];
			break;
		case 2:
			quality = BaseActivity.StreamingQualityOptionsItems[2];
			break;
		default:
			return;
		}
		this.saveStreamingQuality(quality);
	}

	/**
	 * Set String constants from the user defined values in strings.xml file
	 */
	private void setAppConstants() {
		// Clears the Twitter, Flurry and callback constants, then fills the others from string
		// resources through appContext, so it must run after onCreate sets appContext.
		AppConstants.twitter_consumer_key = "";
		AppConstants.twitter_secret_key = "";
		AppConstants.Flurry_Key = "";
		AppConstants.Flurry_Key_Tablet = "";
		AppConstants.CALLBACK_URL = "";
		AppConstants.Facebook_App_ID = appContext
				.getString(R.string.facebookId);
		AppConstants.ApplicationProductCode = appContext
				.getString(R.string.application_product_code);
		AppConstants.NetworkNotAvailable = appContext
				.getString(R.string.network_error_message);
		AppConstants.ServerErrorMessage = appContext
				.getString(R.string.server_error_message);
		AppConstants.DataNotAvailable = appContext
				.getString(R.string.data_not_available);
		AppConstants.DialogTitle = appContext
				.getString(R.string.app_name);
		AppConstants.Google_Analytics_ID = appContext
				.getString(R.string.google_analytics_id);
	}

	/**
	 * Print the key hash of each signature of this package
	 */
	private void printKeyHash() {
		// Hashes each signing certificate of this package with SHA-1 and Base64-encodes the
		// digest; Base64.DEFAULT ends the text with a line break. Each result is printed, logged
		// and stored in keyHash, which ends up holding the last certificate's hash. Lookup and
		// algorithm failures are only printed.
		try {
			final PackageInfo info = getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				final MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				System.out.println("keyhash = " + keyHash);
				MyLog.e(logTag, "keyhash = " + keyHash);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get Sai Videos
	 */
	private ArrayList<VideoCls> getSaiVideos() {
		// The empty list created here is replaced at once by the cached list. On the LoadDataTask
		// path getResponse() is non-null, because an empty ConfigResponse is stored when loading
		// fails; a null video list gives an empty result.
		ArrayList<VideoModelClass> videoList = new ArrayList<VideoModelClass>();
		videoList = ContentCache.getResponse().getSaiVideos();
		ArrayList<VideoCls> videoClsList = new ArrayList<VideoCls>();
		if (videoList != null) {
			int videoCount = videoList.size();
			for (int i = 0; i < videoCount; i++) {
				// Copies the id, title, video link and thumbnail link of each entry.
				VideoCls ct = new VideoCls();
				ct.setiId(videoList.get(i).getiId());
				ct.setStrTitle(videoList.get(i).getStrTitle());
				ct.setStrVLink(videoList.get(i).getStrVLink());
				ct.setStrTlink(videoList.get(i).getStrTlink());
				videoClsList.add(ct);
			}
		}
		return videoClsList;
	}

	/**
	 * Get Shirdi Videos
	 */
	private ArrayList<VideoCls> getShirdiVideos() {
		// Same conversion as getSaiVideos, reading the Shirdi list instead.
		ArrayList<VideoModelClass> videoList = new ArrayList<VideoModelClass>();
		videoList = ContentCache.getResponse().getShirdiVideos();

		ArrayList<VideoCls> videoClsList = new ArrayList<VideoCls>();
		if (videoList != null) {
			int videoCount = videoList.size();
			for (int i = 0; i < videoCount; i++) {
				VideoCls ct = new VideoCls();
				ct.setiId(videoList.get(i).getiId());
				ct.setStrTitle(videoList.get(i).getStrTitle());
				ct.setStrVLink(videoList.get(i).getStrVLink());
				ct.setStrTlink(videoList.get(i).getStrTlink());
				videoClsList.add(ct);
			}
		}
		return videoClsList;
	}

	/**
	 * Get Wallpapers
	 */
	private ArrayList<WallpapersCls> getWallpapers() {
		// Builds the list for the Sai Wallpapers menu entry from the cached response; a null list
		// gives an empty result.
		ArrayList<LinkItem> wallpaperList = new ArrayList<LinkItem>();
		wallpaperList = ContentCache.getResponse().getSaiWallpapers();

		ArrayList<WallpapersCls> wallpapersClsList = new ArrayList<WallpapersCls>();
		if (wallpaperList != null) {
			int wallpaperCount = wallpaperList.size();
			for (int i = 0; i < wallpaperCount; i++) {
				WallpapersCls ct = new WallpapersCls();
				// The wallpaper link serves as both the full image and the thumbnail.
				ct.setStrWLink(wallpaperList.get(i).getWlink());
				ct.setStrTLink(wallpaperList.get(i).getWlink());
				ct.setiId(wallpaperList.get(i).getId());
				wallpapersClsList.add(ct);
			}
		}
		return wallpapersClsList;
	}

	/**
	 * Load Marathi Bhajans
	 */
	private ArrayList<AudioCls> getMarathiBhajans() {
		// Converts the cached Marathi bhajans; a null list gives an empty result.
		ArrayList<MusicItem> standardAudioList = new ArrayList<MusicItem>();
		standardAudioList = ContentCache.getResponse().getMarathiBhajans();
		ArrayList<AudioCls> standardAudioClsList = new ArrayList<AudioCls>();
		if (standardAudioList != null) {
			AudioCls audioCls;
			for (int i = 0; i < standardAudioList.size(); i++) {
				audioCls = new AudioCls();
				audioCls.setiId(standardAudioList.get(i).getId());
				audioCls.setStrTitle(standardAudioList.get(i).getTitle());
				audioCls.setStrAlbum(standardAudioList.get(i).getAlbum());
				audioCls.setStrArtist(standardAudioList.get(i).getArtist());
				audioCls.setStrComposer(standardAudioList.get(i).getComposer());
				// Both quality links are kept, but the active stream link is always the mid link,
				// whatever quality the user saved; only the main Songs list in buildHomeItems
				// switches on the tier.
				audioCls.setStrSLinkLow(standardAudioList.get(i).getLowLink());
				audioCls.setStrSLinkMid(standardAudioList.get(i).getMidLink());
				audioCls.setStrSLink(standardAudioList.get(i).getMidLink());
				audioCls.setStrTlink(standardAudioList.get(i).getThumbLink());
				audioCls.setStrDura(standardAudioList.get(i).getDuration());
				standardAudioClsList.add(audioCls);
			}
		}
		return standardAudioClsList;
	}

	/**
	 * Load Hindi Bhajans
	 */
	private ArrayList<AudioCls> getHindiBhajans() {
		// Same conversion as getMarathiBhajans, for the Hindi bhajans list.
		ArrayList<MusicItem> standardAudioList = new ArrayList<MusicItem>();
		standardAudioList = ContentCache.getResponse().getHindiBhajans();
		ArrayList<AudioCls> standardAudioClsList = new ArrayList<AudioCls>();
		if (standardAudioList != null) {
			AudioCls audioCls;
			for (int i = 0; i < standardAudioList.size(); i++) {
				audioCls = new AudioCls();
				audioCls.setiId(standardAudioList.get(i).getId());
				audioCls.setStrTitle(standardAudioList.get(i).getTitle());
				audioCls.setStrAlbum(standardAudioList.get(i).getAlbum());
				audioCls.setStrArtist(standardAudioList.get(i).getArtist());
				audioCls.setStrComposer(standardAudioList.get(i).getComposer());
				audioCls.setStrSLinkLow(standardAudioList.get(i).getLowLink());
				audioCls.setStrSLinkMid(standardAudioList.get(i).getMidLink());
				audioCls.setStrSLink(standardAudioList.get(i).getMidLink());
				audioCls.setStrTlink(standardAudioList.get(i).getThumbLink());
				audioCls.setStrDura(standardAudioList.get(i).getDuration());
				standardAudioClsList.add(audioCls);
			}
		}
		return standardAudioClsList;
	}

	/**
	 * Get Hindi Aarties
	 */
	private ArrayList<AudioCls> getHindiAartis() {
		// Same conversion, for the Hindi aartis list.
		ArrayList<MusicItem> standardAudioList = new ArrayList<MusicItem>();
		standardAudioList = ContentCache.getResponse().getHindiAartis();
		ArrayList<AudioCls> standardAudioClsList = new ArrayList<AudioCls>();
		if (standardAudioList != null) {
			AudioCls audioCls;
			for (int i = 0; i < standardAudioList.size(); i++) {
				audioCls = new AudioCls();
				audioCls.setiId(standardAudioList.get(i).getId());
				audioCls.setStrTitle(standardAudioList.get(i).getTitle());
				audioCls.setStrAlbum(standardAudioList.get(i).getAlbum());
				audioCls.setStrArtist(standardAudioList.get(i).getArtist());
				audioCls.setStrComposer(standardAudioList.get(i).getComposer());
				audioCls.setStrSLinkLow(standardAudioList.get(i).getLowLink());
				audioCls.setStrSLinkMid(standardAudioList.get(i).getMidLink());
				audioCls.setStrSLink(standardAudioList.get(i).getMidLink());
				audioCls.setStrTlink(standardAudioList.get(i).getThumbLink());
				audioCls.setStrDura(standardAudioList.get(i).getDuration());
				standardAudioClsList.add(audioCls);
			}
		}
		return standardAudioClsList;
	}

	/**
	 * Get Marathi Aarties
	 */
	private ArrayList<AudioCls> getMarathiAartis() {
		// Same conversion, for the Marathi aartis list; here too the stream link is the mid link.
		ArrayList<MusicItem> marathiAartiesList = new ArrayList<MusicItem>();
		marathiAartiesList = ContentCache.getResponse().getMarathiAartis();

		ArrayList<AudioCls> marathiAartisClsList = new ArrayList<AudioCls>();
		if (marathiAartiesList != null) {
			AudioCls ct;
			for (int i = 0; i < marathiAartiesList.size(); i++) {
				ct = new AudioCls();
				ct.setiId(marathiAartiesList.get(i).getId());
				ct.setStrTitle(marathiAartiesList.get(i).getTitle());
				ct.setStrAlbum(marathiAartiesList.get(i).getAlbum());
				ct.setStrArtist(marathiAartiesList.get(i).getArtist());
				ct.setStrComposer(marathiAartiesList.get(i).getComposer());
				ct.setStrSLinkLow(marathiAartiesList.get(i).getLowLink());
				ct.setStrSLinkMid(marathiAartiesList.get(i).getMidLink());
				ct.setStrSLink(marathiAartiesList.get(i).getMidLink());
				ct.setStrTlink(marathiAartiesList.get(i).getThumbLink());
				ct.setStrDura(marathiAartiesList.get(i).getDuration());
				marathiAartisClsList.add(ct);
			}
		}
		return marathiAartisClsList;
	}

	/**
	 * Save the default streaming quality preference in shared preferences
	 * 
	 * @param streamingQualityOptions
	 */
	private void saveStreamingQuality(String streamingQualityOptions) {
		// commit writes synchronously, so getStreamingQualityIndex can read the label by the time
		// startVersionCheck runs below.
		try {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("com.brabelor.musiclib.STREAMING_QUALITY",
					streamingQualityOptions);
			edit.commit();
			Toast toast = Toast.makeText(this,
					"Default audio quality set successfully", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// Resumes the launch that startVersionCheck paused to ask for a quality; a label is
			// now saved, so the check passes this time. If anything above throws, the flow stops
			// here.
			this.startVersionCheck();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showQualityDialog() {
		// The current index preselects an option, and -1 leaves none checked. The dialog cannot be
		// cancelled, so the launch waits until the user picks one; a pick saves the choice and
		// closes the dialog at once.
		AlertDialog.Builder ad = new AlertDialog.Builder(appContext);
		ad.setTitle("Select Default Audio Quality");
		ad.setSingleChoiceItems(BaseActivity.StreamingQualityOptionsItems,
				getStreamingQualityIndex(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setStreamingQuality(which);
						dialog.dismiss();
						dialog.cancel();
					}
				});
		ad.setCancelable(false);
		ad.show();
	}

	/**
	 * NewApi is suppressed because checkSelfPermission exists only from API 23; every caller in
	 * this class checks SDK_INT first.
	 */
	@SuppressLint("NewApi")
	public int checkPermission(String permission) {
		return checkSelfPermission(permission);
	}

	public void initSearchScreen(Context BaseAppContext) {
		// Registers the search layout and row ids with SearchAct; matches are highlighted in
		// #FE0000, the same red as the base action bar.
		SearchEntity searchEnt = new SearchEntity();
		searchEnt.res_layout_search_screen = R.layout.search_screen;
		searchEnt.res_id_imgvwSearch = R.id.ximgvwSearch;
		searchEnt.res_id_edtxtvwSearchText = R.id.xedtxtvwSearchText;
		searchEnt.res_id_adViewBanner = R.id.xadView;
		searchEnt.res_id_lstvwSongs = R.id.xlstvwSongs;
		searchEnt.res_layout_search_list_item = R.layout.search_list_item;
		searchEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		searchEnt.res_color_search_highlight = "#FE0000";
		SearchAct.initActivity(searchEnt);
	}

	public void initVideoScreens(Context BaseAppContext) {
		// Configures the video list: rows have download, cancel, progress and play controls, album
		// names are shown, the AdMob banner is on and video sharing is off.
		VideoListEnt videoEnt = new VideoListEnt();
		videoEnt.res_layout_video_screen = R.layout.video_screen;
		videoEnt.res_layout_video_list_item = R.layout.video_row;
		videoEnt.res_id_rclvwVideos = R.id.xrclvwVideos;
		videoEnt.res_id_txtvwVideoTitle = R.id.xtxtvwTitle;
		videoEnt.res_id_txtvwVideoArtist = R.id.xtxtvwArtist;
		videoEnt.res_id_imgvwVideoDownload = R.id.ximgvwDownload;
		videoEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		videoEnt.res_id_imgvwVideoThumb = R.id.ximgvwThumb;
		videoEnt.res_id_progBarDownload = R.id.xprogBarvideoDownload;
		videoEnt.res_id_frmlayVideoItem = R.id.xfrmlayParent;
		videoEnt.res_id_txtvwDownloadPercent = R.id.xtxtvwDownloadPercent;
		videoEnt.headerText = BaseAppContext
				.getString(R.string.video);
		videoEnt.res_id_imgvwVideoPlay = R.id.ximgvwListPlay;
		videoEnt.res_drawable_list_play = R.drawable.play_btn;
		videoEnt.bShowAlbumName = true;
		videoEnt.adMobAdRequired = true;
		videoEnt.res_id_admob_banner = R.id.xadView1;
		videoEnt.res_drawable_appIcon = R.drawable.ic_launcher;
		videoEnt.Video_Share_Required = false;
		VideoListFragment.initFragment(videoEnt);

		// The video player screen needs only its layout and its video view id.
		VideoViewEntity videoViewEnt = new VideoViewEntity();
		videoViewEnt.videoviewLayoutid = R.layout.videoview_screen;
		videoViewEnt.videovwID = R.id.xvideovw;
		VideoViewAct.initvideoView(videoViewEnt);
	}

	public void initWallpaperPopup(Context BaseAppContext) {
		// Gives WallpaperPopupFragment its layout, close button, pager and pager item ids;
		// initBaseScreen turns the popup on with Wallpaper_Popup_Required.
		WallpaperPopupEnt wallpaperPopupEnt = new WallpaperPopupEnt();
		wallpaperPopupEnt.res_layout_wallpaper_popup_screen = R.layout.wallpaper_popup_screen;
		wallpaperPopupEnt.res_drawable_app_icon = R.drawable.ic_launcher;
		wallpaperPopupEnt.res_id_iv_close = R.id.iv_close;
		wallpaperPopupEnt.res_id_vp_wallpaper = R.id.vp_wallpaper;
		wallpaperPopupEnt.res_layout_wallpaper_popup_pager_item = R.layout.wallpaper_popup_pager_item;
		wallpaperPopupEnt.res_id_iv_wallpaper_item = R.id.iv_wallpaper_item;

		WallpaperPopupFragment.initFragment(wallpaperPopupEnt);
	}

	public void initWallpaperScreen(Context BaseAppContext) {
		// Configures the wallpaper grid first and then the full-screen photo viewer.
		WallpaperGridEnt wallpaperEnt = new WallpaperGridEnt();
		wallpaperEnt.res_layout_wallpaper_screen = R.layout.wallpaper_screen;
		wallpaperEnt.res_layout_wallpaper_grid_item = R.layout.wallpaper_item;
		wallpaperEnt.res_id_rclvwWallpapers = R.id.xrclvwWallpapers;
		wallpaperEnt.res_id_imgvwWallpaperThumb = R.id.ximgvwWallpaperThumb;
		wallpaperEnt.res_id_imgvwWallpaperDownload = R.id.ximgvwWallpaperDownload;
		wallpaperEnt.res_id_progBarDownload = R.id.xprogbarWallpaper;
		wallpaperEnt.headerText = BaseAppContext
				.getString(R.string.wallpaper);
		wallpaperEnt.res_drawable_appIcon = R.drawable.ic_launcher;
		WallpaperGridFragment.initFragment(wallpaperEnt);

		PhotoViewerEntity photoViewerEnt = new PhotoViewerEntity();
		photoViewerEnt.res_layout_photoviewer_item = R.layout.photoviewer_item;
		photoViewerEnt.res_layout_photoviewer_screen = R.layout.photoviewer_screen;
		photoViewerEnt.res_id_viewPager = R.id.xpagerPhoto;
		photoViewerEnt.res_id_touchimgvwphoto = R.id.touchimgvwphoto;
		// The set-wallpaper button id is stored as the viewer's download button.
		photoViewerEnt.res_download_button = R.id.btn_set_wallpaper;
		PhotoViewerAct.initvideoView(photoViewerEnt);
	}

	/**
	 * Configure the device playlists screen and its player.
	 * 
	 * @param BaseAppContext
	 */
	public void initPlaylistScreen(Context BaseAppContext) {
		// Gives PlaylistAct the list layout, the row layout and the title id, with the playlists
		// string as its header.
		PlaylistEntity playlistEnt = new PlaylistEntity();
		playlistEnt.res_layout_playlist_screen = R.layout.playlist_screen;
		playlistEnt.res_id_lstvwPlaylist = R.id.xlstvwPlaylist;
		playlistEnt.res_layout_playlist_list_item = R.layout.playlist_list_item;
		playlistEnt.res_id_txtvwPlaylistTitle = R.id.xtxtvwPlaylistTitle;
		playlistEnt.headerText = BaseAppContext
				.getString(R.string.playlists);
		PlaylistAct.initPlaylistAct(playlistEnt);
	}

	/**
	 * Create Song List Pager fragment.
	 * 
	 * @param BaseAppContext
	 */
	public void initSongListPager(Context BaseAppContext) {
		// Configures the paged song list that every audio menu entry in buildHomeItems opens.
		// Search is off, and rows get play/pause, download, favourite and ringtone controls.
		SongListPagerEnt songListPagerEnt = new SongListPagerEnt();
		songListPagerEnt.headerText = BaseAppContext
				.getString(R.string.all_songs);
		songListPagerEnt.res_layout_songs_list_pager_screen = R.layout.songs_list_pager;
		songListPagerEnt.res_id_vwpgrSongs = R.id.xvwpgrSongs;
		songListPagerEnt.res_id_txtvwPageIndicator = R.id.xtxtvwPageIndicator;
		songListPagerEnt.res_id_imgvwLeftArrow = R.id.ximgvwLeftArrow;
		songListPagerEnt.res_id_imgvwRightArrow = R.id.ximgvwRightArrow;
		songListPagerEnt.res_id_rl_page_count_layout = R.id.xrellayPageIndicator;
		songListPagerEnt.res_layout_songs_pager_item = R.layout.songs_pager_item;
		songListPagerEnt.res_id_rclvwSongs = R.id.xrclvwSongs;
		songListPagerEnt.res_layout_songs_pager_list_item = R.layout.song_list_item;
		songListPagerEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		songListPagerEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		songListPagerEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		songListPagerEnt.res_id_imgvwSongPlayPause = R.id.ximgvwListPlayPause;
		songListPagerEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
		songListPagerEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		songListPagerEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
		songListPagerEnt.Item_Ringtone_Required = true;
		songListPagerEnt.res_id_imgvwSongRingtone = R.id.ximgvwRingtone;
		songListPagerEnt.Typeface_Required = false;
		songListPagerEnt.typeface = null;
		songListPagerEnt.bShowAlbumName = false;
		songListPagerEnt.Item_Play_Pause_Required = true;
		songListPagerEnt.res_color_item_highlight = android.graphics.Color.WHITE;
		songListPagerEnt.res_color_item_normal = ContextCompat.getColor(
				BaseAppContext, R.color.song_color_normal);
		songListPagerEnt.res_drawable_list_play = R.drawable.play;
		songListPagerEnt.res_drawable_list_pause = R.drawable.pause;
		songListPagerEnt.setAllCaps = false;
		songListPagerEnt.Exit_From_Here = false;
		songListPagerEnt.Favourite_Required = true;
		songListPagerEnt.res_drawable_favourite_selected = R.drawable.fav_sel;
		songListPagerEnt.res_drawable_favourite_normal = R.drawable.fav;
		songListPagerEnt.showAdOnSongListItemClicked = false;
		songListPagerEnt.single_list_size = 50;
		songListPagerEnt.Search_Required = false;
		songListPagerEnt.res_id_imgvwSearchIcon = R.id.ximgvwSearchIcon;
		songListPagerEnt.res_drawable_searchIcon = R.drawable.search_icon;
		SongListPagerFragment.initFragment(songListPagerEnt);
	}

	/**
	 * Create About Us fragment.
	 * 
	 * @param BaseAppContext
	 */
	public void initAboutUsScreen(Context BaseAppContext) {
		// Both logos are shown with their links, and user registration is off on the about screen.
		AboutUsEnt aboutUsEnt = new AboutUsEnt();
		aboutUsEnt.res_layout_aboutus_screen = R.layout.aboutus_screen;
		aboutUsEnt.res_id_txtvwAboutText = R.id.xtxtAboutText;
		aboutUsEnt.Brand_Logo_Required = true;
		aboutUsEnt.Client_Logo_Required = true;
		aboutUsEnt.User_Registration_Required = false;
		aboutUsEnt.res_id_imgvwBrandLogo = R.id.ximgvwBrandLogo;
		aboutUsEnt.res_id_imgvwClientLogo = R.id.ximgvwClientLogo;
		aboutUsEnt.res_color_aboutContentTextColor = android.graphics.Color.WHITE;
		aboutUsEnt.strAboutusText = BaseAppContext
				.getString(R.string.about_us_content);
		aboutUsEnt.strBrandLink = "http://www.brand.example";
		aboutUsEnt.strClientLink = "http://www.client.example";
		AboutUsFragment.initAboutUsFragment(aboutUsEnt);
	}

	/**
	 * Create Song List fragment.
	 * 
	 * @param BaseAppContext
	 */
	public void initSongListScreen(Context BaseAppContext) {
		// Configures the single song list. Rows have no play/pause control, play appears after a
		// download, download, ringtone and favourite icons are on, and sharing is off.
		SongListEnt songListEnt = new SongListEnt();
		songListEnt.res_layout_song_screen = R.layout.songs_screen;
		songListEnt.res_id_rclvwSongs = R.id.xrclvwSongs;
		songListEnt.res_layout_song_list_item = R.layout.song_list_item;
		songListEnt.res_id_txtvwSongTitle = R.id.xtxtvwSongTitle;
		songListEnt.res_id_txtvwSongArtist = R.id.xtxtvwSongArtist;
		songListEnt.res_id_imgvwSongDownload = R.id.ximgvwListItemDownload;
		songListEnt.res_id_imgvwDownloadCancel = R.id.ximgvwDownloadCancel;
		songListEnt.res_id_progBarDownload = R.id.xprogBarDownload;
		songListEnt.Item_Play_Pause_Required = false;
		songListEnt.Item_Download_Required = true;
		songListEnt.res_color_item_highlight = android.graphics.Color.WHITE;
		songListEnt.res_color_item_normal = ContextCompat.getColor(
				BaseAppContext, R.color.song_color_normal);
		songListEnt.bShowAlbumName = false;
		songListEnt.Item_Ringtone_Required = true;
		songListEnt.res_id_imgvwRingtone = R.id.ximgvwRingtone;
		songListEnt.Show_Play_After_Download = true;
		songListEnt.Item_Favourite_Required = true;
		songListEnt.res_id_imgvwSongFavourite = R.id.ximgvwFavouriteIcon;
		songListEnt.res_drawable_favourite_normal = R.drawable.fav;
		songListEnt.res_drawable_favourite_selected = R.drawable.fav_sel;
		songListEnt.Item_Share_Required = false;
		SongListFragment.initFragment(songListEnt);
	}

	/**
	 * Configure the base screen.
	 * 
	 * @param BaseAppContext
	 */
	public void initBaseScreen(Context BaseAppContext) {
		// Fills the shared baseEnt field rather than a local entity, so parseAdConfig can later
		// add banner settings to the same object.
		baseEnt.res_layout_base_screen = R.layout.base_screen;
		baseEnt.strBaseTitle = "" + BaseAppContext.getString(R.string.app_name);
		baseEnt.res_drawable_base_logo = R.drawable.toplogo;
		baseEnt.res_id_toolbar = R.id.xtoolbar;
		baseEnt.res_drawable_menu_icon = R.drawable.menu_btn1;
		baseEnt.res_id_frmlayMainLayout = R.id.xlinlayMain;
		baseEnt.res_id_linlayFacebookBanner = R.id.xlinlayFbBanner;
		baseEnt.res_id_txtvwSongTitle = R.id.xtxtvwBaseTitle;
		baseEnt.res_id_imgvwPlayPause = R.id.ximgvwPlayPause;
		// rgb(254, 0, 0) is hex FE0000, the same red used for the search highlight.
		baseEnt.action_bar_color = Color.rgb(254, 0, 0);
		baseEnt.res_id_seekbar = R.id.xskBar;
		baseEnt.res_id_txtvwCurrTime = R.id.xtxtvwCurrTime;
		baseEnt.res_id_txtvwTotalTime = R.id.xtxtvwTotalTime;
		baseEnt.res_drawable_playIcon = R.drawable.player_play;
		baseEnt.res_drawable_pauseIcon = R.drawable.player_pause;
		baseEnt.res_id_imgvwDownload = R.id.ximgvwDownload;
		baseEnt.res_id_imgvwNext = R.id.ximgvwNext;
		baseEnt.res_id_imgvwPrev = R.id.ximgvwPrev;
		baseEnt.Share_Required = true;
		baseEnt.res_id_imgvwShare = R.id.ximgvwHome;
		baseEnt.Song_Notification_Required = true;
		baseEnt.res_id_txtvwHeaderTitle = R.id.xtxtvwHeaderTitle;
		baseEnt.EXTRA_SUBJECT = BaseAppContext.getResources().getString(
				R.string.app_name);
		// The share text is built from the app name, client name and short-link resources, with
		// the link on its own line.
		baseEnt.EXTRA_TEXT = "Check out Free '"
				+ BaseAppContext.getResources().getString(R.string.app_name)
				+ "' app by " + BaseAppContext.getString(R.string.client_name)
				+ " at Google Play Store\n "
				+ BaseAppContext.getString(R.string.bitly_link);
		baseEnt.EXTRA_TITLE = BaseAppContext.getResources().getString(
				R.string.app_name);
		baseEnt.SHARE_TYPE = "text/plain";
		baseEnt.BITLY_LINK = BaseAppContext.getString(R.string.bitly_link);
		baseEnt.CHOOSER_TITLE = "Share via...";
		baseEnt.Exit_From_Here = false;
		baseEnt.notificationEnt = new NotificationEnt();
		baseEnt.notificationEnt.Small_Icon_Res_ID = R.drawable.music_note;
		baseEnt.notificationEnt.res_drawable_Large_icon = R.drawable.app_icon;
		baseEnt.notificationEnt.Content_Text = "App is running!";
		baseEnt.notificationEnt.Content_Title = BaseAppContext
				.getString(R.string.app_name);
		baseEnt.notificationEnt.Content_Ticker = BaseAppContext
				.getString(R.string.app_name) + " App is running!";
		// Names this activity in package/package.SplashAct form.
		baseEnt.notificationEnt.HomeActClass = BaseAppContext
				.getApplicationContext().getPackageName()
				+ "/"
				+ BaseAppContext.getApplicationContext().getPackageName()
				+ ".SplashAct";

		baseEnt.Song_Repeat_Required = true;
		baseEnt.res_id_imgvwRepeat = R.id.ximgvwRepeat;
		baseEnt.res_drawable_repeatOff = R.drawable.repeat_off_btn;
		baseEnt.res_drawable_repeatOne = R.drawable.repeat_one_btn;
		baseEnt.res_drawable_repeatAll = R.drawable.repeat_all_btn;

		// Turns on the bottom more-apps carousel and names its container, list and title ids.
		baseEnt.More_Apps_Corousel_Required = true;
		baseEnt.res_id_linlayMoreApps = R.id.xlinlayBottomMoreApps;
		baseEnt.res_id_rclvwMoreApps = R.id.xrclvwMoreApps;
		baseEnt.res_id_tvMoreAppIcon = R.id.xtxtvwMoreAppsTitle;

		// Initializing everything for the aarti activity.
		baseEnt.fabShejAarti = R.id.fab_shej_aarti;
		baseEnt.fabDhoopAarti = R.id.fab_dhoop_aarti;
		baseEnt.fabMadhyanaAarti = R.id.fab_madhya_aarti;
		baseEnt.fabKakadAarti = R.id.fab_kakad_aarti;
		baseEnt.res_fab_menu = R.id.fam_aarti;

		baseEnt.Wallpaper_Popup_Required = true;

		// Taken from a static field of CampaignActivity; BaseAct.initBaseEnt receives the
		// completed entity next.
		baseEnt.campaignClass = CampaignActivity.activityClass;
		BaseAct.initBaseEnt(baseEnt);
	}

	@Override
	public void onAccepted() {
		// Saving the flag first lets checkPrivacyPolicy skip the dialog on later launches.
		prefUtilities.saveInPreferences("PRIVACY_POLICY", true);
		this.openHomeAfterDelay();
		AnalyticsHelper.getInstance(this).TrackEvent("Privacy Policy",
				"Privacy Policy Permissions", "Privacy Policy Accept", null);
	}

	/**
	 * Loads the song config off the main thread, then drives the rest of the launch from
	 * onPostExecute. With forceReload true it always fetches from the network; with false it
	 * prefers a local copy through loadJsonData.
	 */
	public class LoadDataTask extends AsyncTask<String, Void, Void> {
		ProgressDialog progressDialog;
		boolean forceReload = false;

		public LoadDataTask(boolean forceReload) {
			this.forceReload = forceReload;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A modal, non-cancelable spinner covers the load; ProgressDialog.show already
			// displays it, so the later show call changes nothing visible.
			progressDialog = ProgressDialog.show(SplashAct.this, "",
					"Please wait...", true);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				if (!forceReload) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // 23
					{
						// Without the storage permission the local copy on external storage cannot
						// be used, so the network load is taken instead, as with a forced reload.
						if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							songData = jsonLoader.loadArticles(jsonUrl,
									jsonAssetName);
						} else
							loadJsonData();
					} else
						loadJsonData();
				} else
					songData = jsonLoader.loadArticles(jsonUrl, jsonAssetName);
			} catch (Exception e) {
				// Failures are only printed, leaving songData as it was, which is null if nothing
				// has loaded yet.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A failed load leaves no data: the home items are then built from an empty response.
			ContentCache.setResponse(songData != null ? songData : new ConfigResponse());
			// This test always passes, because a non-null response was stored on the line above.
			if (ContentCache.getResponse() != null) {
				ConfigResponse config = ContentCache.getResponse();
				// Song, more-apps and wallpaper entries come from the published response; the
				// category getters used by buildHomeItems read the rest from ContentCache.
				songEntries = config.getSongs();
				moreAppsEntries = config.getMoreApps();
				wallpaperEntries = config.getWallpapers();
			}

			buildHomeItems();
			if (progressDialog.isShowing() && progressDialog != null) {
				progressDialog.dismiss();
			}
			// Last step: it leads to the policy dialog or straight to HomeAct.
			checkPrivacyPolicy();
		}
	}

	/**
	 * Fetches the version config, applies its ad and version settings, and then starts
	 * LoadDataTask, first asking whether to reload when the config reports new songs.
	 */
	public class VersionCheckTask extends AsyncTask<String, Void, Void> {
		ProgressDialog progressDialog;
		boolean newSongsAvailable = false;
		AppConfig adConfig;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(SplashAct.this, "",
					"Please wait...", true);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			// jsonLoader is created here, on the main thread before the background work, and stays
			// in the field for LoadDataTask.
			jsonLoader = new ConfigLoader(appContext, "Version");
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				if (networkUtilities.isOnline(appContext)) {
					// newSongsAvailable takes the loaded flag of the fetch result, and adConfig is
					// read from the loader afterwards.
					this.newSongsAvailable = jsonLoader.fetchConfig(
							versionJsonUrl, "Version").isLoaded();
					adConfig = jsonLoader.getConfig();
				} else {
					// Offline, a local copy is loaded now and adConfig stays null, so
					// onPostExecute skips the ad and version settings and newSongsAvailable stays
					// false.
					networkUtilities.showNetworkErrotToast();
					loadJsonData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// Ad parsing has its own try, so a bad ad entry does not stop the version check or
				// the data load below.
				try {
					parseAdConfig(adConfig);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (adConfig != null) {
					checkAppVersion(adConfig.getAndroid());
				}
				if (progressDialog.isShowing() && progressDialog != null) {
					progressDialog.dismiss();
				}
				// When new songs are reported, a non-cancelable dialog offers a forced network
				// reload (Yes) or the normal load (No).
				if (newSongsAvailable) {
					// The dialog gets the device default theme through a wrapped context.
					Context contextForTheme = new ContextThemeWrapper(
							SplashAct.this,
							android.R.style.Theme_DeviceDefault);
					AlertDialog.Builder builder = new AlertDialog.Builder(contextForTheme);
					builder.setCancelable(false);
					builder.setTitle("New Song List");
					builder.setMessage("New Songs Available!! Would you like to view the New Songs?");
					builder.setPositiveButton("Yes. View",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									dialog.cancel();
									try {
										LoadDataTask loadData = new LoadDataTask(
												true);
										loadData.execute();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					builder.setNegativeButton("No. Continue",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									LoadDataTask loadData = new LoadDataTask(
											false);
									loadData.execute();
									return;
								}
							});
					builder.show();
					// Returning here keeps the default LoadDataTask below from starting a second
					// load; the dialog buttons start it instead.
					return;
				}
				// With no new songs reported, the normal load runs and prefers a local copy.
				LoadDataTask loadData = new LoadDataTask(false);
				loadData.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Chooses the banner and interstitial networks from the remote config, saves the chosen ids to
	 * preferences and sets AppConstants flags, then applies the native, campaign, banner-entity
	 * and privacy-URL settings. A null config changes nothing.
	 */
	public void parseAdConfig(AppConfig adConfig) {
		MyLog.d("Parse Ad", "Parse Ads");
		if (adConfig != null) {
			AdUnit fbBannerUnit = adConfig.getFaceBookBanner();
			AdUnit admobBannerUnit = adConfig.getAdMobBanner();
			// The banner choice needs both units; if either is missing, no banner setting changes
			// and adMobBannerSelected keeps its earlier value.
			if (fbBannerUnit != null && admobBannerUnit != null) {
				if (fbBannerUnit.getActive().trim()
						.equalsIgnoreCase("true")
						&& admobBannerUnit.getActive().trim()
								.equalsIgnoreCase("true")) {
					try {
						AppConstants.bAdMobBannerActive = true;
						AppConstants.bFBBannerActive = true;
						prefUtilities.saveInPreferences(
								AppConstants.strBannerFBId,
								fbBannerUnit.getId());
						prefUtilities.saveInPreferences(
								AppConstants.strBannerAdMobId,
								admobBannerUnit.getId());
						// Weights are parsed as integers, and FB wins only with a strictly higher
						// weight: FB weight 5 against AdMob 3 selects FB, while equal weights
						// select AdMob. A non-numeric weight throws NumberFormatException, caught
						// below after both active flags and ids are already saved.
						if (Integer.parseInt(fbBannerUnit.getWeight()) > Integer
								.parseInt(admobBannerUnit.getWeight())) {
							MyLog.d("Banner Selected", "FB Banner");
							prefUtilities.saveInPreferences(
									AppConstants.strBannerFBId,
									fbBannerUnit.getId());
							adMobBannerSelected = false;
						} else {
							MyLog.d("Banner Selected", "AdMob Banner");
							prefUtilities.saveInPreferences(
									AppConstants.strBannerAdMobId,
									admobBannerUnit.getId());
							adMobBannerSelected = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (fbBannerUnit.getActive().trim()
						.equalsIgnoreCase("true")) {
					MyLog.d("Banner Selected", "FB Banner");
					prefUtilities.saveInPreferences(AppConstants.strBannerFBId,
							fbBannerUnit.getId());
					adMobBannerSelected = false;
					AppConstants.bFBBannerActive = true;
				} else {
					// Reached when only AdMob is active and also when neither unit is active; both
					// cases select AdMob and set its active flag.
					MyLog.d("Banner Selected", "AdMob Banner");
					prefUtilities.saveInPreferences(
							AppConstants.strBannerAdMobId,
							admobBannerUnit.getId());
					adMobBannerSelected = true;
					AppConstants.bAdMobBannerActive = true;
				}
			}

			AdUnit fbInterstitialUnit = adConfig.getFaceBookInterstitials();
			AdUnit admobInterstitialUnit = adConfig.getAdMobInterstitials();
			// Interstitials follow the same rule, but a weight parse failure here has no local
			// catch, so it ends the whole method in the caller's catch and skips the native,
			// campaign, banner-entity and privacy URL steps.
			if (fbInterstitialUnit != null && admobInterstitialUnit != null) {
				if (fbInterstitialUnit.getActive().trim()
						.equalsIgnoreCase("true")
						&& admobInterstitialUnit.getActive().trim()
								.equalsIgnoreCase("true")) {
					AppConstants.bFBInterstitialsActive = true;
					AppConstants.bAdMobInterstitialsrActive = true;
					prefUtilities.saveInPreferences(
							AppConstants.strInterstitialsAdMobId,
							admobInterstitialUnit.getId());
					prefUtilities.saveInPreferences(
							AppConstants.strInterstitialsAdFBId,
							fbInterstitialUnit.getId());
					if (Integer.parseInt(fbInterstitialUnit.getWeight()) > Integer
							.parseInt(admobInterstitialUnit.getWeight())) {
						MyLog.d("Interstitials Selected", "Interstitials FB");
						prefUtilities.saveInPreferences(
								AppConstants.strInterstitialsAdFBId,
								fbInterstitialUnit.getId());
						this.interstitialAdMob = false;
						prefUtilities.saveInPreferences(
								"bAdMobInterstitials", false);
						fbInterstitialId = fbInterstitialUnit.getId();
					} else {
						MyLog.d("Interstitials Selected",
								"Interstitials AdMob");
						prefUtilities.saveInPreferences(
								AppConstants.strInterstitialsAdMobId,
								admobInterstitialUnit.getId());
						this.interstitialAdMob = true;
						prefUtilities
								.saveInPreferences("bAdMobInterstitials", true);
						// Only an AdMob selection copies the ad time interval and the wallpaper
						// popup timing; an FB selection leaves both constants unchanged.
						AppConstants.iAdsAfterTimeLimit = admobInterstitialUnit
								.getTimeInterval();
						AppConstants.WALLPAPER_POPUP_REPEAT_TIME = admobInterstitialUnit
								.getTriviaTiming();
						adMobInterstitialId = admobInterstitialUnit.getId();
					}
				} else if (fbInterstitialUnit.getActive().trim()
						.equalsIgnoreCase("true")) {
					MyLog.d("Interstitials Selected", "Interstitials FB");
					prefUtilities.saveInPreferences(
							AppConstants.strInterstitialsAdFBId,
							fbInterstitialUnit.getId());
					this.interstitialAdMob = false;
					prefUtilities.saveInPreferences("bAdMobInterstitials",
							false);
					AppConstants.bFBInterstitialsActive = true;
					fbInterstitialId = fbInterstitialUnit.getId();
				} else {
					MyLog.d("Interstitials Selected", "Interstitials AdMob");
					this.interstitialAdMob = true;
					prefUtilities.saveInPreferences(
							AppConstants.strInterstitialsAdMobId,
							admobInterstitialUnit.getId());
					prefUtilities.saveInPreferences("bAdMobInterstitials",
							true);
					AppConstants.bAdMobInterstitialsrActive = true;
					AppConstants.iAdsAfterTimeLimit = admobInterstitialUnit
							.getTimeInterval();
					AppConstants.WALLPAPER_POPUP_REPEAT_TIME = admobInterstitialUnit
							.getTriviaTiming();
					adMobInterstitialId = admobInterstitialUnit.getId();
				}
			}

			// The native id is always saved: from the config when present, otherwise the resource
			// default already stored in onCreate.
			AdUnit nativeAdUnit = adConfig.getAdMobNative();
			if (nativeAdUnit != null) {
				prefUtilities.saveInPreferences(AppConstants.strNativeAdMobId,
						nativeAdUnit.getId());
				// Unlike the banner and interstitial flags, this active value is compared without
				// trimming.
				if (nativeAdUnit.getActive().equalsIgnoreCase("true")) {
					AppConstants.bAdMobNativeActive = true;
					prefUtilities.saveInPreferences("bAdMobNative", true);
				} else {
					AppConstants.bAdMobNativeActive = false;
					prefUtilities.saveInPreferences("bAdMobNative", false);
				}
			} else {
				prefUtilities.saveInPreferences(AppConstants.strNativeAdMobId,
						getString(R.string.admob_native_ad_unit_id));
			}
			
			AdUnit campaignAdUnit = adConfig.getCampaignAd();
			// A missing or inactive campaign unit leaves the campaign constants as they were.
			if(campaignAdUnit != null && campaignAdUnit.getActive().equalsIgnoreCase("true")) {
				AppConstants.bAppCampaignIdActive = true;
				AppConstants.ADMOB_CAMPAIGN_AD_UNIT_ID = campaignAdUnit.getId();
				prefUtilities.saveInPreferences("ADMOB_CAMPAIGN_ID", campaignAdUnit.getId());
				AppConstants.iCampaignAdsAfterTimeLimit = campaignAdUnit.getTimeInterval();
			}
			// The banner choice goes into baseEnt only when both banner units exist, the same
			// condition that governs the choice above.
			if (this.baseEnt != null && fbBannerUnit != null && admobBannerUnit != null) {
				if (SplashAct.adMobBannerSelected) {
					this.baseEnt.bAdmobBanner = true;
					this.baseEnt.Admob_Banner_Required = true;
					this.baseEnt.strAdMobBannerUnitId = admobBannerUnit
							.getId();
				} else {
					this.baseEnt.bAdmobBanner = false;
					this.baseEnt.strFBBannerUnitId = fbBannerUnit.getId();
				}
			}
			
			// This is the only place the privacy URL read by checkPrivacyPolicy is set.
			if (adConfig.getPrivacyUrl() != null) {
				PrivacyPolicyDialog.currentUrl = adConfig.getPrivacyUrl();
			}
		}
	}

	/**
	 * A zero current or threshold value switches the check off. Otherwise a threshold above the
	 * installed version code marks the app disabled in ContentCache and records the current
	 * version name: threshold 12 with installed code 10 disables it, while threshold 10 with code
	 * 10 does not. A passing check sets nothing, and failures are only printed.
	 */
	void checkAppVersion(AndroidVersionCls android) {
		try {
			if (android != null && android.getiCurrent() != 0
					&& android.getiThreshold() != 0) {
				int versionCode = getPackageManager().getPackageInfo(
						getPackageName(), 0).versionCode;
				if (android.getiThreshold() > versionCode) {
					versionOk = false;
					ContentCache.setEnabled(versionOk);
					ContentCache.setSourceName(android.getStrCurrentName());
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startVersionCheck() {
		// Without a saved streaming quality the launch pauses on the quality dialog;
		// saveStreamingQuality calls back into this method once a choice is saved.
		if (getStreamingQualityIndex() == -1) {
			showQualityDialog();
			return;
		}
		VersionCheckTask checkTask = new VersionCheckTask();
		checkTask.execute();
	}

	/**
	 * Registers the device token on the server.
	 */
	@SuppressLint({ "NewApi", "SimpleDateFormat", "MissingPermission" })
	public void registerDeviceToken(final Long requestTime) {
		// Each call creates its own Volley queue.
		RequestQueue queue = Volley.newRequestQueue(this);

		// The GCM device and manifest checks are not caught here; if they throw, the caller's
		// catch ends the registration attempt.
		GCMRegistrar.checkDevice(appContext);

		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(appContext);

		String strToken = GCMRegistrar.getRegistrationId(appContext);
		Log.d("strtoken", strToken.equals("") ? "no token" : "token available");
		// With no stored token a registration is started; GCM registration completes
		// asynchronously, so the token read again below may still be empty.
		if (strToken.equals("")) {
			try {
				GCMRegistrar.register(appContext, "YOUR_GCM_SENDER_ID");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			strToken = GCMRegistrar.getRegistrationId(appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String token = strToken;

		TelephonyManager telephonyManager = (TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Reading the device id needs the phone-state permission requested in onCreate; without it
		// the call throws, and checkTokenRegistration's catch absorbs the exception.
		String deviceID = telephonyManager.getDeviceId();

		final String Platform = "Android";
		final String prdCode = getString(R.string.application_product_code);
		final String tokenCode = token;
		final boolean bIsDevelopment = false;
		final String DeviseDetails = Build.VERSION.RELEASE;
		final String DeviceId = deviceID;
		final String OSVersion = Build.VERSION.RELEASE;
		final String UserName = "null";

		// Screen width and height in pixels of the default display, sent with the registration.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		// Builds a UTC timestamp with milliseconds zeroed. The pattern ends in ".SSSZ", whose last
		// 8 characters (three digits plus "+0000") are cut and replaced by "000Z", so
		// "T10:15:30.123+0000" becomes "T10:15:30.000Z".
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String currentUtcTime = sdf.format(new Date());
		currentUtcTime = currentUtcTime.substring(0,
				currentUtcTime.length() - 8)
				+ "000Z";
		final String LastUsedwithin = currentUtcTime;
		final String Model = Build.MODEL;
		final String Manufacturer = Build.MANUFACTURER;
		final String Brand = Build.MANUFACTURER;

		PackageInfo pinfo = null;
		try {
			pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String versionName = pinfo.versionName;
		final String versionCode = String.valueOf(pinfo.versionCode);

		// Scans the device accounts and keeps the last name that looks like an email address; with
		// none, or on failure, email stays null and the text "null" is sent.
		String emailOfCust = null;
		try {
			Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
			Account[] accounts = AccountManager.get(appContext).getAccounts();
			for (Account account : accounts) {
				if (emailPattern.matcher(account.name).matches()) {
					emailOfCust = account.name;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String email = emailOfCust;

		final String city = "null";

		String urlStr = "";

		// Parameters are joined into the query string as they are. AppVersionCode carries the
		// version name, AppVersion carries the version code, and Brand repeats the manufacturer.
		urlStr = getString(R.string.str_push_server_url) + "/api/Wine/SetTokenUserData?Platform="
				+ Platform
				+ "&ProductCode="
				+ prdCode
				+ "&tokenCode="
				+ tokenCode
				+ "&bIsDevelopment="
				+ bIsDevelopment
				+ "&DeviseDetails="
				+ DeviseDetails
				+ "&DeviceId="
				+ DeviceId
				+ "&OSVersion="
				+ OSVersion
				+ "&UserName="
				+ UserName
				+ "&email="
				+ email
				+ "&city="
				+ city
				+ "&LastUsedwithin="
				+ LastUsedwithin
				+ "&Model="
				+ Model
				+ "&AppVersionCode="
				+ versionName
				+ "&Manufacturer="
				+ Manufacturer
				+ "&Brand="
				+ Brand
				+ "&AppVersion="
				+ versionCode
				+ "&ScreenWidth="
				+ width
				+ "&ScreenHeight="
				+ height
				+ "&Tags=TopSaiBabaBhaktiSongs_All";

		// Only spaces are escaped, as %20; every other character stays as concatenated.
		if (urlStr != null && urlStr.length() > 0) {
			urlStr = urlStr.replace(" ", "%20");
		}

		StringRequest sr = new StringRequest(Request.Method.GET,
				urlStr, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.print("Success");
						// The registration time is saved only when a token was sent, so an empty
						// token or a failed request leaves the old time and the next launch tries
						// again.
						if (!token.equals("")) {
							prefUtilities.saveInPreferences(
									"TOKEN_REGISTRATION_TIME", requestTime.longValue());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.print("Failed");
					}
				});

		queue.add(sr);
	}

	/**
	 * Streaming quality tiers that getParserType derives from the saved quality label.
	 */
	public static enum ParserType {
		LOW, MEDIUM, HIGH;
	}

	/**
	 * Posts a notification with a custom layout showing the launcher icon and the message. Tapping
	 * it opens SplashAct with CLEAR_TOP and SINGLE_TOP, and the notification clears itself; the
	 * fixed id 0 makes each call replace the previous one.
	 */
	private static void showNotification(Context context, String message) {
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(
				R.drawable.ic_launcher, message, when);
		String title = context.getString(R.string.app_name);
		Intent notificationIntent = new Intent(context, SplashAct.class);
		notificationIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		RemoteViews contentView = new RemoteViews(context
				.getApplicationContext().getPackageName(),
				R.layout.custom_notification);
		contentView.setImageViewResource(R.id.notification_image,
				R.drawable.ic_launcher);
		contentView.setTextViewText(R.id.notification_text, message);
		notification.contentView = contentView;
		notification.contentIntent = intent;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(0, notification);
	}

	/**
	 * Request the given runtime permissions (API level 23 and above).
	 * 
	 * @param requestedPermissions
	 *            the permissions to request
	 * @param REQUEST_CODE
	 *            the request code passed back to onRequestPermissionsResult
	 */
	@SuppressLint("NewApi")
	public void requestAppPermissions(final String[] requestedPermissions,
			final int REQUEST_CODE) {
		// NewApi is suppressed for the same reason as in checkPermission; the only caller sits
		// inside the API 23 check in onCreate.
		requestPermissions(requestedPermissions, REQUEST_CODE);
	}

	/**
	 * Call-back of request Permissions result is defined in this method.
	 * 
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 101 matches the request made in onCreate. The flow continues whether or not the
		// permissions were granted, and LoadDataTask checks the storage permission again to pick
		// its load path.
		switch (requestCode) {
		case 101: {
			checkTokenRegistration();
		}
			break;
		default:
			break;
		}
	}
}
