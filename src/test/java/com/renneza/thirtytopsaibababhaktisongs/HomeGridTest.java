/*
 * Checks the home grid reached through the first-start flow: the order of tile titles and their
 * icons, that a category tile opens BaseAct at the expected fragment, that Share sends a chooser
 * out of the app, and that back on home asks to confirm the exit.
 */
package com.renneza.thirtytopsaibababhaktisongs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.musiclib.v2.BaseAct;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeGridTest extends AppRun {

    @Test
    public void tilesOpenTheirCategoryShareAndExit() throws Exception {
        startServer("version.json");
        HomeAct home = openHome();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.rv_home_cat);
        List<String> titles = new ArrayList<String>();
        List<Integer> icons = new ArrayList<Integer>();
        // getChildCount counts only attached rows, so the compare below expects all eleven tiles
        // to be laid out at once.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_category_name)).getText().toString());
            // The shadow records the resource id a drawable was created from, so icons compare as
            // R.drawable ids.
            icons.add(Shadows.shadowOf(((ImageView) grid.getChildAt(i).findViewById(R.id.iv_home_cat_icon))
                    .getDrawable()).getCreatedFromResId());
        }
        assertEquals(asList("All Songs", "Sai Hindi Bhajans", "Sai Marathi Bhajans", "Sai Videos", "Sai Hindi Aartis",
                "Sai Marathi Aartis", "Sai Wallpapers", "Shirdi Sai Darshan", "Favourites", "Info", "Share"), titles);
        // Two tiles share sai_songs and two share sai_aartis, so the icons alone cannot tell those
        // tiles apart.
        assertEquals(asList(R.drawable.icon_all_songs, R.drawable.sai_songs, R.drawable.sai_songs, R.drawable.sai_vid,
                R.drawable.sai_aartis, R.drawable.sai_aartis, R.drawable.sai_wallpapaers, R.drawable.sai_darshan,
                R.drawable.fav_cat, R.drawable.info, R.drawable.share_cat), icons);

        device.tap("Sai Marathi Bhajans");
        assertTrue(device.top() instanceof BaseAct);
        // The third tile, at grid position 2, asks for first-fragment index 3; a result of -1
        // would mean the extra is missing.
        assertEquals(3, device.top().getIntent().getIntExtra("com.brabelor.musiclib.v2.FIRST_FRAGMENT_INDEX", -1));
        // Back finishes BaseAct; the device then removes finished activities and resumes the one
        // beneath.
        device.back();
        assertTrue(device.top() instanceof HomeAct);

        device.tap("Share");
        // Device records intents aimed outside the app's package in outside instead of starting
        // them, and the chooser is the first one.
        assertEquals(Intent.ACTION_CHOOSER, device.outside.get(0).getAction());
        // With no dialog in front, back reaches HomeAct, which answers with a confirmation dialog
        // rather than closing.
        device.back();
        assertTrue(dialogTexts().contains("Are you sure you want to exit?"));
    }
}
