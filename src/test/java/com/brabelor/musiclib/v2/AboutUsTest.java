/*
 * Opens the info page from home, checks its text, and checks that tapping the brand logo sends out
 * an intent whose data string is the brand's address, recorded first in device.outside.
 */
package com.brabelor.musiclib.v2;

import com.renneza.thirtytopsaibababhaktisongs.AppRun;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutUsTest extends AppRun {

    @Test
    public void theAboutPageShowsItsTextAndTheBrandLogoOpensItsLink() throws Exception {
        startServer("version.json");
        openHome();
        device.tap("Info");
        assertTrue(screenTexts().contains("Devotional songs, aartis, videos and wallpapers of Shirdi Sai Baba. Om Sai Ram."));
        device.tap("Brand Logo");
        assertEquals("http://www.brand.example", device.outside.get(0).getDataString());
    }
}
