/*
 * Gson data holder for one ad unit: weight, display interval, trivia timing, an isActive flag and
 * an id, each bound to the JSON key in its annotation.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdUnit {
    @SerializedName("weight")
    String weight;

    /**
     * Capitalised keys like TimeInterval only bind through this annotation, since Gson matches
     * names case-sensitively.
     */
    @SerializedName("TimeInterval")
    int timeInterval;

    @SerializedName("TriviaTiming")
    int triviaTiming;


    /**
     * A String, not a boolean: getActive returns the JSON text unparsed, and an absent key leaves
     * null.
     */
    @SerializedName("isActive")
    private String active;

    @SerializedName("id")
    private String id;

    public int getTriviaTiming() {
        return triviaTiming;
    }

    public void setTriviaTiming(int triviaTiming) {
        this.triviaTiming = triviaTiming;
    }

    public void setWeight(String weight)
    {
        this.weight = weight;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setActive(String isActive)
    {
        this.active = isActive;
    }
    public String getWeight ()
    {
        return weight;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getActive ()
    {
        return active;
    }

    public String getId ()
    {
        return id;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [isActive = "+active+", id = "+id+"]";
    }
}
