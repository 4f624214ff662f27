/*
 * Covers favourites, first through the Marathi bhajans list and the favourites screen, then
 * against the limit AppConstants.iFavSongsLimit. The first test toggles songs with the Favourite
 * buttons and checks the list and playback from it. The second fills the store directly through
 * DatabaseHelper_Favourites and shows that one more add from the screen is refused.
 */
package com.brabelor.musiclib.helper;

import com.brabelor.musiclib.FavouriteListActivity;
import com.brabelor.musiclib.template.AudioCls;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.v2.BaseAct;
import com.renneza.thirtytopsaibababhaktisongs.AppRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FavouritesTest extends AppRun {

    @Test
    public void favouritesAreAddedRemovedListedAndPlayed() throws Exception {
        startServer("version.json");
        openHome();
        device.tap("Favourites");
        // With nothing saved yet, the Favourites entry shows a toast instead of the list, and back
        // is pressed before a category is opened.
        assertEquals(AppConstants.FavouritesNotAvailable, ShadowToast.getTextOfLatestToast());
        device.back();
        device.tap("Sai Marathi Bhajans");
        // Songs 1, 2 and 3 are added, then a second tap on #2 removes it, so the list must hold
        // songs 1 and 3 but not 2.
        device.tap("Favourite");
        device.tap("Favourite #2");
        device.tap("Favourite #3");
        assertEquals("Song Added to Favourites", ShadowToast.getTextOfLatestToast());
        device.tap("Favourite #2");
        assertEquals("Song Removed from Favourites", ShadowToast.getTextOfLatestToast());

        device.tap("Favourites");
        List<String> texts = screenTexts();
        assertTrue(texts.contains("Marathi Bhajan 1"));
        assertFalse(texts.contains("Marathi Bhajan 2"));
        assertTrue(texts.contains("Marathi Bhajan 3"));
        device.tap("Marathi Bhajan 3");
        assertEquals("Marathi Bhajan 3", BaseAct.strSongTitle);
        assertTrue(BaseAct.mediaPlayer.isPlaying());
        // Playing a song from the favourites screen leaves FAVOURITE_LIST_ID at 1.
        assertEquals(1, FavouriteListActivity.FAVOURITE_LIST_ID);
    }

    @Test
    public void aFullFavouritesListTakesNoMoreSongs() throws Exception {
        startServer("version.json");
        openHome();
        DatabaseHelper_Favourites favourites = new DatabaseHelper_Favourites(device.application());
        // Fills the store exactly up to the limit. Each add returns true, so the tap below is the
        // first add over the limit.
        for (int i = 1; i <= AppConstants.iFavSongsLimit; i++) {
            AudioCls song = new AudioCls();
            song.setStrTitle("Song " + i);
            song.setStrSLink("http://localhost:8765/media/song_" + i + ".mp3");
            assertTrue(favourites.addSong(song));
        }
        device.tap("Sai Marathi Bhajans");
        device.tap("Favourite");
        assertEquals("Unable to add Song to Favourites", ShadowToast.getTextOfLatestToast());
        // The refused add leaves the stored count exactly at the limit.
        assertEquals(AppConstants.iFavSongsLimit, favourites.getAllSongs().size());
    }
}
