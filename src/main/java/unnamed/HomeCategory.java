/*
 * Carries one home-screen tile title, filled by Gson from the data file and passed between
 * components as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One tile of the home grid; the data file lists them under "HomeCategories".
 */
public class HomeCategory implements Parcelable {
    @SerializedName("Title")
    String title;

    /**
     * Android rebuilds parcelled instances through this static CREATOR.
     */
    public static final Parcelable.Creator<HomeCategory> CREATOR = new Parcelable.Creator<HomeCategory>() {
        public HomeCategory createFromParcel(Parcel in) {
            return new HomeCategory(in);
        }

        public HomeCategory[] newArray(int size) {
            return new HomeCategory[size];
        }
    };

    public HomeCategory() {
        super();
    }

    /**
     * Reads the title back in the same order writeToParcel wrote it; adding a field means changing
     * both in step.
     */
    public HomeCategory(Parcel in) {
        this.title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }
}
