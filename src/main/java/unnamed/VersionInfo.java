/*
 * Gson model of a float version, defaulting to 0.1 when absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName("version")
    float version = 0.1f;

}
