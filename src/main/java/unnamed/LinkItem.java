/*
 * Parcelable model of a numbered link, bound by Gson to the JSON keys Id and Wlink, so it can be
 * parsed and passed between Android components.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkItem implements Parcelable {
	@SerializedName("Id")
	int id;

	@SerializedName("Wlink")
	String wlink;

	public static final Parcelable.Creator<LinkItem> CREATOR = new Parcelable.Creator<LinkItem>() {
		public LinkItem createFromParcel(Parcel in) {
			return new LinkItem(in);
		}

		public LinkItem[] newArray(int size) {
			return new LinkItem[size];
		}
	};

	public LinkItem()
	{
		super();
	}

	public LinkItem(Parcel in)
	{
		this.id = in.readInt();
		this.wlink=in.readString();
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public void setWlink(String wlink) {
		this.wlink = wlink;
	}
	public String getWlink() {
		return wlink;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order, int then string, must match the read order in the Parcel constructor,
		// or the values come back wrong.
		dest.writeInt(id);
		dest.writeString(wlink);
	}

}
