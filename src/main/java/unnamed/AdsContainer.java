/*
 * Plain holder for per-network ad settings: two interstitial and two banner weight objects plus an
 * array of version entries, reached only through getters and setters. It carries no
 * @SerializedName annotations, so under Gson's default naming the JSON keys would have to match
 * these field names exactly, letter case included.
 */
package unnamed;

public class AdsContainer {

    private InterstitialWeights adMobInterstitials;

    private ProviderWeights adMobBanner;

    private NativeWeights faceBookInterstitials;

    /**
     * Each entry carries a single version string; the array is stored and handed back by
     * reference, not copied.
     */
    private VersionEntry[] version;

    private BannerWeights faceBookBanner;

    public InterstitialWeights getAdMobInterstitials ()
    {
        return adMobInterstitials;
    }

    public void setAdMobBanner(ProviderWeights adMobBanner) {
        this.adMobBanner = adMobBanner;
    }

    public void setAdMobInterstitials(InterstitialWeights adMobInterstitials) {
        this.adMobInterstitials = adMobInterstitials;
    }

    public void setFaceBookBanner(BannerWeights faceBookBanner) {
        this.faceBookBanner = faceBookBanner;
    }

    public void setFaceBookInterstitials(NativeWeights faceBookInterstitials) {
        this.faceBookInterstitials = faceBookInterstitials;
    }

    public void setVersion(VersionEntry[] version) {
        this.version = version;
    }

    public ProviderWeights getAdMobBanner ()
    {
        return adMobBanner;
    }



    public NativeWeights getFaceBookInterstitials ()
    {
        return faceBookInterstitials;
    }


    public VersionEntry[] getVersion ()
    {
        return version;
    }

    public BannerWeights getFaceBookBanner ()
    {
        return faceBookBanner;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [AdMobInterstitials = "+adMobInterstitials+", AdMobBanner = "+adMobBanner+", FaceBookInterstitials = "+faceBookInterstitials+", Version = "+version+", FaceBookBanner = "+faceBookBanner+"]";
    }

}
