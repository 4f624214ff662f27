/*
 * Shows a list of videos in a RecyclerView and plays the one the user picks, after first showing a
 * full-screen ad. The list comes from the fragment arguments, and the layout and view ids come
 * from a static entity that initFragment must set before the fragment is created. A tap stores the
 * position and shows a progress dialog. It then loads an AdMob or Facebook interstitial, chosen by
 * a stored preference. Whichever ad callback ends the ad (closed, dismissed or failed) hides the
 * dialog and calls playVideo. The host BaseAct forwards download callbacks here; they update the
 * shared progress map and refresh the matching visible row.
 */
package com.brabelor.musiclib.v2.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.musiclib.VideoViewAct;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.helper.ItemControlListener;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.adapter.VideoRVListAdapter;
import com.brabelor.musiclib.v2.anim.DividerItemDecoration;
import com.brabelor.musiclib.v2.entity.VideoListEnt;
import com.brabelor.musiclib.v2.listener.DownloadListener;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * fragment class for Video listing
 */
public class VideoListFragment extends Fragment implements InterstitialAdListener, ItemControlListener,
        DownloadListener, OnRVItemClickListener {

    public static final String TAG = "VideoListFragment";

    /**
     * Static so the value set by initFragment reaches the next instance created. onCreate copies
     * it into mVideoListEnt, and onCreateView restarts the app when it is still null.
     */
    public static VideoListEnt videoListEnt;
    /**
     * Filled from the arguments in onCreateView. Every click, download and cancel position from
     * the adapter indexes into this list.
     */
    ArrayList<VideoCls> alVideo;
    VideoListEnt mVideoListEnt;

    BaseAct activity;
    /**
     * strVideoURL is the remote link of the item being played and is set by playVideo.
     * strLocalVideoURL is the download path that checkLocalVideoFile resolves for it.
     */
    String strLocalVideoURL = null;
    String strVideoURL = null;

    /**
     * Last clicked position. The Facebook callbacks read it because they get no position of their
     * own, whereas the AdMob listener captures the position in its closure.
     */
    int iVideoPosition = 0;

    VideoRVListAdapter videoRVListAdapter;
    RecyclerView rclvwVideos;

    private Utilities mUtilities;

    /**
     * Interstitial ad variables
     */
    private InterstitialAd interstitial;
    /**
     * Facebook interstitial ad variables
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * progress dialog loading for ad
     */
    private ProgressDialog pgdialog;

    /**
     * Linear layout manager
     **/
    private LinearLayoutManager layoutManager;

    /**
     * Check existance of local video file
     */
    private boolean checkLocalVideoFile() {

        // The path is looked up before the status check so the else-branch log can report it. The
        // method returns true only when the download is COMPLETE and the file is still on disk.
        // For example, a COMPLETE download whose file was deleted returns false, so playVideo
        // streams the online link instead.
        strLocalVideoURL = activity.downloadManager.getFilePath(strVideoURL);

        if (activity.downloadManager.getStatus(strVideoURL) == DownloadManager.Status.COMPLETE) {
            strLocalVideoURL = activity.downloadManager.getFilePath(strVideoURL);
            if ((new File(strLocalVideoURL)).exists()) {
                MyLog.d("VideoListActivity", "playing local video file = " + strLocalVideoURL);
                return true;
            }
        } else {
            MyLog.d("VideoListActivity", (strLocalVideoURL != null) ?
                    "no local video file = " + strLocalVideoURL : "no download file = " + strVideoURL);
        }
        return false;
    }

    /**
     * init the fragment
     *
     * @param videoListEnt object of {@link VideoListEnt}
     */
    public static void initFragment(VideoListEnt videoListEnt) {
        // Must be called before the fragment reaches onCreate. Otherwise mVideoListEnt stays null
        // and onCreateView takes the restart path.
        VideoListFragment.videoListEnt = videoListEnt;
    }

    /**
     * play the video at the given position
     *
     * @param iVideoPosition count or position of the item
     */
    private void playVideo(int iVideoPosition) {
        // strVideoURL has to be set first because checkLocalVideoFile reads it to query the
        // download manager.
        strVideoURL = alVideo.get(iVideoPosition).getStrVLink();
        Intent intent = new Intent(activity, VideoViewAct.class);
        boolean isLocal = false;

        //To play local file from physical disk location, if the file is exist
        if (checkLocalVideoFile()) {
            isLocal = true;
            intent.putExtra("videoUrl", strLocalVideoURL);
        } else {    //Play video from online url, if the file is not exist on physical disk location
            // With no local copy and no network, the method shows a toast and returns. No player
            // is started and no analytics event is sent.
            if (mUtilities.isOnline()) {
                isLocal = false;
                intent.putExtra("videoUrl", strVideoURL);
            } else {
                mUtilities.showToast(AppConstants.NetworkNotAvailable);
                return;
            }
        }

        // The player gets the chosen URL, whether it is local, the position, and the full list
        // under the same key that onCreateView reads from the arguments.
        intent.putExtra("isLocal", isLocal);
        intent.putExtra("position", iVideoPosition);
        intent.putParcelableArrayListExtra("com.brabelor.musiclib.VIDEO_LIST", alVideo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);

        // Tracked only after startActivity, so the offline early return never records a click.
        AnalyticsHelper.getInstance(activity).TrackEvent("Videos Screen", "Videos List Item Clicked", "Videos List Item Clicked", null);
    }

    /**
     * find and init ui views and actions
     */
    private void setupViews(View v) {
        // Both view ids and the layout come from mVideoListEnt, so the entity decides which screen
        // resources this fragment uses.
        rclvwVideos = (RecyclerView) v.findViewById(mVideoListEnt.res_id_rclvwVideos);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rclvwVideos.setHasFixedSize(true);
        rclvwVideos.setLayoutManager(layoutManager);

        rclvwVideos.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        //Adding items to RecyclerView
        videoRVListAdapter = new VideoRVListAdapter(getActivity(), mVideoListEnt, alVideo,
                activity.downloadManager, VideoListFragment.this, VideoListFragment.this);
        rclvwVideos.setAdapter(videoRVListAdapter);

        // The toast appears only for a list that exists but is empty. A null list shows nothing
        // here.
        if (alVideo != null) {
            if (alVideo.size() == 0) {
                mUtilities.showToast(AppConstants.DataNotAvailable);
            }
        }
    }

    /**
     * show full screen ad at video playing
     *
     * @param iVideoPosition count or position of the item
     */
    private void showInterstitialsAdOnVideoPlay(int iVideoPosition) {
        // The preference defaults to true, so AdMob is used unless the flag has been stored as
        // false.
        if (mUtilities.getFromPreferences("bAdMobInterstitials", true)) {
            MyLog.d("AdMob Interstitials","AdMob Interstitials");

            showFullScreenAdMob(iVideoPosition);
        } else {
            MyLog.d("Facebook Interstitials","Facebook Interstitials");

            showFBInterstitials(iVideoPosition);
        }
    }

    /**
     * Any exception is caught, including pgdialog being null before showProgressDialog has ever
     * run.
     */
    public void hideProgressDialog() {
        try {
            if (pgdialog.isShowing()) {
                pgdialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * facebook show ad on loaded
     * @param ad object of {@link Ad}
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // The dialog is hidden and a toast shown at once. The ad itself is shown 2000 ms later,
        // with BaseAct.bShowAds set to true just before show().
        hideProgressDialog();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseAct.bShowAds = true;
                interstitialAd.show();
            }
        }, 2000);

        mUtilities.showToast(" Loading Ad. ");
    }

    /**
     * facebook interstitial on ad click
     * @param ad object of {@link Ad}
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    /**
     * facebook interstitial ad dismissed
     * @param ad object of {@link Ad}
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Dismissal and error both go on to playback, so a failed Facebook ad still plays the
        // video at the stored position.
        hideProgressDialog();
        playVideo(iVideoPosition);
    }

    /**
     * facebook interstitial displayed
     * @param ad object of {@link Ad}
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * facebook interstitial on error
     * @param ad object of {@link Ad}
     * @param adError object of {@link AdError}
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        hideProgressDialog();
        playVideo(iVideoPosition);
    }

    /**
     * on item is clicked
     *
     * @param v        object of {@link View}
     * @param iVideoPosition count or position of the item
     */
    @Override
    public void onItemClick(View v, int iVideoPosition) {
        // Stores the position, opens the wait dialog, then takes the same path as the play/pause
        // button. Whichever ad callback fires later closes the dialog.
        this.iVideoPosition = iVideoPosition;
        showProgressDialog(activity);
        onItemPlayPauseClicked(iVideoPosition, alVideo.get(iVideoPosition).getStrVLink());
    }

    public void showProgressDialog(Context context) {
        try {
            // Any dialog still showing is dismissed first, so repeated taps leave only one on
            // screen. Back can cancel it, but a touch outside cannot.
            if (pgdialog != null && pgdialog.isShowing()) {
                pgdialog.dismiss();
            }
            pgdialog = ProgressDialog.show(context, "", "Please wait...", true);
            pgdialog.setCancelable(true);
            pgdialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status,
                                        String url, String filePath) {
        MyLog.d(TAG, "onDownloadStatusChanged" + " status="
                + status + "; Url=" + url + "; filePath=" + filePath);
        // A finished download's entry is dropped from the shared progress map. In-progress entries
        // are only added in onItemDownloadProgressChanged.
        if (status == Downloader.DownloadStatus.COMPLETE) {
            BaseAct.progressMapBase.remove(url);
        }

        try {
            // Only on-screen positions are scanned, and the first row whose link matches the URL,
            // ignoring case, is refreshed. For example, with rows 3 to 7 visible and a match at 5,
            // only notifyItemChanged(5) runs. With nothing visible, both bounds are NO_POSITION
            // (-1), so the single pass is skipped.
            synchronized (url) {
                for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                    if (i != RecyclerView.NO_POSITION) {
                        if (url.equalsIgnoreCase(alVideo.get(i).getStrVLink())) {
                            videoRVListAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On any exception from the scan, the code falls back to refreshing every row.
            e.printStackTrace();
            MyLog.d(TAG, "onDownloadStatusChanged" + " IllegalStateException=" + e.getMessage());
            videoRVListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemDownloadProgressChanged(String url, int iProgress) {
        MyLog.d(TAG, "onItemDownloadProgressChanged" +
                " url=" + url + "; iProgress=" + iProgress);
        // The new progress is stored in the shared map before the visible rows are searched for
        // this URL.
        synchronized (url) {
            BaseAct.progressMapBase.put(url, iProgress);

            for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {

                if (i != RecyclerView.NO_POSITION) {
                    if (url.equalsIgnoreCase(alVideo.get(i).getStrVLink())) {
                        RecyclerView.ViewHolder holder = null;
                        // The child index is the adapter position minus the first visible
                        // position. For example, with first visible 4 and a match at 6, child 2 is
                        // rebound. If that child is missing, nothing is rebound, but the loop
                        // still stops.
                        View view = rclvwVideos.getChildAt(i - layoutManager.findFirstVisibleItemPosition());
                        if (view != null) {
                            holder = rclvwVideos.getChildViewHolder(view);
                            videoRVListAdapter.bindViewHolder(((VideoRVListAdapter.ViewHolder) holder), i);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onItemPlayPauseClicked(int iVideoPosition, String url) {
        // Every playback goes through an ad first. playVideo is only reached from the ad
        // callbacks.
        this.iVideoPosition = iVideoPosition;
        showInterstitialsAdOnVideoPlay(iVideoPosition);
    }

    @Override
    public void onItemRingtoneClicked(int pos, String url) {

    }

    @Override
    public void onItemFavouriteClicked(int pos, String url) {

    }

    @Override
    public void onItemShareClicked(int pos, String url) {
        activity.createShareIntent(url);
    }

    @Override
    public void onItemCallertuneClicked(int pos, String url) {
    }

    /**
     * manipulate callback on download item touch
     *
     * @param pos     count or position of the item
     * @param itemURL url of the video item to download
     */
    @Override
    public void onItemDownloadClicked(final int pos, String itemURL) {
        // Registers this fragment again as the activity's download listener, so progress and
        // status callbacks for the new download arrive here.
        activity.setDownloadListener(this);

        String strTitle = alVideo.get(pos).getStrTitle();

        AnalyticsHelper.getInstance(activity).TrackEvent("Video Screen",
                "Video List Download Button Clicked", "Download Button Clicked - " + strTitle, null);

        activity.startItemDownloading(pos, itemURL);

        // Besides the immediate start, the row is refreshed once more 1000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                videoRVListAdapter.notifyItemChanged(pos);
            }
        }, 1000);
    }

    /**
     * manipulate callback on cancel item touch
     *
     * @param pos     count or position of the item
     * @param itemURL url of the video item to cancel
     */
    @Override
    public void onItemCancelClicked(final int pos, String itemURL) {

        String strTitle = alVideo.get(pos).getStrTitle();

        // The progress entry is removed before the status is read. A non-null result means
        // progress had been reported for this URL, and only then does the code show the cancelled
        // toast.
        Integer iCurrProgress = BaseAct.progressMapBase.remove(itemURL);

        AnalyticsHelper.getInstance(activity).TrackEvent("Video Screen",
                "Video List Cancel Clicked", "Video List Cancel Clicked - " + strTitle, null);

        // The status is read before cancelDownload, so the branches below act on the state the
        // download was in when the user cancelled.
        DownloadManager.Status status = activity.downloadManager.getStatus(itemURL);
        activity.downloadManager.cancelDownload(itemURL);

        if (status == DownloadManager.Status.COMPLETE) {
            status = DownloadManager.Status.COMPLETE;
        } else {
            // For a queued, running or incomplete download, the code shows the toast when progress
            // exists. If the URL equals BaseAct.strSongURL, the activity's download icon is made
            // visible again.
            if (status == DownloadManager.Status.IN_PROGRESS ||
                    status == DownloadManager.Status.IN_QUEUE ||
                    status == DownloadManager.Status.INCOMPLETE) {
                if (iCurrProgress != null) {
                    Toast toast = Toast.makeText(activity, "Song download cancelled", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                if (itemURL.equalsIgnoreCase(BaseAct.strSongURL)) {
                    activity.imgvwDownload.setVisibility(View.VISIBLE);
                }
            }
        }
        // The row is refreshed at once and again after 1000 ms, matching onItemDownloadClicked.
        videoRVListAdapter.notifyItemChanged(pos);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoRVListAdapter.notifyItemChanged(pos);
            }
        }, 1000);
    }

    public void showFBInterstitials(final int position) {
        MyLog.d("FB Interstitials ","FB Interstitials " +
                mUtilities.getFromPreferences(AppConstants.strInterstitialsAdFBId, ""));

        // Each call destroys any previous Facebook ad and builds and loads a new one. The
        // callbacks then use iVideoPosition, not the position argument.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The placement id is read from preferences, with an empty default when none is stored.
        interstitialAd = new com.facebook.ads.InterstitialAd(activity, mUtilities.getFromPreferences(AppConstants.strInterstitialsAdFBId, ""));
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    public void showFullScreenAdMob(final int position) {
        try {
            // The ad is created and loaded on the UI thread. Each call builds a new InterstitialAd
            // whose listener captures the given position.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Create the interstitial.
                    interstitial = new InterstitialAd(activity);
                    interstitial.setAdUnitId(mUtilities.getFromPreferences(AppConstants.strInterstitialsAdMobId, ""));
                    MyLog.e("SplashAct", "started showFullScreenAd " +
                            mUtilities.getFromPreferences(AppConstants.strInterstitialsAdMobId, ""));
                    // Create ad request.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Begin loading your interstitial.
                    interstitial.loadAd(adRequest);

                    interstitial.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            // Closing the ad and failing to load it end the same way: the dialog
                            // is hidden, BaseAct.bShowAds is set to true, and the captured
                            // position is played.
                            hideProgressDialog();
                            BaseAct.bShowAds = true;
                            super.onAdClosed();
                            playVideo(position);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            hideProgressDialog();
                            BaseAct.bShowAds = true;
                            super.onAdFailedToLoad(errorCode);
                            MyLog.e("SplashAct", "started onAdFailedToLoad errorCode=" + errorCode);
                            playVideo(position);
                        }

                        @Override
                        public void onAdLoaded() {
                            // On load, the dialog is hidden and a toast is shown. The ad is shown
                            // one second later.
                            hideProgressDialog();
                            Toast.makeText(activity, "Loading Ad.", Toast.LENGTH_SHORT).show();

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // The ad is shown only if it still reports loaded when the
                                    // delayed task runs.
                                    if (interstitial.isLoaded()) {
                                        interstitial.show();
                                    }
                                }
                            }, 1000);
                        }
                    });
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * called on super initialization
     *
     * @param activity object of {@link Activity}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseAct; any other activity makes this cast throw ClassCastException.
        // The fragment registers for download callbacks as soon as it attaches.
        this.activity = (BaseAct) activity;
        this.activity.setDownloadListener(this);
    }

    /**
     * called on super creation,
     * initialize ui variables
     *
     * @param savedInstanceState bundle object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the activity attached in onAttach, which runs before onCreate.
        mUtilities = new Utilities(activity);

        // Takes the static entity when one was set. If none was set, mVideoListEnt remains null.
        if (videoListEnt != null) {
            mVideoListEnt = videoListEnt;
        }
        if (mVideoListEnt == null) {
            mVideoListEnt = videoListEnt;
        }
    }

    /**
     * called to setup view added by super's onCreate()
     *
     * @param inflater           actual inflater
     * @param container          view group
     * @param savedInstanceState bundle object
     * @return the inflated fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mVideoListEnt != null) {
            View v = inflater.inflate(mVideoListEnt.res_layout_video_screen, container, false);

            // Reads the list under the same key that playVideo uses for the player's extras.
            if (getArguments().containsKey("com.brabelor.musiclib.VIDEO_LIST")) {
                alVideo = getArguments().getParcelableArrayList("com.brabelor.musiclib.VIDEO_LIST");
            }
            MyLog.d(TAG, "getArguments alAudio = " + alVideo.size());

            setupViews(v);

            return v;
        } else {
            // Without an entity, the app broadcasts the package name plus ".RESTART_APP", removes
            // the notification, sets result code 5 and finishes the host activity. The method then
            // falls through to super.onCreateView.
            activity.sendBroadcast(new Intent(getActivity().getApplicationContext().getPackageName() + ".RESTART_APP"));

            activity.removeNotification();

            activity.setResult(5);
            activity.finish();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * notify change in dataset of {@link VideoRVListAdapter}
     */
    @Override
    public void onResume() {
        super.onResume();

        // Rebinds every row on each resume. The adapter is null only when onCreateView took the
        // restart path.
        if (videoRVListAdapter != null) {
            videoRVListAdapter.notifyDataSetChanged();
        }
    }
}
