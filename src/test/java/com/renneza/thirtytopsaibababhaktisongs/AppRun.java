/*
 * Base for the app's Robolectric tests. Before each test it resets the static state the app keeps
 * between screens, so every test starts as a new process would, and it builds a new Device. After
 * each test it stops the server if one was started. Subclasses start the server with a data file,
 * launch the splash screen, then drive the device by visible text and read dialog and screen
 * texts. openHome chains these steps through the first-start dialogs to the home grid.
 */
package com.renneza.thirtytopsaibababhaktisongs;

import android.app.Dialog;
import android.content.Intent;

import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.Device;
import standin.StandInServer;
import unnamed.ContentCache;
import unnamed.PrivacyPolicyDialog;

import static org.junit.Assert.assertTrue;

/**
 * A run of the app on the stand-in device, from a new process's state, with the stand-in server
 * when a test starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    /**
     * Created anew in newProcess; every helper here drives and reads the app through it.
     */
    protected Device device;
    /**
     * Stays null unless a test starts or assigns a server; stopServer relies on that null check.
     */
    protected StandInServer server;

    /**
     * Static fields outlive activities, so without these resets a cached response, a playing song
     * or a favourites id left by an earlier test could leak into the next one.
     */
    @Before
    public void newProcess() {
        ContentCache.setResponse(null);
        ContentCache.setEnabled(true);
        ContentCache.setSourceName(null);
        PrivacyPolicyDialog.currentUrl = "";
        AppConstants.bAppCampaignIdActive = false;
        BaseAct.mediaPlayer = null;
        BaseAct.bSongPlaying = false;
        BaseAct.alBaseAudio = new ArrayList<AudioCls>();
        BaseAct.iPosition = 0;
        BaseAct.strSongURL = "";
        BaseAct.strSongTitle = "";
        BaseAct.iRepeatMode = BaseAct.REPEAT_OFF;
        BaseAct.isCampaignRunnning = false;
        BaseAct.progressMapBase.clear();
        FavouriteListActivity.FAVOURITE_LIST_ID = 0;
        // A new Device mounts external storage again, undoing any unmount a previous test made.
        device = new Device();
    }

    /**
     * Runs even when a test fails, so a server from one test is not left answering the next.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * For example, "version.json" resolves to stubs/server/data/version.json relative to the
     * working directory.
     */
    protected void startServer(String versionFile) throws Exception {
        server = StandInServer.start(new File("stubs/server/data/" + versionFile));
    }

    /** Taps the app's icon. */
    protected void startApp() {
        // Device.start pushes the activity and settles about a second of device time before it
        // returns.
        device.start(new Intent(Intent.ACTION_MAIN).setClass(device.application(), SplashAct.class));
    }

    /** A first start that answers the dialogs until the home grid shows. */
    protected HomeAct openHome() {
        startApp();
        // Order matters: the quality choice comes first, then the new-songs offer (declined here),
        // then the policy to accept; each wait allows up to 10 s of real time.
        device.tap("3G/Wi-Fi");
        assertTrue(waitForDialog("No. Continue"));
        device.tap("No. Continue");
        assertTrue(waitForDialog("Accept"));
        device.tap("Accept");
        // Accepting does not reach home at once, so the top activity is polled rather than
        // asserted.
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return device.top() instanceof HomeAct;
            }
        }, 10000));
        return (HomeAct) device.top();
    }

    /** The texts of the dialog in front; empty when there is none. */
    protected List<String> dialogTexts() {
        Dialog dialog = device.dialog();
        // An empty list also comes back when no dialog shows, so contains-checks then simply fail.
        return dialog == null ? new ArrayList<String>() : Device.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Polls in steps of 50 ms device time and 50 ms real sleep; returns false on timeout instead
     * of throwing.
     */
    protected boolean waitForDialog(final String text) {
        return device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return dialogTexts().contains(text);
            }
        }, 10000);
    }

    /**
     * Assumes an activity is on top; once the app has closed, top() is null and this throws.
     */
    protected List<String> screenTexts() {
        return Device.texts(device.top().getWindow().getDecorView());
    }
}
