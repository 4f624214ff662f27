/*
 * Calls parts of the unnamed package directly, as their callers would, with no screen involved:
 * the logger's level filter, an activity lifecycle helper, two ciphers taken through a round trip,
 * and Gson binding of the ads JSON. Running under Robolectric puts Log output into ShadowLog and
 * gives the helpers an Application.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The library calls of this package that no screen makes, as their callers would make them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void theLoggerWritesFromItsLevelUpAndAForcedLineAtAnyLevel() {
        // At WARN level, debug is dropped and error passes; log with true as its last argument
        // writes the debug line anyway; after setLevel(DEBUG), debug passes too.
        Logger logger = new DefaultLogger(Log.WARN);
        logger.debug("Lib", "debug below the level");
        logger.error("Lib", "error");
        logger.log(Log.DEBUG, "Lib", "forced debug", true);
        logger.setLevel(Log.DEBUG);
        logger.debug("Lib", "debug at the level");
        List<String> lines = new ArrayList<String>();
        // ShadowLog keeps lines per tag in order, so the expected list checks both the order and
        // that the first debug line is absent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lib")) {
            lines.add(item.msg);
        }
        assertEquals(Arrays.asList("error", "forced debug", "debug at the level"), lines);
    }

    @Test
    public void aRegisteredListenerHearsActivitiesUntilUnregistered() {
        final List<String> events = new ArrayList<String>();
        ActivityLifecycleHelper helper = new ActivityLifecycleHelper(RuntimeEnvironment.getApplication());
        // The listener overrides only resumed and paused, and each one appends a marker.
        assertTrue(helper.registerCallbacks(new ActivityLifecycleHelper.ActivityLifecycleListener() {
            @Override
            public void onActivityResumed(Activity activity) {
                events.add("resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                events.add("paused");
            }
        }));
        // setup runs the activity from create through resume, so the listener hears resumed once.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Unregistering before the pause means paused must not arrive, leaving exactly [resumed].
        helper.unregisterCallbacks();
        controller.pause();
        assertEquals(Arrays.asList("resumed"), events);
    }

    @Test
    public void cryptoHelperDecryptsWhatItEncrypted() throws Exception {
        CryptoHelper cryptoHelper = CryptoHelper.getInstance(RuntimeEnvironment.getApplication());
        String strEncrypted = cryptoHelper.encrypt("Om Sai Ram");
        // Checks only that the plain word is hidden in the output, not how the output is encoded.
        assertFalse(strEncrypted.contains("Sai"));
        assertEquals("Om Sai Ram", cryptoHelper.decrypt(strEncrypted));
    }

    @Test
    public void keyedCipherDecryptsWhatItEncrypted() throws Exception {
        KeyedCipher keyedCipher = new KeyedCipher("secret");
        // encrypt takes bytes and returns a String; decrypt gets that string's UTF-8 bytes back.
        String strEncrypted = keyedCipher.encrypt("Om Sai Ram".getBytes("UTF-8"));
        assertFalse(strEncrypted.contains("Sai"));
        assertEquals("Om Sai Ram", keyedCipher.decrypt(strEncrypted.getBytes("UTF-8")));
    }

    @Test
    public void adsContainerReadsTheWeightsOfEachAdUnitAndTheVersions() {
        // A template for one ad unit; each unit gets its own id and weight, so a swapped field
        // would fail a compare.
        String strUnit = "{\"isActive\":\"true\",\"id\":\"%s\",\"Weights\":\"%s\"}";
        String strJson = "{\"adMobBanner\":" + String.format(strUnit, "ab", "60")
                + ",\"faceBookBanner\":" + String.format(strUnit, "fb", "40")
                + ",\"adMobInterstitials\":" + String.format(strUnit, "ai", "70")
                + ",\"faceBookInterstitials\":" + String.format(strUnit, "fi", "30")
                + ",\"version\":[{\"version\":\"1.0.19\"}]}";
        // The JSON keys here must match what AdsContainer declares, including Weights and version
        // as an array.
        AdsContainer ads = new Gson().fromJson(strJson, AdsContainer.class);
        assertEquals("true", ads.getAdMobBanner().getActive());
        // Id and weight are joined so one compare checks both, as in "ab 60".
        assertEquals("ab 60", ads.getAdMobBanner().getId() + " " + ads.getAdMobBanner().getWeights());
        assertEquals("fb 40", ads.getFaceBookBanner().getId() + " " + ads.getFaceBookBanner().getWeights());
        assertEquals("ai 70", ads.getAdMobInterstitials().getId() + " " + ads.getAdMobInterstitials().getWeights());
        assertEquals("fi 30", ads.getFaceBookInterstitials().getId() + " " + ads.getFaceBookInterstitials().getWeights());
        assertEquals("1.0.19", ads.getVersion()[0].getVersion());
    }
}
