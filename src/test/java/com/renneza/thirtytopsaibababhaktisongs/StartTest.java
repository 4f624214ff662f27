package com.renneza.thirtytopsaibababhaktisongs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brabelor.musiclib.helper.DownloadHelper;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.Device;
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
        assertTrue(dialogTexts().containsAll(asList("2G/EDGE", "3G/Wi-Fi", "HIGH")));

        device.tap("3G/Wi-Fi");
        assertTrue(waitForDialog("Yes. View"));
        assertTrue(dialogTexts().contains("New Song List"));
        device.tap("Yes. View");
        assertTrue(waitForDialog("Accept"));
        List<MusicItem> songs = ContentCache.getResponse().getSongs();
        assertEquals("Sai Song 4 (New)", songs.get(songs.size() - 1).getTitle());
        device.tap("Accept");
        assertTrue(device.top() instanceof HomeAct);

        device.back();
        device.tap("Yes. Exit");
        assertNull(device.top());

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
        assertEquals("Sai Song 4 (New)", ContentCache.getResponse().getSongs().get(3).getTitle());
    }

    @Test
    public void offlineStartLoadsTheBundledDataFromAnEncryptedCopy() throws Exception {
        startApp();
        device.tap("HIGH");
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return device.top() instanceof HomeAct;
            }
        }, 10000));
        assertTrue(screenTexts().containsAll(asList("All Songs", "Sai Hindi Bhajans", "Shirdi Sai Darshan")));

        File copy = new File(new DownloadHelper(device.application()).getStrDefaultFolder() + "songs_data.json");
        String stored = new String(Files.readAllBytes(copy.toPath()), "UTF-8");
        assertFalse(stored.contains("HomeCategories"));
        assertTrue(CryptoHelper.getInstance(device.application()).decrypt(stored).contains("\"HomeCategories\""));
    }

    @Test
    public void versionBelowTheThresholdShowsTheBlockingUpdateDialog() throws Exception {
        startServer("version_update.json");
        openHome();
        assertTrue(waitForDialog("Update Now"));
        assertTrue(dialogTexts().contains("Version 1.0.0.21 of this app is available. Please update to continue."));
        device.back();
        assertNull(device.top());
    }

    @Test
    public void pushRegistrationReachesTheServerAndIsRemembered() throws Exception {
        startServer("version.json");
        startApp();
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return !server.registrations.isEmpty();
            }
        }, 10000));
        String token = GCMRegistrar.getRegistrationId(device.application());
        assertTrue(token.length() > 0);
        assertTrue(server.registrations.get(0).contains("tokenCode=" + token));
        assertTrue(server.registrations.get(0).contains("ProductCode=SAIBHAKTI"));
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(device.application());
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return prefs.getLong("TOKEN_REGISTRATION_TIME", 0) > 0;
            }
        }, 10000));
    }
}
