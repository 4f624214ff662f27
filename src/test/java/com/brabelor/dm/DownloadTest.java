/*
 * Drives the Hindi bhajans song list and a bare DownloadManager through downloads served from the
 * local server, then checks download status, the saved files and each row's icons. Helpers open
 * the category, find a song's row by its exact title, build a path in the app's download folder,
 * and poll a condition through device.waitUntil with a time limit. Each test starts the server
 * before any download, because every link is MEDIA plus a file name on that server.
 */
package com.brabelor.dm;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.v2.BaseAct;
import com.renneza.thirtytopsaibababhaktisongs.AppRun;
import com.renneza.thirtytopsaibababhaktisongs.R;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import standin.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DownloadTest extends AppRun {

    /**
     * Base of every media link. A file name appended to it gives the key that getStatus looks
     * downloads up by, so the tests pass only if the song list sends the same link.
     */
    private static final String MEDIA = "http://localhost:8765/media/";

    /**
     * Starts the server with version.json, opens home and taps the category. The cast holds
     * because the category opens a BaseAct, and the tests then query its downloadManager.
     */
    private BaseAct openBhajans() throws Exception {
        startServer("version.json");
        openHome();
        device.tap("Sai Hindi Bhajans");
        return (BaseAct) device.top();
    }

    /** The row of the song with this title. */
    private View row(String title) {
        // findViewsWithText matches any text that contains the title, ignoring case, so "Hindi
        // Bhajan 1" also finds "Hindi Bhajan 10". The loop below keeps only an exact match.
        ArrayList<View> found = new ArrayList<View>();
        device.top().findViewById(R.id.xlinlayMain).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (title.equals(((TextView) view).getText().toString())) {
                // The title's grandparent is taken as the whole row, which holds the progress bar
                // and the icons looked up by id.
                return (View) view.getParent().getParent();
            }
        }
        // When no view matches exactly, the test fails here rather than getting null.
        throw new AssertionError("no row " + title);
    }

    private File file(String name) {
        // This is the folder the app saves into, so the tests can look for the finished file and
        // for the .part file a download leaves while it runs.
        return new File(new DownloadHelper(device.application()).getStrDefaultFolder(), name);
    }

    private boolean waitForStatus(BaseAct base, String link, DownloadManager.Status status) {
        return waitForStatus(base.downloadManager, link, status);
    }

    /**
     * Polls the manager's status for the link, with a limit of 10000. It returns true once the
     * status equals the wanted one, so the caller's assertTrue fails if the limit passes first.
     */
    private boolean waitForStatus(final DownloadManager manager, final String link, final DownloadManager.Status status) {
        return device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return manager.getStatus(link) == status;
            }
        }, 10000);
    }

    /**
     * Waits until the row shows its progress bar with progress above zero, which shows the
     * download is really under way and not just queued.
     */
    private boolean waitForProgress(final String title) {
        return device.waitUntil(new Device.Condition() {
            public boolean holds() {
                // the list may show the row through another view after each change
                ProgressBar progress = (ProgressBar) row(title).findViewById(R.id.xprogBarDownload);
                return progress.getVisibility() == View.VISIBLE && progress.getProgress() > 0;
            }
        }, 5000);
    }

    @Test
    public void twoSongsDownloadWithProgressAndACancelledThirdLeavesNothing() throws Exception {
        // Each Download tap is expected to start the next song in order (1, then 2, then 3), as
        // the progress wait after each tap shows.
        BaseAct base = openBhajans();
        device.tap("Download");
        assertTrue(waitForProgress("Hindi Bhajan 1"));
        device.tap("Download");
        assertTrue(waitForProgress("Hindi Bhajan 2"));
        assertTrue(waitForStatus(base, MEDIA + "hindi_bhajan_01.mp3", DownloadManager.Status.COMPLETE));
        assertTrue(waitForStatus(base, MEDIA + "hindi_bhajan_02.mp3", DownloadManager.Status.COMPLETE));
        // settle lets the completion callbacks reach the UI before the row icons are checked: the
        // ringtone icon is shown and the download icon is hidden.
        device.settle();
        assertTrue(file("hindi_bhajan_01.mp3").length() > 0);
        assertTrue(file("hindi_bhajan_02.mp3").length() > 0);
        assertEquals(View.VISIBLE, row("Hindi Bhajan 2").findViewById(R.id.ximgvwRingtone).getVisibility());
        assertEquals(View.INVISIBLE, row("Hindi Bhajan 2").findViewById(R.id.ximgvwListItemDownload).getVisibility());

        device.tap("Download");
        assertTrue(waitForProgress("Hindi Bhajan 3"));
        // Cancel comes right after progress begins, and the status reads INCOMPLETE at once, with
        // no wait.
        device.tap("Cancel");
        assertEquals(DownloadManager.Status.INCOMPLETE, base.downloadManager.getStatus(MEDIA + "hindi_bhajan_03.mp3"));
        // The short wait gives the cancelled download time to stop. The checks below then see the
        // row's download icon back and neither the file nor its .part copy left behind.
        device.waitSeconds(1);
        assertEquals(View.VISIBLE, row("Hindi Bhajan 3").findViewById(R.id.ximgvwListItemDownload).getVisibility());
        assertFalse(file("hindi_bhajan_03.mp3").exists());
        assertFalse(file("hindi_bhajan_03.mp3.part").exists());
    }

    @Test
    public void thePlayerBarDownloadsThePlayingSongWhichBecomesTheRingtone() throws Exception {
        BaseAct base = openBhajans();
        device.tap("Hindi Bhajan 4");
        // With song 4 playing, the player bar's download icon downloads the playing song and hides
        // once the download is complete.
        base.imgvwDownload.performClick();
        assertTrue(waitForStatus(base, MEDIA + "hindi_bhajan_04.mp3", DownloadManager.Status.COMPLETE));
        device.settle();
        assertEquals(View.INVISIBLE, base.imgvwDownload.getVisibility());

        // The Ringtone tap must set the system default ringtone to a file URI of the saved mp3
        // itself.
        device.tap("Ringtone");
        assertEquals(Uri.fromFile(file("hindi_bhajan_04.mp3")),
                RingtoneManager.getActualDefaultRingtoneUri(base, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aDownloadWithTheServerStoppedEndsIncompleteAndCanStartAgain() throws Exception {
        BaseAct base = openBhajans();
        // The server is stopped before the tap, so the connection fails. The download must end
        // INCOMPLETE, leave no file, and bring back the row's download icon so it can be started
        // again.
        server.stop();
        server = null;
        device.tap("Download");
        assertTrue(waitForStatus(base, MEDIA + "hindi_bhajan_01.mp3", DownloadManager.Status.INCOMPLETE));
        device.settle();
        assertEquals(View.VISIBLE, row("Hindi Bhajan 1").findViewById(R.id.ximgvwListItemDownload).getVisibility());
        assertFalse(file("hindi_bhajan_01.mp3").exists());
    }

    @Test
    public void twoDownloadsRunAtATimeAndAQueuedOneCanBeCancelled() throws Exception {
        startServer("version.json");
        // This manager is built straight on the application context with null as its second
        // argument, so no screen is involved.
        final DownloadManager manager = new DownloadManager(device.application(), null);
        manager.start(MEDIA + "a.mp3");
        manager.start(MEDIA + "b.mp3");
        manager.start(MEDIA + "c.mp3");
        // With three started, a and b reach IN_PROGRESS together while c stays IN_QUEUE, so two
        // run at once and the third waits.
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return manager.getStatus(MEDIA + "a.mp3") == DownloadManager.Status.IN_PROGRESS
                        && manager.getStatus(MEDIA + "b.mp3") == DownloadManager.Status.IN_PROGRESS;
            }
        }, 10000));
        assertEquals(DownloadManager.Status.IN_QUEUE, manager.getStatus(MEDIA + "c.mp3"));
        // The list counts queued downloads as well as running ones, which gives 3 here.
        assertEquals(3, manager.getDownloadList().size());
        // c is cancelled while still queued. After b completes and a short wait, c reads
        // INCOMPLETE, no .part file exists for it, and the list is empty, so finished and
        // cancelled entries both leave the list.
        manager.cancelDownload(MEDIA + "c.mp3");
        assertTrue(waitForStatus(manager, MEDIA + "b.mp3", DownloadManager.Status.COMPLETE));
        device.waitSeconds(1);
        assertEquals(DownloadManager.Status.INCOMPLETE, manager.getStatus(MEDIA + "c.mp3"));
        assertFalse(file("c.mp3.part").exists());
        assertTrue(manager.getDownloadList().isEmpty());
    }
}
