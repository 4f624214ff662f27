/*
 * Checks the video categories: a video plays streamed in a VideoView until it is downloaded, then
 * from the saved file, and a download in progress can be cancelled from its row. openCategory
 * starts the server, passes through home and taps the category; video returns the Robolectric
 * shadow of the player view on the given activity.
 */
package com.brabelor.musiclib.v2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.brabelor.dm.DownloadManager;
import com.brabelor.musiclib.v2.adapter.VideoRVListAdapter;
import com.renneza.thirtytopsaibababhaktisongs.AppRun;
import com.renneza.thirtytopsaibababhaktisongs.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.Collections;

import standin.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VideoListTest extends AppRun {

    private BaseAct openCategory(String title) throws Exception {
        startServer("version.json");
        openHome();
        device.tap(title);
        return (BaseAct) device.top();
    }

    private static ShadowVideoView video(Activity activity) {
        return Shadows.shadowOf((VideoView) activity.findViewById(R.id.xvideovw));
    }

    @Test
    public void aVideoPlaysStreamedAndOnceDownloadedFromItsFile() throws Exception {
        final BaseAct base = openCategory("Sai Videos");
        assertTrue(screenTexts().containsAll(Arrays.asList("Sai Video 1", "Sai Video 2", "Sai Video 3")));
        device.tap("Play #2");
        // Play opens the video with no dialog in between and starts it streamed from its server
        // URL.
        assertNull(device.dialog());
        assertEquals("http://localhost:8765/video/sai_video_02.mp4", video(device.top()).getVideoURIString());
        assertEquals(ShadowVideoView.START, video(device.top()).getCurrentVideoState());
        device.back();

        // while it comes in, the row offers cancel with its progress instead of download
        RecyclerView list = (RecyclerView) base.findViewById(R.id.xrclvwVideos);
        ((VideoRVListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1)).imgvwDownload.performClick();
        // Waits for the row's Cancel label and a percentage to appear, which shows the download
        // started and reports progress.
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return screenTexts().contains("[Cancel]") && screenTexts().toString().matches(".*\\b\\d+%.*");
            }
        }, 5000));
        // The holder is read again after the wait, so the checks see the row's current views.
        // While downloading, the progress bar shows and the download icon hides.
        VideoRVListAdapter.ViewHolder row = (VideoRVListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.progBarDownload.getVisibility());
        assertEquals(View.INVISIBLE, row.imgvwDownload.getVisibility());
        device.tap("Cancel");
        assertFalse(screenTexts().contains("[Cancel]"));
        // After the cancel, four Download labels show again, so the cancelled video is back in its
        // starting state.
        assertEquals(4, Collections.frequency(screenTexts(), "[Download]"));

        // A full download of video 2 drops the Download labels to three, and Play then uses the
        // manager's file path instead of the URL.
        device.tap("Download #2");
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return base.downloadManager.getStatus("http://localhost:8765/video/sai_video_02.mp4") == DownloadManager.Status.COMPLETE;
            }
        }, 10000));
        assertEquals(3, Collections.frequency(screenTexts(), "[Download]"));
        device.tap("Play #2");
        assertEquals(base.downloadManager.getFilePath("http://localhost:8765/video/sai_video_02.mp4"),
                video(device.top()).getVideoPath());
    }

    @Test
    public void aShirdiDarshanRowPlaysItsVideo() throws Exception {
        // A Shirdi Sai Darshan row plays when its title is tapped, streamed from its server URL.
        openCategory("Shirdi Sai Darshan");
        device.tap("Shirdi Darshan 2");
        assertEquals("http://localhost:8765/video/shirdi_darshan_02.mp4", video(device.top()).getVideoURIString());
    }
}
