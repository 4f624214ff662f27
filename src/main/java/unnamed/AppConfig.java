/*
 * Gson model of the app configuration: banner, native, interstitial and campaign ad units, a
 * version number, platform version info, trivia timing and a privacy URL, plus a loaded flag.
 * ConfigLoader keeps one instance as its settings. Its fetchConfig copies the ad units, privacy
 * URL, campaign ad and platform info into that instance from each parsed response and sets the
 * flag from its version check. It also reads version from the first AppConfig in the response's
 * config list.
 */
package unnamed;

import com.renneza.parser.AndroidVersionCls;
import com.google.gson.annotations.SerializedName;

public class AppConfig {
    @SerializedName("AdMobBanner")
    AdUnit adMobBanner;

    @SerializedName("FaceBookBanner")
    AdUnit faceBookBanner;

    @SerializedName("AdMobNative")
    AdUnit adMobNative;

    @SerializedName("AdMobInterstitials")
    AdUnit adMobInterstitials;

    @SerializedName("FaceBookInterstitials")
    AdUnit faceBookInterstitials;

    /**
     * Compared in fetchConfig against the stored VERSION preference, whose default is 2. For
     * example, 2.5 from the server beats 2.0 and triggers a re-download. Gson keeps 0.1 when the
     * key is absent, which never beats 2.
     */
    @SerializedName("version")
    float version = 0.1f;

    @SerializedName("android")
    AndroidVersionCls android;



    @SerializedName("TriviaTiming")
    int triviaTiming;

    @SerializedName("PrivacyUrl")
    String privacyUrl;

    @SerializedName("CampaignAd")
    AdUnit campaignAd;


    /**
     * To check whether configs are loaded in Application or not
     */
    boolean loaded = false;

    public void setTriviaTiming(int triviaTiming) {
        this.triviaTiming = triviaTiming;
    }

    public void setAdMobInterstitials(AdUnit adMobInterstitials) {
        this.adMobInterstitials = adMobInterstitials;
    }

    public void setAndroid(AndroidVersionCls android) {
        this.android = android;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * True only after the latest fetchConfig stored a newer config; any other outcome of that call
     * sets it false.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public int getTriviaTiming() {
        return triviaTiming;
    }

    public void setAdMobBanner(AdUnit adMobBanner) {
        this.adMobBanner = adMobBanner;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setFaceBookInterstitials(AdUnit faceBookInterstitials) {
        this.faceBookInterstitials = faceBookInterstitials;
    }

    public AdUnit getAdMobInterstitials() {
        return adMobInterstitials;
    }

    public void setFaceBookBanner(AdUnit faceBookBanner) {
        this.faceBookBanner = faceBookBanner;
    }

    public AdUnit getAdMobBanner() {
        return adMobBanner;
    }

    public void setCampaignAd(AdUnit campaignAd) {
        this.campaignAd = campaignAd;
    }

    public AdUnit getFaceBookInterstitials() {
        return faceBookInterstitials;
    }

    public void setAdMobNative(AdUnit adMobNative) {
        this.adMobNative = adMobNative;
    }

    public AdUnit getFaceBookBanner() {
        return faceBookBanner;
    }

    public AdUnit getCampaignAd() {
        return campaignAd;
    }

    public AdUnit getAdMobNative() {
        return adMobNative;
    }

    public AndroidVersionCls getAndroid() {
        return android;
    }
}
