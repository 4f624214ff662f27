/*
 * Runs the app's home screen: a three-column grid of category tiles, which come from the list held
 * by ContentCache followed by three local tiles (favourites, info, share). A tap on a tile opens
 * BaseAct at a fragment index chosen from the tile's title, or opens the share sheet. It also runs
 * interstitial ads from AdMob and Facebook. The static BaseAct.bShowAds flag acts as a gate:
 * onStart opens it, and showing an ad closes it. When an AdMob ad is closed or fails to load, the
 * gate reopens and another ad is scheduled one minute later on adHandler. onCreate must set
 * utilities and fill the lists before any ad or tap code runs.
 */
package com.renneza.thirtytopsaibababhaktisongs;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.template.AartiCls;
import com.brabelor.musiclib.template.AartiContainer;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryAdapter;
import unnamed.ContentCache;
import unnamed.HomeCategory;
import unnamed.MusicItem;

/**
 * The activity is its own tile-click listener, registered in initRecyclerView. It is also the
 * Facebook interstitial listener, registered by showFbInterstitial and loadFbInterstitial, so the
 * Ad callbacks further down serve both of those methods.
 */
public class HomeAct extends AppCompatActivity implements CategoryAdapter.OnCategoryClickListener, InterstitialAdListener {

    /**
     * Set to this in onCreate and null before then. It feeds Utilities, the adapter, the grid
     * layout manager and the theme of the exit dialog.
     */
    Context context;

    RecyclerView recyclerView;
    CategoryAdapter adapter;
    GridLayoutManager layoutManager;
    /**
     * Every ad method reads the ad unit ids and the network choice through this. It must be set in
     * onCreate before any ad callback or timer can fire.
     */
    Utilities utilities;
    /**
     * Each AdMob load creates a new instance and overwrites this field, so only the latest request
     * is kept.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
    /**
     * Replaced on each Facebook load. onAdLoaded compares the loaded ad against this field, and
     * onDestroy destroys whatever it holds.
     */
    private InterstitialAd fbInterstitialAd;
    /**
     * The empty list here is replaced in onCreate by the cache's category list, and then the local
     * tiles are appended to it.
     */
    ArrayList<HomeCategory> homeCategories = new ArrayList<>();
    /**
     * Rebuilt by loadAartiContainers so it holds a single container. Each navigating branch of
     * onCategoryClick sends it as a parcelable extra.
     */
    ArrayList<AartiContainer> aartiContainers = new ArrayList<>();

    boolean adsEnabled = true;
    // Runs the ad timers; whatever it still holds is dropped when the screen is destroyed.
    private final Handler adHandler = new Handler();

    /**
     * Copies each MusicItem field by field into a new AudioCls, keeping the input order; for
     * example, 3 items give 3 AudioCls. A null input gives an empty list, never null, so every
     * AartiCls receives a list. The low link comes from getLowLink, while the mid link and the
     * main link both take getLink.
     */
    private ArrayList<AudioCls> toAudioClsList(ArrayList<MusicItem> list){

        ArrayList<AudioCls> audioList = new ArrayList<>();

        if(list != null){
            for (int i=0;i<list.size();i++){
                AudioCls audioCls = new AudioCls();

                audioCls.setiId(list.get(i).getId());
                audioCls.setStrTitle(list.get(i).getTitle());
                audioCls.setStrAlbum(list.get(i).getAlbum());
                audioCls.setStrArtist(list.get(i).getArtist());
                audioCls.setStrComposer(list.get(i).getComposer());
                audioCls.setStrSLinkLow(list.get(i).getLowLink());
                audioCls.setStrSLinkMid(list.get(i).getLink());
                audioCls.setStrSLink(list.get(i).getLink());
                audioCls.setStrTlink(list.get(i).getThumbLink());
                audioCls.setStrDura(list.get(i).getDuration());

                audioList.add(audioCls);
            }
        }

        return audioList;
    }

    /**
     * Waits a fixed 60000 ms, one minute, and then picks the network. The "bAdMobInterstitials"
     * preference defaults to true, so AdMob is used unless it has been set to false. The handler
     * posts to the main thread, on which the activity was built.
     */
    private void scheduleInterstitialAd(int iAdsAfterTimeLimit) {
        adHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if(utilities.getFromPreferences("bAdMobInterstitials",true)){
                            MyLog.d("AdMob Interstitials","AdMob Interstitials");
                            showAdMobInterstitial();

                        }else{
                            MyLog.d("Facebook Interstitials","Facebook Interstitials");
                            showFbInterstitial();
                        }
                    }
                }, 60000);
    }

    public static void rateApp(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + context.getPackageName()));

        PackageManager manager = context.getPackageManager();

        boolean googlePlayStoreFound = false;

        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName,
                        activityInfo.name);
                // NEW_TASK is needed because the method accepts any Context, and starting an
                // activity from a Context that is not an activity requires it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(componentName);
                context.startActivity(intent);
                googlePlayStoreFound = true;
                break;
            }
        }

        if (!googlePlayStoreFound)
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }

    /**
     * Builds one container with four AartiCls (kakad, madhyan, dhoop, shej), each made from the
     * matching cached list and a localized title. Clearing first keeps a repeat call from adding a
     * second container. The method relies on ContentCache.getResponse() returning a response. In
     * onCreate a failure here is caught, and the steps after it are skipped.
     */
    private void loadAartiContainers(){
        if (aartiContainers != null)
            aartiContainers.clear();

        AartiContainer aartiContainer = new AartiContainer();
        AartiCls aartiKakad = new AartiCls();
        aartiKakad.setAlArtiAudio(toAudioClsList(ContentCache.getResponse().getKakadAartiList()));
        aartiKakad.setStrTitle(getResources().getString(R.string.kakad_aarti));
        aartiContainer.setKakadAarti(aartiKakad);

        AartiCls aartiMadhya = new AartiCls();
        aartiMadhya.setAlArtiAudio(toAudioClsList(ContentCache.getResponse().getMadhyanAartiList()));
        aartiMadhya.setStrTitle(getResources().getString(R.string.madhya_aarti));
        aartiContainer.setMadhyanAarti(aartiMadhya);

        AartiCls aartiDhoop = new AartiCls();
        aartiDhoop.setAlArtiAudio(toAudioClsList(ContentCache.getResponse().getDhoopAartiList()));
        aartiDhoop.setStrTitle(getResources().getString(R.string.dhoop_aarti));
        aartiContainer.setDhoopAarti(aartiDhoop);

        AartiCls aartiShej = new AartiCls();
        aartiShej.setAlArtiAudio(toAudioClsList(ContentCache.getResponse().getShejAartiList()));
        aartiShej.setStrTitle(getResources().getString(R.string.shej_aarti));
        aartiContainer.setShejAarti(aartiShej);

        aartiContainers.add(aartiContainer);
    }

    /**
     * Appends favourites, info and share, in that order, after the cached categories. The titles
     * come from string resources, and onCategoryClick matches the same resources, so both places
     * stay in step. Each call appends three more tiles.
     */
    private void addHomeCategories() {
        HomeCategory favourite = new HomeCategory();
        favourite.setTitle(getResources().getString(R.string.favourites));
        homeCategories.add(favourite);

        HomeCategory info = new HomeCategory();
        info.setTitle(getResources().getString(R.string.info));
        homeCategories.add(info);

        HomeCategory share = new HomeCategory();
        share.setTitle(getResources().getString(R.string.share));
        homeCategories.add(share);
    }

    /**
     * The adapter is built on homeCategories, so that list must be complete before this runs,
     * which is why onCreate calls it last.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_home_cat);
        adapter = new CategoryAdapter(homeCategories, context);
        adapter.setListener(this);
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Activity.checkSelfPermission exists only from API 23, which is why NewApi is suppressed.
     * Callers on older versions must not reach this method.
     */
    @SuppressLint("NewApi")
    public int checkPermission(String strReadWritePermission) {
        return checkSelfPermission(strReadWritePermission);
    }

    /**
     * Creates a fresh AdMob interstitial with the unit id from preferences, which defaults to
     * empty, then loads it on the UI thread. It is shown at once on load only if the gate is open.
     * Closing the ad or failing to load it reopens the gate and schedules the next attempt. A
     * failed load also starts a Facebook load, which shows its ad in onAdLoaded if the gate is
     * still open.
     */
    public void showAdMobInterstitial() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(HomeAct.this);
                    adMobInterstitialAd.setAdUnitId(utilities.getFromPreferences(AppConstants.strInterstitialsAdMobId, ""));
                    MyLog.e("SplashAct", "started showFullScreenAd " + utilities.getFromPreferences(AppConstants.strInterstitialsAdMobId, ""));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adMobInterstitialAd.loadAd(adRequest);
                    adMobInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            BaseAct.bShowAds = true;
                            scheduleInterstitialAd(AppConstants.iAdsAfterTimeLimit);
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            BaseAct.bShowAds = true;
                            super.onAdFailedToLoad(errorCode);
                            scheduleInterstitialAd(AppConstants.iAdsAfterTimeLimit);
                            MyLog.e("SplashAct", "started onAdFailedToLoad errorCode=" + errorCode);
                            // The fallback runs after the gate was reopened above, so the Facebook
                            // ad can still pass its own gate check.
                            loadFbInterstitial();
                        }

                        @Override
                        public void onAdLoaded() {
                            // The gate is shared with BaseAct. If it is true, the ad is shown and
                            // the gate closes; an ad that loads while the gate is false is only
                            // logged and never shown.
                            if (BaseAct.bShowAds) {
                                Toast.makeText(getApplicationContext(), "Loading Ad.", Toast.LENGTH_SHORT).show();
                                adMobInterstitialAd.show();
                                BaseAct.bShowAds = false;
                            } else {
                                Log.d("onAdLoaded: ", "" + BaseAct.bShowAds);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCategoryClick(int pos, String title) {
        if (title == null || title.equalsIgnoreCase(""))
            return;

        title = title.trim();
        Intent intent;
        // The fixed titles map to these indexes: All Songs 1, Hindi Bhajans 2, Marathi Bhajans 3,
        // Videos 4, Hindi Aartis 5, Marathi Aartis 6, Wallpapers 7, Darshan 8.
        if (title.equalsIgnoreCase("All Songs")) {
            intent = new Intent(this, BaseAct.class);
            // This is a static field rather than an extra, so it must be assigned before
            // startActivity for BaseAct to see the current items.
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 1);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            // The notification flag is forwarded only when it is present and true. When it is
            // absent or false, no extra is added.
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else if (title.equalsIgnoreCase("Sai Hindi Bhajans")) {
            intent = new Intent(this, BaseAct.class);
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 2);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else if (title.equalsIgnoreCase("Sai Marathi Bhajans")) {
            intent = new Intent(this, BaseAct.class);
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 3);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else if (title.equalsIgnoreCase("Sai Videos")) {
            intent = new Intent(this, BaseAct.class);
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 4);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else if (title.equalsIgnoreCase("Sai Wallpapers")) {
            intent = new Intent(this, BaseAct.class);
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 7);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else if (title.equalsIgnoreCase("Sai Hindi Aartis")) {
            intent = new Intent(this, BaseAct.class);
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 5);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else if (title.equalsIgnoreCase("Sai Marathi Aartis")) {
            intent = new Intent(this, BaseAct.class);
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 6);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else if (title.equalsIgnoreCase("Shirdi Sai Darshan")) {
            intent = new Intent(this, BaseAct.class);
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 8);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.favourites))) {
            intent = new Intent(this, BaseAct.class);
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 9);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.share))) {
            // Sharing builds no BaseAct intent, so the method returns before startActivity.
            shareApp();
            return;
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.info))) {
            intent = new Intent(this, BaseAct.class);
            BaseAct.alHomeItems = ContentCache.getHomeItems();
            intent.putExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", 12);
            intent.putExtra("com.brabelor.musiclib.WALLPAPER_LIST", ContentCache.getWallpapers());
            intent.putParcelableArrayListExtra("com.brabelor.musiclib.v2.AARTI_AUDIO_LIST", aartiContainers);
            intent.putExtra("com.brabelor.musiclib.v2.MORE_APPS_LIST", ContentCache.getMoreApps());
            if (getIntent().hasExtra(BaseAct.NOTIFICATION_CLICK) && getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK)) {
                intent.putExtra(BaseAct.NOTIFICATION_CLICK, getIntent().getExtras().getBoolean(BaseAct.NOTIFICATION_CLICK));
            }
        } else {
            // This return also keeps intent definitely assigned at the startActivity call below.
            return;
        }
        startActivity(intent);
    }

    @SuppressLint("NewApi")
    public void requestAppPermissions(String[] permissionsArray, int permissionCode) {
        this.requestPermissions(permissionsArray, permissionCode);
    }

    /**
     * Builds a new Facebook interstitial with the id from preferences and this activity as
     * listener. The ad is only displayed by onAdLoaded after its delay, and only if the gate
     * allows it.
     */
    protected void showFbInterstitial() {
        MyLog.d("FB Interstitials ", "FB Interstitials " + utilities.getFromPreferences(AppConstants.strInterstitialsAdFBId, ""));
        fbInterstitialAd = new InterstitialAd(this, utilities.getFromPreferences(AppConstants.strInterstitialsAdFBId, ""));
        // Set the Listener
        fbInterstitialAd.setAdListener(this);
        fbInterstitialAd.loadAd();
    }

    /**
     * Shows a dialog that cannot be cancelled. It is called from onCreate when
     * ContentCache.isEnabled() is false, with the source name filling the version slot of the
     * message. The only button opens the store through rateApp and then finishes the activity.
     */
    public void showUpdateDialog(final String version) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_update_title));

        builder.setMessage(getString(R.string.app_update_message,version));
        builder.setCancelable(false);
        DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rateApp(HomeAct.this);
                finish();
            }
        };
        builder.setPositiveButton(getString(R.string.update_now),updateListener);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
                // Returning true consumes every key, so the dialog can only be left through its
                // button or through back, which finishes the activity.
                return true;
            }
        });
        builder.show();

    }

    /**
     * Called when an AdMob load fails in showAdMobInterstitial. Display is left to onAdLoaded.
     */
    public void loadFbInterstitial() {

        MyLog.d("FB Interstitials ", "FB Interstitials " + utilities.getFromPreferences(AppConstants.strInterstitialsAdFBId, ""));
        fbInterstitialAd = new InterstitialAd(this, utilities.getFromPreferences(AppConstants.strInterstitialsAdFBId, "") );
        // Set the Listener
        fbInterstitialAd.setAdListener(this);
        fbInterstitialAd.loadAd();

    }

    /**
     * Works like showAdMobInterstitial, with three differences: the ad is shown 1000 ms after
     * loading, the gate is closed on every load, and a failed load calls utilities.isOnline()
     * instead of falling back to Facebook.
     */
    public void loadAdMobInterstitial() {

        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(HomeAct.this);
                    adMobInterstitialAd.setAdUnitId(utilities.getFromPreferences(AppConstants.strInterstitialsAdMobId, ""));
                    MyLog.e("SplashAct", "started showFullScreenAd " + utilities.getFromPreferences(AppConstants.strInterstitialsAdMobId, ""));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adMobInterstitialAd.loadAd(adRequest);
                    adMobInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            BaseAct.bShowAds = true;
                            scheduleInterstitialAd(AppConstants.iAdsAfterTimeLimit);
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            BaseAct.bShowAds = true;
                            super.onAdFailedToLoad(errorCode);
                            scheduleInterstitialAd(AppConstants.iAdsAfterTimeLimit);
                            MyLog.e("SplashAct", "started onAdFailedToLoad errorCode=" + errorCode);
                            utilities.isOnline();
                        }

                        @Override
                        public void onAdLoaded() {
                            if (BaseAct.bShowAds) {
                                Toast.makeText(getApplicationContext(), "Loading Ad.", Toast.LENGTH_SHORT).show();
                                // The delayed show goes through adHandler, so onDestroy drops it
                                // if the screen closes within the second.
                                adHandler.postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                adMobInterstitialAd.show();
                                            }
                                        }, 1000);

                            }
                            // The gate closes even when the ad was not shown. It stays closed
                            // until onStart or an AdMob close or failure reopens it.
                            BaseAct.bShowAds = false;
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        adHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Shown only while the gate is open and only if no newer ad replaced it.
                        if (BaseAct.bShowAds && ad == fbInterstitialAd) {
                            fbInterstitialAd.show();
                        }
                    }
                }, 2000);
        utilities.showToast(" Loading Ad. ");
    }

    /**
     * Sends a text/plain ACTION_SEND through a chooser. The app name is used as subject and title,
     * and the body holds the app name and the bitly_link string resource.
     */
    protected void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
        String shareBody = "Check out this cool app '" + this.getResources().getString(R.string.app_name) + "' on Google Play Store\n " + getString(R.string.bitly_link);


        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_TITLE, this.getResources().getString(R.string.app_name));
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share via..."));
    }

    @SuppressLint("InlinedApi")
    public void showExitDialog() {
        // The framework dialog is themed with the device default theme through this wrapper, not
        // with the activity's own theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault);
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(ctw);
        alertDialog.setTitle("" + getString(this.getApplicationInfo().labelRes));
        alertDialog.setMessage("Are you sure you want to exit?");
        alertDialog.setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Stop is called only while the player is playing, and reset is called in both
                    // branches.
                    if (BaseAct.mediaPlayer != null) {
                        if (BaseAct.mediaPlayer.isPlaying()) {

                            BaseAct.mediaPlayer.stop();
                            BaseAct.mediaPlayer.reset();
                        } else {

                            BaseAct.mediaPlayer.reset();
                        }
                        // Clearing the static field tells other code that no player exists.
                        BaseAct.mediaPlayer = null;
                    }
                } catch (Exception e) {
                    // An exception from the player is printed, and the exit continues with
                    // cancelling the notification.
                    e.printStackTrace();
                }
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(BaseActivity.iNotificationID);

                dialog.dismiss();
                finish();
                // Killing the process ends everything running in it, beyond this one activity.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        alertDialog.setNegativeButton("No. Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {

        // Back never leaves directly; it always goes through the exit confirmation.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        try {
            context = this;
            utilities = new Utilities(context);
            homeCategories = ContentCache.getResponse().getHomeCategories();
            addHomeCategories();
            loadAartiContainers();
            initRecyclerView();
            // When the cache reports it is not enabled, the user is held at the update dialog.
            if(!ContentCache.isEnabled()){
                showUpdateDialog(ContentCache.getSourceName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        utilities.isOnline();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        BaseAct.bShowAds = false;

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are passed to the superclass only; nothing here inspects them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BaseAct.bShowAds = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        adHandler.removeCallbacksAndMessages(null);
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
