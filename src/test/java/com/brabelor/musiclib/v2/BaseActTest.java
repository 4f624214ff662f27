/*
 * Exercises the category screen BaseAct and the screens it leads to: paging of a long song list,
 * playback with its notification and highlighted title, the player controls and the three repeat
 * modes at a song's end, the full-screen player, the options menu, aarti buttons, the more-apps
 * list and a timed campaign. Playback is read from static BaseAct fields, and a song's end is
 * reached by advancing device time past its 30-second length.
 */
package com.brabelor.musiclib.v2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabelor.musiclib.v2.fragment.VideoListFragment;
import com.renneza.thirtytopsaibababhaktisongs.AppRun;
import com.renneza.thirtytopsaibababhaktisongs.HomeAct;
import com.renneza.thirtytopsaibababhaktisongs.R;
import com.renneza.thirtytopsaibababhaktisongs.SettingsAct;
import com.renneza.thirtytopsaibababhaktisongs.campaign.CampaignActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BaseActTest extends AppRun {

    private BaseAct openCategory(String title) throws Exception {
        // Skipping startServer when a server already runs lets the campaign test load
        // version_campaign.json first.
        if (server == null) {
            startServer("version.json");
        }
        openHome();
        device.tap(title);
        return (BaseAct) device.top();
    }

    private static TextView titleView(BaseAct base, String title) {
        ArrayList<View> found = new ArrayList<View>();
        // Takes the first view whose text contains the title, ignoring case, rather than requiring
        // an exact match.
        base.findViewById(R.id.xvwpgrSongs).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    private List<Notification> notifications() {
        // Reads every notification posted through the system notification service, using the
        // Robolectric shadow.
        return Shadows.shadowOf((NotificationManager) device.application()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void tapMenu(String title) {
        Menu menu = device.menu();
        // Runs the action of each menu item whose title equals the given one. It then settles, so
        // a newly started screen is on top before the caller checks it.
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle().toString())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        device.settle();
    }

    @Test
    public void aLongListShowsInPagesThatTheArrowsTurn() throws Exception {
        BaseAct base = openCategory("Sai Hindi Bhajans");
        assertEquals("Sai Hindi Bhajans", base.txtvwHeaderTitle.getText().toString());
        ViewPager pager = (ViewPager) base.findViewById(R.id.xvwpgrSongs);
        assertEquals(2, pager.getAdapter().getCount());
        // The page indicator reads current page over total, "1 / 2" here, and changes as the
        // arrows turn the pager.
        assertTrue(screenTexts().contains("1 / 2"));
        assertTrue(screenTexts().contains("Hindi Bhajan 1"));

        device.tap("Next Page");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(screenTexts().contains("2 / 2"));
        assertTrue(screenTexts().contains("Hindi Bhajan 51"));
        device.tap("Previous Page");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aTappedSongPlaysWithItsTitleTimeAndNotification() throws Exception {
        BaseAct base = openCategory("Sai Hindi Bhajans");
        device.tap("Hindi Bhajan 2");
        assertTrue(BaseAct.mediaPlayer.isPlaying());
        assertEquals("Hindi Bhajan 2", base.txtvwTitle.getText().toString());
        // The total time is shown as minutes and seconds. The later advances of 31000 depend on
        // this 30-second length to pass a song's end.
        assertEquals("00:30", base.txtvwTotalTime.getText().toString());
        // There is exactly one notification, and its sub text is the song title.
        assertEquals(1, notifications().size());
        assertEquals("Hindi Bhajan 2", notifications().get(0).extras.getCharSequence(Notification.EXTRA_SUB_TEXT));
        // The playing row's title turns white while the other rows keep song_color_normal.
        assertEquals(Color.WHITE, titleView(base, "Hindi Bhajan 2").getCurrentTextColor());
        assertEquals(base.getResources().getColor(R.color.song_color_normal),
                titleView(base, "Hindi Bhajan 1").getCurrentTextColor());
    }

    @Test
    public void playerControlsAndRepeatModesAtASongsEnd() throws Exception {
        BaseAct base = openCategory("Sai Hindi Bhajans");
        device.tap("Hindi Bhajan 2");
        // Pausing removes every notification, and resuming plays again.
        device.tap("Play/Pause");
        assertFalse(BaseAct.mediaPlayer.isPlaying());
        assertTrue(notifications().isEmpty());
        device.tap("Play/Pause");
        assertTrue(BaseAct.mediaPlayer.isPlaying());
        device.tap("Next");
        assertEquals("Hindi Bhajan 3", base.txtvwTitle.getText().toString());
        device.tap("Previous");
        assertEquals("Hindi Bhajan 2", base.txtvwTitle.getText().toString());

        // Calls the seek bar's listener as if the user had dragged it to 20000 ms, so the player
        // must seek there.
        Shadows.shadowOf(base.skBar).getOnSeekBarChangeListener().onProgressChanged(base.skBar, 20000, true);
        device.settle();
        assertTrue(BaseAct.mediaPlayer.getCurrentPosition() >= 20000);

        // From 20000 in a 30000 song, advancing 11000 reaches 31000, past the end. Under the mode
        // in force before any Repeat tap, the next song, Hindi Bhajan 3, starts.
        device.advance(11000);
        assertEquals("Hindi Bhajan 3", BaseAct.strSongTitle);
        // Repeat taps go from REPEAT_ONE to REPEAT_ALL and then to a mode that stops at the last
        // song.
        device.tap("Repeat");
        assertEquals(BaseAct.REPEAT_ONE, BaseAct.iRepeatMode);
        // Under REPEAT_ONE, advancing a full song length plus a second replays the same song and
        // keeps playing.
        device.advance(31000);
        assertEquals("Hindi Bhajan 3", BaseAct.strSongTitle);
        assertTrue(BaseAct.mediaPlayer.isPlaying());

        device.tap("Repeat");
        assertEquals(BaseAct.REPEAT_ALL, BaseAct.iRepeatMode);
        // The last song is started under REPEAT_ALL, and after its end playback wraps to the first
        // song.
        base.playSongs(BaseAct.alBaseAudio, BaseAct.alBaseAudio.size() - 1);
        device.advance(31000);
        assertEquals("Hindi Bhajan 1", BaseAct.strSongTitle);

        device.tap("Repeat");
        // In the third mode the last song ends without wrapping: the title stays on the last song
        // and playback stops.
        base.playSongs(BaseAct.alBaseAudio, BaseAct.alBaseAudio.size() - 1);
        device.advance(31000);
        assertEquals("Hindi Bhajan 50", BaseAct.strSongTitle);
        assertFalse(BaseAct.mediaPlayer.isPlaying());
    }

    @Test
    public void theTitleOpensTheFullScreenPlayerOnTheSameSong() throws Exception {
        BaseAct base = openCategory("Sai Marathi Bhajans");
        device.tap("Marathi Bhajan 1");
        // Clicking the title opens PlayerAct on the same song. Next there moves the shared
        // playback, so BaseAct shows the new title after Close.
        base.txtvwTitle.performClick();
        device.settle();
        PlayerAct player = (PlayerAct) device.top();
        assertEquals("Marathi Bhajan 1", player.txtvwTitle.getText().toString());
        device.tap("Next");
        assertEquals("Marathi Bhajan 2", player.txtvwTitle.getText().toString());
        device.tap("Close");
        assertEquals("Marathi Bhajan 2", ((BaseAct) device.top()).txtvwTitle.getText().toString());
    }

    @Test
    public void theMenuOpensSettingsShareAnotherCategoryAndHome() throws Exception {
        BaseAct base = openCategory("Sai Hindi Bhajans");
        tapMenu("Settings");
        assertTrue(device.top() instanceof SettingsAct);
        device.back();
        // Share sends a chooser intent outside the app, recorded first in device.outside.
        tapMenu("Share");
        assertEquals(Intent.ACTION_CHOOSER, device.outside.get(0).getAction());
        // Choosing another category from the menu keeps the same BaseAct: it changes the header
        // and puts VideoListFragment in the main container.
        tapMenu("Sai Videos");
        assertEquals("Sai Videos", base.txtvwHeaderTitle.getText().toString());
        assertTrue(base.getSupportFragmentManager().findFragmentById(R.id.xlinlayMain) instanceof VideoListFragment);
        tapMenu("Home");
        assertTrue(device.top() instanceof HomeAct);
    }

    @Test
    public void anAartiButtonPlaysItsAarti() throws Exception {
        openCategory("Sai Hindi Aartis");
        // An aarti button starts that aarti's first song, so Shej Aarti plays Shej Aarti 1.
        device.tap("Shej Aarti");
        assertEquals("Shej Aarti 1", BaseAct.strSongTitle);
        assertTrue(BaseAct.mediaPlayer.isPlaying());
    }

    @Test
    public void aMoreAppsThumbnailOpensItsLink() throws Exception {
        BaseAct base = openCategory("All Songs");
        RecyclerView moreApps = (RecyclerView) base.findViewById(R.id.xrclvwMoreApps);
        // The more-apps list holds two entries, and tapping one sends out an intent with its store
        // page as data.
        assertEquals(2, moreApps.getAdapter().getItemCount());
        device.tap("Sai Satcharitra");
        assertEquals("https://play.google.com/store/apps/details?id=com.renneza.saisatcharitra",
                device.outside.get(0).getDataString());
    }

    @Test
    public void anActiveCampaignOpensAfterItsIntervalAndCloses() throws Exception {
        // The campaign version file is served before openCategory, so the campaign is active from
        // the first screen.
        startServer("version_campaign.json");
        openCategory("Sai Videos");
        // At 27000 the campaign has not opened yet. Another 3000, 30000 in all, brings up
        // CampaignActivity loading the campaign page from the local server.
        device.advance(27000);
        assertTrue(device.top() instanceof BaseAct);
        device.advance(3000);
        CampaignActivity campaign = (CampaignActivity) device.top();
        WebView webView = (WebView) campaign.findViewById(R.id.webView_campaign);
        assertEquals("http://localhost:8765/campaign.html", Shadows.shadowOf(webView).getLastLoadedUrl());
        device.tap("Close");
        assertTrue(device.top() instanceof BaseAct);
        // Closing returns to BaseAct and clears isCampaignRunnning, so the campaign can come back
        // later.
        assertFalse(BaseAct.isCampaignRunnning);

        // Reopening the category and advancing 31000 brings the campaign back. Loading the
        // thank-you page through its WebViewClient also closes it.
        device.back();
        device.tap("Sai Videos");
        device.advance(31000);
        campaign = (CampaignActivity) device.top();
        webView = (WebView) campaign.findViewById(R.id.webView_campaign);
        Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost:8765/thankyou.html");
        device.settle();
        assertTrue(device.top() instanceof BaseAct);
    }
}
