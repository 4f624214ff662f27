/*
 * Stand-in for a class of Android 16's framework (not the real one), for the host only:
 * Robolectric 4.18.1's ShadowWallpaperManager names it in fields and methods, and the Android 15
 * framework the host runs lacks it, so without it any use of WallpaperManager fails to load. The
 * wallpaper calls this app makes never reach it. See README, "Stand-ins".
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
