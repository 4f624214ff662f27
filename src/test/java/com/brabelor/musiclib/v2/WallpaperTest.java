/*
 * Covers the wallpaper category and its popup. Downloaded wallpapers open in PhotoViewerAct, which
 * pages, zooms under a pinch and sets the system wallpaper. A popup of wallpapers appears on the
 * song screen after a delay, pages by itself and closes. zoom reads the horizontal scale of the
 * photo's image matrix, and pinch and fingers build the two-finger touch sequence the photo view
 * handles.
 */
package com.brabelor.musiclib.v2;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brabelor.musiclib.PhotoViewerAct;
import com.brabelor.musiclib.v2.fragment.WallpaperPopupFragment;
import com.renneza.thirtytopsaibababhaktisongs.AppRun;
import com.renneza.thirtytopsaibababhaktisongs.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WallpaperTest extends AppRun {

    /**
     * Reads the horizontal scale of the image matrix, which the test compares with the fitted
     * value taken before any pinch.
     */
    private static float zoom(View photo) {
        float[] values = new float[9];
        ((ImageView) photo).getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers on the view, moving apart through these distances. */
    private static void pinch(View view, int... spans) {
        // All events share one time. The first finger goes down at (100, 100), then the second
        // finger joins at the first span.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // ACTION_POINTER_DOWN combined with pointer index 1, shifted into place, marks the second
        // finger as the one going down.
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), spans[0]));
        // Sends one move for each span, the first repeating the span of the pointer-down event.
        for (int span : spans) {
            view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, span));
        }
    }

    private static MotionEvent fingers(long t, int action, int span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        // Both fingers share x 100 and the second sits span below the first, so the distance
        // between them equals span.
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100;
            coords[i].y = 100 + i * span;
        }
        // Two pointers, with xPrecision and yPrecision of 1 and every other field zero.
        return MotionEvent.obtain(t, t, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void downloadedWallpapersPageInTheViewerZoomAndBecomeTheWallpaper() throws Exception {
        startServer("version.json");
        openHome();
        device.tap("Sai Wallpapers");
        // Two Download #2 taps are made. A tap on Wallpaper #1 then leaves BaseAct on top, while
        // Wallpaper #2 opens the viewer over two pages, starting at the first.
        device.tap("Download #2");
        device.tap("Download #2");
        device.tap("Wallpaper #1");
        assertTrue(device.top() instanceof BaseAct);
        device.tap("Wallpaper #2");
        PhotoViewerAct viewer = (PhotoViewerAct) device.top();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.xpagerPhoto);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(0);
        device.settle();
        View page = pager.findViewWithTag(0);
        View photo = page.findViewById(R.id.touchimgvwphoto);
        float fFitted = zoom(photo);
        // the detector starts at the second distance
        pinch(photo, 200, 400, 1200);
        // From 400 to 1200 the span triples, giving three times the fitted scale. The next pinch,
        // 400 to 1600, ends at four times the fitted scale rather than multiplying the earlier
        // three.
        assertEquals(3 * fFitted, zoom(photo), 0.01);
        pinch(photo, 200, 400, 1600);
        assertEquals(4 * fFitted, zoom(photo), 0.01);

        // Setting the wallpaper uses the downloaded file, whose name appears in the shadow
        // bitmap's description, and confirms with a toast.
        page.findViewById(R.id.btn_set_wallpaper).performClick();
        Bitmap wallpaper = Shadows.shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(Shadows.shadowOf(wallpaper).getDescription().contains("sai_wallpaper_02.jpg"));
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
    }

    private static Fragment popup(BaseAct base) {
        // Looked up by WallpaperPopupFragment.TAG; returns null while the popup is not shown.
        return base.getSupportFragmentManager().findFragmentByTag(WallpaperPopupFragment.TAG);
    }

    @Test
    public void thePopupComesAfterItsIntervalPagesByItselfAndCloses() throws Exception {
        startServer("version.json");
        openHome();
        device.tap("All Songs");
        BaseAct base = (BaseAct) device.top();
        // There is no popup at 50000. Another 12000, 62000 in all, brings it up with three
        // wallpapers.
        device.advance(50000);
        assertNull(popup(base));
        device.advance(12000);
        final ViewPager pager = (ViewPager) popup(base).getView().findViewById(R.id.vp_wallpaper);
        assertEquals(3, pager.getAdapter().getCount());
        // Picasso puts the fetched picture in its own drawable, in place of the placeholder
        assertTrue(device.waitUntil(new Device.Condition() {
            public boolean holds() {
                return "PicassoDrawable".equals(((ImageView) pager.getChildAt(0)).getDrawable().getClass().getSimpleName());
            }
        }, 5000));
        assertEquals(0, pager.getCurrentItem());
        // 7000 later the pager has moved by itself from the first page to the second.
        device.advance(7000);
        assertEquals(1, pager.getCurrentItem());
        device.tap("Close");
        assertNull(popup(base));
    }
}
