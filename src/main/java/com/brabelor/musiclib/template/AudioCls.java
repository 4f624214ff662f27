/*
 * Carries one song's numeric id and nine strings through a Parcel: title, album, artist, composer,
 * strTlink, three playback links and a duration kept as text. readFromParcel and writeToParcel
 * walk the fields in one fixed order, the int first and then the strings, and the Parcel
 * constructor goes through readFromParcel. BaseAct keeps lists of these songs, plays strSLink and
 * looks up downloaded files by that same link.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one song; its id and strings travel through a Parcel field by field.
 * strSLink is the link that plays; strSLinkLow and strSLinkMid are its lower qualities.
 */
public class AudioCls implements Parcelable {
	int iId;
	/**
	 * Any string may be null, because Parcel's writeString and readString carry null through
	 * unchanged.
	 */
	String strTitle, strAlbum, strArtist, strComposer, strTlink, strSLink, strSLinkLow,
			strSLinkMid, strDura;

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

	public String getStrAlbum() {
		return strAlbum;
	}

	public void setStrAlbum(String strAlbum) {
		this.strAlbum = strAlbum;
	}

	public String getStrArtist() {
		return strArtist;
	}

	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}

	public String getStrComposer() {
		return strComposer;
	}

	public void setStrComposer(String strComposer) {
		this.strComposer = strComposer;
	}

	public String getStrTlink() {
		return strTlink;
	}

	public void setStrTlink(String strTlink) {
		this.strTlink = strTlink;
	}

	public String getStrSLink() {
		return strSLink;
	}

	public void setStrSLink(String strSLink) {
		this.strSLink = strSLink;
	}

	public String getStrSLinkLow() {
		return strSLinkLow;
	}

	public void setStrSLinkLow(String strSLinkLow) {
		this.strSLinkLow = strSLinkLow;
	}

	public String getStrSLinkMid() {
		return strSLinkMid;
	}

	public void setStrSLinkMid(String strSLinkMid) {
		this.strSLinkMid = strSLinkMid;
	}

	public String getStrDura() {
		return strDura;
	}

	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	/**
	 * The read order must match writeToParcel exactly.
	 */
	private void readFromParcel(Parcel in) {
		// The int comes first here because writeToParcel writes it first. A new field must take
		// the same place in both methods, or every later field is read into the wrong slot.
		iId = in.readInt();
		strTitle = in.readString();
		strAlbum = in.readString();
		strArtist = in.readString();
		strComposer = in.readString();
		strTlink = in.readString();
		strSLink = in.readString();
		strSLinkLow = in.readString();
		strSLinkMid = in.readString();
		strDura = in.readString();
	}

	/**
	 * The framework finds this static field by name whenever it rebuilds an AudioCls, for example
	 * while unpacking the list arguments that BaseAct.showItem passes to a fragment.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public AudioCls createFromParcel(Parcel in) {
			return new AudioCls(in);
		}

		public AudioCls[] newArray(int size) {
			return new AudioCls[size];
		}
	};

	/**
	 * Until a setter runs, the strings stay null and iId stays 0.
	 */
	public AudioCls() {
		super();
	}

	public AudioCls(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order mirrors readFromParcel: the id, then title, album, artist, composer, strTlink,
		// strSLink, strSLinkLow, strSLinkMid and strDura.
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strAlbum);
		dest.writeString(strArtist);
		dest.writeString(strComposer);
		dest.writeString(strTlink);
		dest.writeString(strSLink);
		dest.writeString(strSLinkLow);
		dest.writeString(strSLinkMid);
		dest.writeString(strDura);
	}
}
