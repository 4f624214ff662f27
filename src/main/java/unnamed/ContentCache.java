/*
 * Process-wide static store for a parsed ConfigResponse, a source name, home items, more-apps
 * entries, wallpapers and an enabled flag, so any screen can read what was loaded elsewhere.
 * Setters replace references instead of copying. Getters return the live lists, so a change to a
 * returned list is seen by every reader.
 */
package unnamed;

import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.template.WallpapersCls;

import java.util.ArrayList;

public class ContentCache {
    /**
     * Null until setResponse is called, as is sourceName; the three lists start empty and enabled
     * starts true.
     */
    static ConfigResponse response;

    static String sourceName;

    public static ArrayList<WallpapersCls> getWallpapers() {
        return wallpapers;
    }

    static ArrayList<HomeItemCls> homeItems = new ArrayList<>();
    static ArrayList<MoreAppsCls> moreApps = new ArrayList<>();
    static ArrayList<WallpapersCls> wallpapers = new ArrayList<>();
    static boolean enabled = true;

    public static void setResponse(ConfigResponse response) {
        ContentCache.response = response;
    }

    public static void setSourceName(String sourceName) {
        ContentCache.sourceName = sourceName;
    }

    public static void setWallpapers(ArrayList<WallpapersCls> wallpapers) {
        ContentCache.wallpapers = wallpapers;
    }

    public static void setEnabled(boolean enabled) {
        ContentCache.enabled = enabled;
    }

    public static String getSourceName() {
        return sourceName;
    }

    public static void setMoreApps(ArrayList<MoreAppsCls> moreApps) {
        ContentCache.moreApps = moreApps;
    }

    public static void setHomeItems(ArrayList<HomeItemCls> homeItems) {
        ContentCache.homeItems = homeItems;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static ArrayList<MoreAppsCls> getMoreApps() {
        return moreApps;
    }

    public static ArrayList<HomeItemCls> getHomeItems() {
        return homeItems;
    }

    public static ConfigResponse getResponse() {
        return response;
    }
}
