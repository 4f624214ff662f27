/*
 * Holds a wallpaper entry, an integer id plus two link strings, as a Parcelable so it can travel
 * between Android components. writeToParcel writes iId, strWLink and strTLink in that order, and
 * the Parcel constructor reads them back in the same order. Both link setters replace spaces with
 * %20 and throw on null, while values read from a Parcel skip that step.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

public class WallpapersCls implements Parcelable {
	int iId;
	String strWLink, strTLink;

	public int getiId() {
		return iId;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public String getStrTLink() {
		return strTLink;
	}

	public void setStrTLink(String strTLink) {
		this.strTLink = strTLink.replace(" ", "%20");
	}

	public String getStrWLink() {
		return strWLink;
	}

	public void setStrWLink(String strWLink) {
		this.strWLink = strWLink.replace(" ", "%20");
	}

	/**
	 * Field order here must match writeToParcel, or the strings land in the wrong fields.
	 */
	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strWLink = in.readString();
		strTLink = in.readString();

	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public WallpapersCls createFromParcel(Parcel in) {
			return new WallpapersCls(in);
		}

		public WallpapersCls[] newArray(int size) {
			return new WallpapersCls[size];
		}
	};

	public WallpapersCls() {
		super();
	}

	public WallpapersCls(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strWLink);
		dest.writeString(strTLink);
	}
}
