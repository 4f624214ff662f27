package com.brabelor.musiclib.v2.entity;

/**
 * Layout, view ids and options of the about page (AboutUsFragment),
 * set by the app before the screen opens.
 */
public class AboutUsEnt {
	public int res_layout_aboutus_screen;
	public int res_id_txtvwAboutText;
	public boolean Brand_Logo_Required;
	public boolean Client_Logo_Required;
	public boolean User_Registration_Required;
	public int res_id_imgvwBrandLogo;
	public int res_id_imgvwClientLogo;
	public int res_color_aboutContentTextColor;
	public String strAboutusText;
	public String strBrandLink;
	public String strClientLink;
}
