/*
 * Holds the four aarti entries (kakad, madhyan, dhoop, shej) and carries them across a Parcel.
 * writeToParcel writes them in that order and the Parcel constructor reads them back in the same
 * order, so the two methods must change together. BaseAct receives a list of these containers in
 * an intent extra and builds its aarti buttons from the first one.
 */
package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The four daily aartis that the base screen's aarti buttons play.
 */
public class AartiContainer implements Parcelable {
	/**
	 * Any of the four may be null: writeParcelable records a null, readParcelable returns it, and
	 * BaseAct then hides that aarti's button.
	 */
	AartiCls kakadAarti, madhyanAarti, dhoopAarti, shejAarti;

	public AartiCls getKakadAarti() {
		return kakadAarti;
	}

	public void setKakadAarti(AartiCls kakadAarti) {
		this.kakadAarti = kakadAarti;
	}

	public AartiCls getMadhyanAarti() {
		return madhyanAarti;
	}

	public void setMadhyanAarti(AartiCls madhyanAarti) {
		this.madhyanAarti = madhyanAarti;
	}

	public AartiCls getDhoopAarti() {
		return dhoopAarti;
	}

	public void setDhoopAarti(AartiCls dhoopAarti) {
		this.dhoopAarti = dhoopAarti;
	}

	public AartiCls getShejAarti() {
		return shejAarti;
	}

	public void setShejAarti(AartiCls shejAarti) {
		this.shejAarti = shejAarti;
	}

	public static final Parcelable.Creator<AartiContainer> CREATOR = new Parcelable.Creator<AartiContainer>() {
		public AartiContainer createFromParcel(Parcel in) {
			return new AartiContainer(in);
		}

		public AartiContainer[] newArray(int size) {
			return new AartiContainer[size];
		}
	};

	public AartiContainer() {
		super();
	}

	public AartiContainer(Parcel in) {
		// Each nested AartiCls is read with its own class's loader so the Parcel can rebuild that
		// type.
		ClassLoader loader = AartiCls.class.getClassLoader();
		// The read order must stay kakad, madhyan, dhoop, shej, exactly as writeToParcel writes
		// them.
		kakadAarti = in.readParcelable(loader);
		madhyanAarti = in.readParcelable(loader);
		dhoopAarti = in.readParcelable(loader);
		shejAarti = in.readParcelable(loader);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(kakadAarti, flags);
		dest.writeParcelable(madhyanAarti, flags);
		dest.writeParcelable(dhoopAarti, flags);
		dest.writeParcelable(shejAarti, flags);
	}
}
