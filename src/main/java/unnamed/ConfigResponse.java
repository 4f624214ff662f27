/*
 * Holds the parsed contents of the app's JSON files as Gson fills them by the SerializedName keys.
 * Each getter returns the stored list or object itself, not a copy, so changes made through it are
 * seen by every other holder of this response. Only configs has a setter.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.renneza.helper.VideoModelClass;
import com.renneza.parser.AndroidVersionCls;

import java.util.ArrayList;

/**
 * Gson mapping of both data files: the version file (configs, android and the ad units) and the
 * song data (the lists). A key absent from the file leaves its field null.
 */
public class ConfigResponse {
    /**
     * The app's configuration entries, in file order.
     */
    @SerializedName("Configs")
    ArrayList<AppConfig> configs;

    /**
     * Version data: the newest code and name and the lowest code allowed to run.
     */
    @SerializedName("Android")
    AndroidVersionCls android;

    /**
     * Each ad section of the file parses into its own AdUnit object.
     */
    @SerializedName("AdMobBanner")
    AdUnit adMobBanner;

    @SerializedName("AdMobInterstitials")
    AdUnit adMobInterstitials;

    @SerializedName("FaceBookBanner")
    AdUnit faceBookBanner;

    @SerializedName("FaceBookInterstitials")
    AdUnit faceBookInterstitials;

    @SerializedName("AdMobNative")
    AdUnit adMobNative;

    /**
     * A plain string, null when the key is absent.
     */
    @SerializedName("PrivacyUrl")
    String privacyUrl;

    @SerializedName("CampaignAd")
    AdUnit campaignAd;

    @SerializedName("HomeCategories")
    ArrayList<HomeCategory> homeCategories;

    /**
     * Each song section is a separate key of the file and maps to its own list of MusicItem.
     */
    @SerializedName("Songs")
    ArrayList<MusicItem> songs;

    @SerializedName("HindiBhajans")
    ArrayList<MusicItem> hindiBhajans;

    @SerializedName("MarathiBhajans")
    ArrayList<MusicItem> marathiBhajans;

    @SerializedName("HindiAartis")
    ArrayList<MusicItem> hindiAartis;

    @SerializedName("MarathiAartis")
    ArrayList<MusicItem> marathiAartis;

    @SerializedName("KakadAarti")
    ArrayList<MusicItem> kakadAartiList;

    @SerializedName("MadhyanAarti")
    ArrayList<MusicItem> madhyanAartiList;

    @SerializedName("DhoopAarti")
    ArrayList<MusicItem> dhoopAartiList;

    @SerializedName("ShejAarti")
    ArrayList<MusicItem> shejAartiList;

    /**
     * Videos parse into VideoModelClass, which takes its fields from VideoCls.
     */
    @SerializedName("SaiVideos")
    ArrayList<VideoModelClass> saiVideos;

    @SerializedName("ShirdiVideos")
    ArrayList<VideoModelClass> shirdiVideos;

    /**
     * Both wallpaper sections share the LinkItem shape.
     */
    @SerializedName("SaiWallpapers")
    ArrayList<LinkItem> saiWallpapers;

    @SerializedName("Wallpapers")
    ArrayList<LinkItem> wallpapers;

    @SerializedName("MoreApps")
    ArrayList<MoreAppItem> moreApps;

    public ArrayList<AppConfig> getConfigs() {
        return configs;
    }

    public AndroidVersionCls getAndroid() {
        return android;
    }

    public AdUnit getAdMobNative() {
        return adMobNative;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public AdUnit getCampaignAd() {
        return campaignAd;
    }

    public ArrayList<HomeCategory> getHomeCategories() {
        return homeCategories;
    }

    public ArrayList<MusicItem> getSongs() {
        return songs;
    }

    public ArrayList<MusicItem> getHindiBhajans() {
        return hindiBhajans;
    }

    public ArrayList<MusicItem> getMarathiBhajans() {
        return marathiBhajans;
    }

    public ArrayList<MusicItem> getHindiAartis() {
        return hindiAartis;
    }

    public ArrayList<MusicItem> getMarathiAartis() {
        return marathiAartis;
    }

    public ArrayList<MusicItem> getKakadAartiList() {
        return kakadAartiList;
    }

    public ArrayList<MusicItem> getMadhyanAartiList() {
        return madhyanAartiList;
    }

    public ArrayList<MusicItem> getDhoopAartiList() {
        return dhoopAartiList;
    }

    public ArrayList<MusicItem> getShejAartiList() {
        return shejAartiList;
    }

    public ArrayList<VideoModelClass> getSaiVideos() {
        return saiVideos;
    }

    public ArrayList<VideoModelClass> getShirdiVideos() {
        return shirdiVideos;
    }

    public ArrayList<LinkItem> getSaiWallpapers() {
        return saiWallpapers;
    }

    public ArrayList<LinkItem> getWallpapers() {
        return wallpapers;
    }

    public ArrayList<MoreAppItem> getMoreApps() {
        return moreApps;
    }

    /**
     * Replaces the list reference rather than copying it, so the caller's list becomes this
     * response's list.
     */
    public void setConfigs(ArrayList<AppConfig> configs) {
        this.configs = configs;
    }
}
