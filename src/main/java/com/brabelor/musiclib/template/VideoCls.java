/*
 * Holds one video entry, an integer id plus six text fields, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the id and then the six strings in a fixed
 * order. The Parcel constructor reads them back through readFromParcel in that same order, so the
 * two sequences must change together. The two link setters turn spaces into %20 before storing,
 * but values read from a Parcel skip the setters and are kept as written.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCls implements Parcelable {
	int iId;
	String strTitle, strArtist, strVLink, strTlink, strDura, strAlbum;

	public int getiId() {
		return iId;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public String getStrArtist() {
		return strArtist;
	}

	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}

	public String getStrVLink() {
		return strVLink;
	}

	public void setStrVLink(String strVLink) {
		// A null argument throws NullPointerException, and only spaces are encoded: "a b.mp4"
		// becomes "a%20b.mp4".
		this.strVLink = strVLink.replace(" ", "%20");
	}

	public String getStrTlink() {
		return strTlink;
	}
	
	public void setStrTlink(String strTlink) {
		this.strTlink = strTlink.replace(" ", "%20");
	}

	public String getStrDura() {
		return strDura;
	}

	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	public String getStrAlbum() {
		return strAlbum;
	}

	public void setStrAlbum(String strAlbum) {
		this.strAlbum = strAlbum;
	}

	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strTitle = in.readString();
		strArtist = in.readString();
		strVLink = in.readString();
		strTlink = in.readString();
		strDura = in.readString();
		strAlbum = in.readString();

	}

	/**
	 * Android finds this creator through the static field name CREATOR when it rebuilds objects
	 * from a Parcel, so the name must stay as it is.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public VideoCls createFromParcel(Parcel in) {
			return new VideoCls(in);
		}

		public VideoCls[] newArray(int size) {
			return new VideoCls[size];
		}
	};

	public VideoCls() {
		super();
	}

	public VideoCls(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strArtist);
		dest.writeString(strVLink);
		dest.writeString(strTlink);
		dest.writeString(strDura);
		dest.writeString(strAlbum);
	}
}
