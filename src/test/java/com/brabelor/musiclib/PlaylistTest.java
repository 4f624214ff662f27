/*
 * Checks the playlists screen against playlists put into the media store before the app starts:
 * listing them, opening one and playing a song, clearing and deleting through the long-press
 * dialog, and the empty case. When asked, openPlaylists adds two playlists of two songs each,
 * starts the server, passes through home and then starts PlaylistAct directly, so every test
 * begins on that screen.
 */
package com.brabelor.musiclib;

import android.content.Intent;

import com.brabelor.musiclib.v2.BaseAct;
import com.renneza.thirtytopsaibababhaktisongs.AppRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlaylistTest extends AppRun {

    /** After the app's first start, the shell starts the playlists screen. */
    private PlaylistAct openPlaylists(boolean bTwoPlaylists) throws Exception {
        // The playlists are added before startServer and openHome, so they already exist when the
        // screen first loads its list.
        if (bTwoPlaylists) {
            MediaStoreProvider.addPlaylist("Evening Aartis", "Evening Aarti 1", "Evening Aarti 2");
            MediaStoreProvider.addPlaylist("Morning Bhajans", "Morning Bhajan 1", "Morning Bhajan 2");
        }
        startServer("version.json");
        openHome();
        return (PlaylistAct) device.start(new Intent().setClass(device.application(), PlaylistAct.class));
    }

    @Test
    public void bothPlaylistsShow() throws Exception {
        PlaylistAct playlists = openPlaylists(true);
        assertEquals("Playlists", playlists.txtvwHeaderTitle.getText().toString());
        assertTrue(screenTexts().contains("Evening Aartis"));
        assertTrue(screenTexts().contains("Morning Bhajans"));
    }

    @Test
    public void aTappedPlaylistShowsItsSongsAndPlaysTheOneTapped() throws Exception {
        openPlaylists(true);
        device.tap("Morning Bhajans");
        PlaylistPlayerAct player = (PlaylistPlayerAct) device.top();
        assertEquals("Morning Bhajans", player.txtvwHeaderTitle.getText().toString());
        assertTrue(screenTexts().contains("Morning Bhajan 1"));
        // Tapping the second song must start playback at that song, not at the playlist's first
        // song.
        device.tap("Morning Bhajan 2");
        assertTrue(BaseAct.mediaPlayer.isPlaying());
        assertEquals("Morning Bhajan 2", player.txtvwTitle.getText().toString());
    }

    @Test
    public void clearPlaylistEmptiesIt() throws Exception {
        openPlaylists(true);
        device.longPress("Evening Aartis");
        // A long press keeps PlaylistAct on top and opens a dialog. Its texts at indices 1 to 3
        // are the three actions, and index 0 is left out of the check.
        assertTrue(device.top() instanceof PlaylistAct);
        assertEquals(Arrays.asList("Play Songs", "Clear Playlist", "Delete Playlist"),
                dialogTexts().subList(1, 4));
        device.tap("Clear Playlist");
        assertEquals("Playlist Cleared", ShadowToast.getTextOfLatestToast());
        // Clearing keeps the playlist listed; only a tap on it then reports that it has no songs.
        assertTrue(screenTexts().contains("Evening Aartis"));
        device.tap("Evening Aartis");
        assertEquals("Playlist is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletePlaylistRemovesIt() throws Exception {
        openPlaylists(true);
        device.longPress("Morning Bhajans");
        device.tap("Delete Playlist");
        assertEquals("Playlist Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(screenTexts().contains("Morning Bhajans"));
        assertTrue(screenTexts().contains("Evening Aartis"));
    }

    @Test
    public void anEmptyStoreSaysSo() throws Exception {
        // With no playlists added, the screen reports an empty store in a dialog rather than in a
        // toast.
        openPlaylists(false);
        assertTrue(dialogTexts().contains("Playlist is Empty."));
    }
}
