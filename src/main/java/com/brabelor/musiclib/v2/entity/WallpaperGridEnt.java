package com.brabelor.musiclib.v2.entity;

/**
 * Layout, view ids and options of the wallpaper grid (WallpaperGridFragment),
 * set by the app before the screen opens.
 */
public class WallpaperGridEnt {
	public int res_layout_wallpaper_screen;
	public int res_layout_wallpaper_grid_item;
	public int res_id_rclvwWallpapers;
	public int res_id_imgvwWallpaperThumb;
	public int res_id_imgvwWallpaperDownload;
	public int res_id_progBarDownload;
	public String headerText;
	public int res_drawable_appIcon;
}
