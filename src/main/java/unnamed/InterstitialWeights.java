/*
 * Gson holder for one interstitial slot's isActive flag, id and Weights value, all stored as
 * unparsed strings.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class InterstitialWeights {

    @SerializedName("isActive")
    private String active;

    @SerializedName("id")
    private String id;

    /**
     * Bound to the capitalised JSON key Weights; stays null when that key is missing from the
     * input.
     */
    @SerializedName("Weights")
    String weights;

    public String getWeights() {
        return weights;
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String isActive) {
        this.active = isActive;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "ClassPojo [isActive = " + active + ", id = " + id + "]";
    }

}
