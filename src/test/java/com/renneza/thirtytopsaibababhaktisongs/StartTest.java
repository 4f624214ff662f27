/*
 * Drives the app's start paths through the Device and a server that serves a version file. The
 * first and second starts are covered, along with offline starts from bundled data and starts with
 * unmounted storage or an empty cache file. Other tests cover the config loader falling back when
 * the server or network is gone, an ad entry without its weight, the blocking update dialog and
 * push registration. Each test begins from the state AppRun resets.
 */
package com.renneza.thirtytopsaibababhaktisongs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.Device;
import standin.StandInServer;
import unnamed.ConfigLoader;
import unnamed.ConfigResponse;
import unnamed.ContentCache;
import unnamed.CryptoHelper;
import unnamed.MusicItem;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppRun {

    @Test
    public void firstStartAsksQualityOffersNewSongsShowsPolicyAndNextStartSkipsThem() throws Exception {
        startServer("version.json");
        startApp();
        // No wait is needed: the quality choice is already showing once startApp's one-second
        // settle ends.
        assertTrue(dialogTexts().containsAll(asList("2G/EDGE", "3G/Wi-Fi", "HIGH")));

        device.tap("3G/Wi-Fi");
        // After 3G/Wi-Fi and the server's answer, the new-songs offer shows; this test takes Yes.
        // View where openHome takes No. Continue.
        assertTrue(waitForDialog("Yes. View"));
        assertTrue(dialogTexts().contains("New Song List"));
        device.tap("Yes. View");
        assertTrue(waitForDialog("Accept"));
        // By now the cached response holds the served list, so its last entry is the new song.
        List<MusicItem> songs = ContentCache.getResponse().getSongs();
        assertEquals("Sai Song 4 (New)", songs.get(songs.size() - 1).getTitle());
        device.tap("Accept");
        assertTrue(device.top() instanceof HomeAct);

        device.back();
        // Confirming the exit finishes HomeAct; with the stack empty, top() returns null, which
        // marks a closed app.
        device.tap("Yes. Exit");
        assertNull(device.top());

        // Texts from every poll are gathered so the checks below prove no first-start dialog
        // showed at any polled moment.
        final Set<String> seen = new HashSet<String>();
        startApp();
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                seen.addAll(dialogTexts());
                return device.top() instanceof HomeAct;
            }
        }, 10000));
        assertFalse(seen.contains("3G/Wi-Fi"));
        assertFalse(seen.contains("Yes. View"));
        assertFalse(seen.contains("Accept"));
        // Index 3 is the fourth song; on the second start the new song is still in that place.
        assertEquals("Sai Song 4 (New)", ContentCache.getResponse().getSongs().get(3).getTitle());
    }

    @Test
    public void offlineStartLoadsTheBundledDataFromAnEncryptedCopy() throws Exception {
        // No server is started here, so the app has only its bundled data.
        startApp();
        device.tap("HIGH");
        assertTrue(waitForHome());
        assertTrue(screenTexts().containsAll(asList("All Songs", "Sai Hindi Bhajans", "Shirdi Sai Darshan")));

        // The copy sits in DownloadHelper's default folder; the raw text lacks the HomeCategories
        // key until CryptoHelper decrypts it, which shows the file is written encrypted.
        File copy = new File(new DownloadHelper(device.application()).getStrDefaultFolder() + "songs_data.json");
        String stored = new String(Files.readAllBytes(copy.toPath()), "UTF-8");
        assertFalse(stored.contains("HomeCategories"));
        assertTrue(CryptoHelper.getInstance(device.application()).decrypt(stored).contains("\"HomeCategories\""));
    }

    @Test
    public void offlineStartsReachTheHomeGridWithoutExternalStorageAndPastAnEmptyCache() throws Exception {
        // With storage unmounted, no copy can be written or read, yet the start must still reach
        // home.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        startApp();
        device.tap("HIGH");
        assertTrue(waitForHome());
        assertTrue(screenTexts().contains("All Songs"));
        device.back();
        device.tap("Yes. Exit");

        // Remounts storage and writes a zero-byte songs_data.json, so the next start finds a cache
        // file with nothing to parse and must still reach home.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = new File(new DownloadHelper(device.application()).getStrDefaultFolder() + "songs_data.json");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), new byte[0]);
        startApp();
        assertTrue(waitForHome());
    }

    @Test
    public void theLoaderCachesADownloadUnderItsNameAndReadsItBackWhenTheServerOrTheNetworkIsGone() throws Exception {
        Application app = device.application();
        String strJsonName = app.getString(R.string.Json_name_in_assets);
        String strJsonUrl = app.getString(R.string.str_json_url);
        ConfigLoader loader = new ConfigLoader(app, "Version");
        // Seeds the default folder from the assets before any download.
        assertTrue(loader.copyAssetToDefaultFolder(strJsonName));
        startServer("version.json");
        // With the server up, the new song in the result shows the served data was used.
        assertEquals("Sai Song 4 (New)", lastSong(loader.loadArticles(strJsonUrl, strJsonName)));
        server.stop();
        // Nulling the field keeps stopServer from stopping an already stopped server.
        server = null;
        // The same title still comes back with nothing serving, so it is read from a local copy.
        assertEquals("Sai Song 4 (New)", lastSong(loader.loadArticles(strJsonUrl, strJsonName)));
        // A null active network is the no-connection case; the local copy must still answer.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("Sai Song 4 (New)", lastSong(loader.loadArticles(strJsonUrl, strJsonName)));
    }

    @Test
    public void anAdUnitWithoutAWeightStillLeadsToTheNewSongsOffer() throws Exception {
        // A temporary copy leaves the shared data file unchanged for other tests.
        File versionFile = File.createTempFile("version", ".json");
        versionFile.deleteOnExit();
        String strVersion = new String(Files.readAllBytes(new File("stubs/server/data/version.json").toPath()), "UTF-8");
        // The replace is literal: it removes only the exact text , "weight": "30", and changes
        // nothing if the file spells it otherwise.
        Files.write(versionFile.toPath(), strVersion.replace(", \"weight\": \"30\"", "").getBytes("UTF-8"));
        // Assigning server directly still lets stopServer stop it after the test.
        server = StandInServer.start(versionFile);
        startApp();
        device.tap("3G/Wi-Fi");
        assertTrue(waitForDialog("Yes. View"));
    }

    /**
     * Throws on an empty song list, so callers need at least one song.
     */
    private static String lastSong(ConfigResponse response) {
        List<MusicItem> songs = response.getSongs();
        return songs.get(songs.size() - 1).getTitle();
    }

    private boolean waitForHome() {
        return device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return device.top() instanceof HomeAct;
            }
        }, 10000);
    }

    @Test
    public void versionBelowTheThresholdShowsTheBlockingUpdateDialog() throws Exception {
        startServer("version_update.json");
        openHome();
        assertTrue(waitForDialog("Update Now"));
        assertTrue(dialogTexts().contains("Version 1.0.0.21 of this app is available. Please update to continue."));
        // Back on the update dialog closes the app: the stack empties and top() becomes null.
        device.back();
        assertNull(device.top());
    }

    @Test
    public void pushRegistrationReachesTheServerAndIsRemembered() throws Exception {
        startServer("version.json");
        startApp();
        // The registration reaches the server some time after start, so the list of requests the
        // server records is polled.
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return !server.registrations.isEmpty();
            }
        }, 10000));
        String token = GCMRegistrar.getRegistrationId(device.application());
        assertTrue(token.length() > 0);
        // The first recorded request carries the token the registrar stored and the product code
        // as name=value pairs.
        assertTrue(server.registrations.get(0).contains("tokenCode=" + token));
        assertTrue(server.registrations.get(0).contains("ProductCode=SAIBHAKTI"));
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(device.application());
        // The saved time can appear later than the request, so it is polled too; 0 is the default
        // when the key is absent.
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return prefs.getLong("TOKEN_REGISTRATION_TIME", 0) > 0;
            }
        }, 10000));
    }
}
