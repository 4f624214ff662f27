/*
 * Robolectric tests that drive library helpers directly: the id comparators, the progress, alert,
 * toast and finishing dialogs of both Utilities classes, the persistence of AppPreferenceManager,
 * and the drawing and icon rule of AddFloatingActionTextView. Each test builds its own activity or
 * preferences. The dialog tests idle the main looper after a click, because the resulting
 * dismissal or finish is only visible once queued work has run.
 */
package com.brabelor;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.template.MoreAppsClsComparator;
import com.brabelor.musiclib.template.VideoCls;
import com.brabelor.musiclib.template.VideoClsComparator;
import com.brabelor.utilities.AppPreferenceManager;
import com.brabelor.utilities.Utilities;
import com.getbase.floatingactionbutton.AddFloatingActionTextView;
import com.renneza.thirtytopsaibababhaktisongs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The brabelor and getbase library calls that no screen makes, as their callers would make them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void theComparatorsSortByIdEvenAtTheExtremes() {
        ArrayList<VideoCls> videos = new ArrayList<VideoCls>();
        ArrayList<MoreAppsCls> apps = new ArrayList<MoreAppsCls>();
        // MAX_VALUE and MIN_VALUE together catch a comparator that subtracts ids: MIN_VALUE minus
        // MAX_VALUE overflows to 1, which would sort MIN_VALUE after MAX_VALUE.
        for (int iId : new int[] { Integer.MAX_VALUE, 2, Integer.MIN_VALUE }) {
            VideoCls video = new VideoCls();
            video.setiId(iId);
            videos.add(video);
            MoreAppsCls app = new MoreAppsCls();
            app.setiId(iId);
            apps.add(app);
        }
        Collections.sort(videos, new VideoClsComparator());
        Collections.sort(apps, new MoreAppsClsComparator());
        for (int i = 0; i < 3; i++) {
            // Both lists are expected in ascending id order.
            int iExpected = new int[] { Integer.MIN_VALUE, 2, Integer.MAX_VALUE }[i];
            assertEquals(iExpected, videos.get(i).getiId());
            assertEquals(iExpected, apps.get(i).getiId());
        }
    }

    @Test
    public void utilitiesShowAndHideTheirDialogsAndTheFinishingOneFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utilities utilities = new Utilities(activity);
        utilities.showProgressDialog(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        utilities.hideProgressDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Two shows in a row must still leave a showing dialog on top.
        utilities.showProgressDialog(activity);
        utilities.showProgressDialog(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        utilities.hideProgressDialog();
        // The musiclib Utilities class has its own progress dialog, shown here both without and
        // with an activity argument.
        com.brabelor.musiclib.utilities.Utilities libUtilities = new com.brabelor.musiclib.utilities.Utilities(activity);
        libUtilities.showProgressDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        libUtilities.showProgressDialog(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        libUtilities.hideProgressDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AlertDialog alert = utilities.showAlertDialog("Saved", activity);
        assertTrue(alert.isShowing());
        // The neutral button dismisses the alert; idling the main looper runs the queued dismissal
        // before the check.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        utilities.showToast(activity, "Done");
        assertEquals("Done", ShadowToast.getTextOfLatestToast());

        // The finishing dialog's neutral button must finish the activity it was given.
        utilities.showFinishingDialog("Bye", activity).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void preferencesKeepWhatIsSetAndHaveDefaults() {
        AppPreferenceManager prefs = new AppPreferenceManager(RuntimeEnvironment.getApplication());
        // Defaults of a fresh application: an empty date, a play count of 1 and both flags false.
        assertEquals("", prefs.getLastDate());
        assertEquals(1, prefs.getSongPlayCount());
        assertFalse(prefs.isloginFirsttime() || prefs.getappShortCutCreated());
        prefs.setLastDate("2024-05-01");
        prefs.setSongPlayCount(7);
        prefs.setFirstLoginStatus(true);
        prefs.setappShortCutCreated(true);
        // A new manager over the same application must read the values back from storage, not from
        // the old instance's fields.
        prefs = new AppPreferenceManager(RuntimeEnvironment.getApplication());
        assertEquals("2024-05-01", prefs.getLastDate());
        assertEquals(7, prefs.getSongPlayCount());
        assertTrue(prefs.isloginFirsttime() && prefs.getappShortCutCreated());
    }

    /**
     * NATIVE graphics mode makes the drawn bitmap hold real pixels, so the colour check below
     * tests actual drawing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAddButtonTakesItsPlusColourFromTheLayoutDrawsThePlusAndRefusesAnIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set gives fab_plusIconColor as red, which getPlusColor must report.
        AddFloatingActionTextView fab = new AddFloatingActionTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.getbase.floatingactionbutton.R.attr.fab_plusIconColor, "#ff0000").build());
        assertEquals(Color.RED, fab.getPlusColor());

        // Measuring unspecified and laying out at the measured size gives the view its natural
        // size before drawing.
        fab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        fab.layout(0, 0, fab.getMeasuredWidth(), fab.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(fab.getWidth(), fab.getHeight(), Bitmap.Config.ARGB_8888);
        fab.draw(new Canvas(bitmap));
        // The centre pixel lies on the plus, so it must show the plus colour.
        assertEquals(Color.RED, bitmap.getPixel(fab.getWidth() / 2, fab.getHeight() / 2));

        try {
            // Setting an icon must throw UnsupportedOperationException; reaching fail() means it
            // did not.
            fab.setIcon(R.drawable.play);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
