package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one app of the data file's more-apps list.
 */
public class MoreAppItem {
    @SerializedName("AppName")
    String appName;

    @SerializedName("AppLink")
    String appLink;

    @SerializedName("ThumbLink")
    String thumbLink;

    public String getAppName() {
        return appName;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getThumbLink() {
        return thumbLink;
    }
}
