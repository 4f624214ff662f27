/*
 * Holds an aarti's title and song list and carries them between screens as a Parcelable. The
 * Parcel constructor must read the fields in the order writeToParcel writes them, title first and
 * then the list, and it rebuilds the songs with AudioCls's class loader.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One aarti: its title and the songs that play for it.
 */
public class AartiCls implements Parcelable {
	String strTitle;
	ArrayList<AudioCls> alArtiAudio;

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public ArrayList<AudioCls> getAlArtiAudio() {
		return alArtiAudio;
	}

	public void setAlArtiAudio(ArrayList<AudioCls> alArtiAudio) {
		this.alArtiAudio = alArtiAudio;
	}

	public static final Parcelable.Creator<AartiCls> CREATOR = new Parcelable.Creator<AartiCls>() {
		public AartiCls createFromParcel(Parcel in) {
			return new AartiCls(in);
		}

		public AartiCls[] newArray(int size) {
			return new AartiCls[size];
		}
	};

	public AartiCls() {
		super();
	}

	@SuppressWarnings("unchecked")
	public AartiCls(Parcel in) {
		strTitle = in.readString();
		alArtiAudio = in.readArrayList(AudioCls.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(strTitle);
		// Each AudioCls is written as a parcel value, and a null list is read back as null.
		dest.writeList(alArtiAudio);
	}
}
