package com.brabelor.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Template class to store information of a particular Home Item.
 * 
 */
public class HomeItemCls implements Parcelable, Serializable {
	/**
	 * Kept fixed so serialized forms stay readable after compatible field changes. Changing it
	 * makes existing streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String strTitleText, strMoreAppsTLink, moreAppsLink;
	private ArrayList<AudioCls> alAudio;
	private ArrayList<VideoCls> alVideo;
	private ArrayList<WallpapersCls> alWallpaper;
	/**
	 * These are stored as Class objects, which are Serializable, so writeToParcel can send them
	 * with writeSerializable. Either may be null.
	 */
	private Class<?> itemFragment, itemActivity;
	/**
	 * Both resource IDs stay 0 after the default constructor until a setter or the Parcel sets
	 * them.
	 */
	private int imgvwIconResID = 0, imgvwBkgResID = 0;
	private boolean Share_App_Required = false, Setting_Required = false,
			More_Apps_Required = false;
	private int moreAppsID = 0;

	/**
	 * A container interface to help in marshalling/unmarshalling the data when
	 * transferring across processes.
	 */
	public static final Parcelable.Creator<HomeItemCls> CREATOR = new Parcelable.Creator<HomeItemCls>() {
		/**
		 * Create a new instance of the Parcelable class, instantiating it from
		 * the given Parcel whose data had previously been written by
		 * Parcelable#writeToParcel
		 * 
		 * @param in
		 *            : The Parcel to read the object's data from.
		 * @return Returns a new instance of the Parcelable class.
		 */
		public HomeItemCls createFromParcel(Parcel in) {
			// Delegates to the Parcel constructor, which consumes this item's fields in write
			// order.
			return new HomeItemCls(in);
		}

		/**
		 * Create a new array of the Parcelable class.
		 * 
		 * @param size
		 *            : Size of the array.
		 * @return Returns an array of the Parcelable class, with every entry
		 *         initialized to null.
		 */
		public HomeItemCls[] newArray(int size) {
			return new HomeItemCls[size];
		}
	};

	/**
	 * Default Constructor.
	 * 
	 */
	public HomeItemCls() {
	}

	/**
	 * Constructor.
	 * 
	 * @param parcel
	 *            : The Parcel to read the object's data from.
	 */
	public HomeItemCls(Parcel parcel) {
		// Every field is overwritten from the Parcel, so none keeps the default from its
		// declaration.
		readFromParcel(parcel);
	}

	/**
	 * Read from the same sequence of values in the same order as they had
	 * previously been written by
	 * {@link HomeItemCls#writeToParcel(Parcel, int)} .<br>
	 * 
	 * To ensure the object state, below guidelines should be executed before
	 * calling this method:<br>
	 * <b>1.</b> The Parcel should already be positioned at the object's data.<br>
	 * <b>2.</b> The method should be called on a new instance of the object.
	 * 
	 * @param parcel
	 *            : The Parcel to read the object's data from.
	 */
	private void readFromParcel(Parcel parcel) {
		// This must read the same types in the same order as writeToParcel: a String, three ints,
		// a String, three Booleans, three lists, two Serializables, then a String. Adding,
		// removing or moving a field on one side only shifts every later read.
		setStrTitleText(parcel.readString());
		setImgvwBkgResID(parcel.readInt());
		setImgvwIconResID(parcel.readInt());
		setMoreAppsID(parcel.readInt());
		setMoreAppsLink(parcel.readString());
		// writeToParcel boxes a primitive boolean, so readValue here always returns a non-null
		// Boolean. The unboxing cast cannot meet null while both sides stay paired.
		setMoreAppsRequired((Boolean) parcel.readValue(Boolean.class
				.getClassLoader()));
		setShareAppRequired((Boolean) parcel.readValue(Boolean.class
				.getClassLoader()));
		setSettingRequired((Boolean) parcel.readValue(Boolean.class
				.getClassLoader()));
		// A null list written by writeList comes back as null here, so null and empty lists stay
		// distinct across the Parcel. The class loader lets the Parcel rebuild the elements, and
		// the assignment to a typed list is unchecked.
		setAlAudio(parcel.readArrayList(AudioCls.class.getClassLoader()));
		setAlVideo(parcel.readArrayList(VideoCls.class.getClassLoader()));
		setAlWallpaper(parcel.readArrayList(WallpapersCls.class
				.getClassLoader()));
		// A null class written by writeToParcel comes back as null. The cast relies on
		// writeToParcel having written a Class at this position.
		setItemFragment((Class<?>) parcel.readSerializable());
		setItemActivity((Class<?>) parcel.readSerializable());
		setStrMoreAppsTLink(parcel.readString());
	}

	/**
	 * Describe the kinds of special objects contained in this Parcelable's
	 * marshaled representation.
	 * 
	 * @return Returns bitmask
	 */
	public int describeContents() {
		// Returns 0 because no field carries a file descriptor.
		return 0;
	}

	/**
	 * Returns list of Audio's added for this Home Item.
	 * 
	 * @return The list holding {@link AudioCls} data
	 */
	public ArrayList<AudioCls> getAlAudio() {
		// Returns the held list itself, so changes made by the caller also change this item.
		return alAudio;
	}

	/**
	 * Returns list of Video's added for this Home Item.
	 * 
	 * @return The list holding {@link VideoCls} data
	 */
	public ArrayList<VideoCls> getAlVideo() {
		return alVideo;
	}

	/**
	 * Returns list of Wallpaper's added for this Home Item.
	 * 
	 * @return The list holding {@link WallpapersCls} data
	 */
	public ArrayList<WallpapersCls> getAlWallpaper() {
		return alWallpaper;
	}

	/**
	 * Returns background resource ID of the Home Item background set in drawable
	 * folder.
	 * 
	 * @return Resource ID of the background image.
	 */
	public int getImgvwBkgResID() {
		return imgvwBkgResID;
	}

	/**
	 * Returns icon resource ID of the Home Item set in drawable folder.
	 * 
	 * @return Resource ID of the icon image.
	 */
	public int getImgvwIconResID() {
		return imgvwIconResID;
	}

	/**
	 * Returns defined class of the Activity that will be displayed on clicking
	 * of Home Item icon.
	 * 
	 * @return Class of the Activity.
	 */
	public Class<?> getItemActivity() {
		return itemActivity;
	}

	/**
	 * Returns defined class of the Fragment that will be displayed on clicking
	 * of Home Item icon.
	 * 
	 * @return Class of the Fragment.
	 */
	public Class<?> getItemFragment() {
		return itemFragment;
	}

	/**
	 * Returns ID of the More Apps section.
	 * 
	 * @return ID in integer
	 */
	public int getMoreAppsID() {
		return moreAppsID;
	}

	/**
	 * Returns link to be used in More Apps section.
	 * 
	 * @return The MoreApps link
	 */
	public String getMoreAppsLink() {
		return moreAppsLink;
	}
	/**
	 * <p>
	 * Returns link to be used in More Apps section for twitter.
	 * </p>
	 */
	public String getStrMoreAppsTLink() {
		return strMoreAppsTLink;
	}

	/**
	 * Returns the title text of the Home Item.
	 * 
	 * @return Title string
	 */
	public String getStrTitleText() {
		return strTitleText;
	}

	/**
	 * Returns if More Apps section is required or not in the application.
	 * 
	 * @return More Apps required or not
	 */
	public boolean isMoreAppsRequired() {
		return More_Apps_Required;
	}

	/**
	 * Returns if Setting section is required or not in the application.
	 * 
	 * @return Setting required or not
	 */
	public boolean isSettingRequired() {
		return Setting_Required;
	}

	/**
	 * Returns if Share App section is required or not in the application.
	 * 
	 * @return Share App required or not
	 */
	public boolean isShareAppRequired() {
		return Share_App_Required;
	}

	/**
	 * To add the audio data on the Home Item.
	 * 
	 * @param alAudio
	 *            : Audio list to be added
	 */
	public void setAlAudio(ArrayList<AudioCls> alAudio) {
		// Stores the reference without copying, so later changes to the caller's list show here.
		this.alAudio = alAudio;
	}

	/**
	 * To add the video data on the Home Item.
	 * 
	 * @param alVideo
	 *            : Video list to be added
	 */
	public void setAlVideo(ArrayList<VideoCls> alVideo) {
		this.alVideo = alVideo;
	}

	/**
	 * To add the Wallpaper data on the Home Item.
	 * 
	 * @param alWallpaper
	 *            : Wallpaper list to be added
	 */
	public void setAlWallpaper(ArrayList<WallpapersCls> alWallpaper) {
		this.alWallpaper = alWallpaper;
	}

	/**
	 * To set background resource ID of the icon image set on the drawable
	 * folder.
	 * 
	 * @param imgvwBkgResID
	 *            : Background resource ID
	 */
	public void setImgvwBkgResID(int imgvwBkgResID) {
		this.imgvwBkgResID = imgvwBkgResID;
	}

	/**
	 * To set icon resource ID of the icon image set on the drawable folder.
	 * 
	 * @param imgvwIconResID
	 *            : Icon resource ID
	 */
	public void setImgvwIconResID(int imgvwIconResID) {
		this.imgvwIconResID = imgvwIconResID;
	}

	/**
	 * To set defined class of the Activity that will be displayed on clicking
	 * of Home Item icon.
	 * 
	 * @param activity
	 *            : Class of the activity.
	 */
	public void setItemActivity(Class<?> activity) {
		this.itemActivity = activity;
	}

	/**
	 * To set defined class of the Fragment that will be displayed on clicking
	 * of Home Item icon.
	 * 
	 * @param fragment
	 *            : Class of the fragment.
	 */
	public void setItemFragment(Class<?> fragment) {
		this.itemFragment = fragment;
	}

	/**
	 * To set ID of the More Apps section.
	 * 
	 * @param moreAppsID
	 *            : ID for More apps section
	 */
	public void setMoreAppsID(int moreAppsID) {
		this.moreAppsID = moreAppsID;
	}

	/**
	 * To set the More Apps link to be used in the application.
	 * 
	 * @param moreAppsLink
	 *            : More Apps link
	 */
	public void setMoreAppsLink(String moreAppsLink) {
		this.moreAppsLink = moreAppsLink;
	}

	/**
	 * Need to be set if More Apps section is required in the application.
	 * 
	 * @param isRequired
	 *            : true to enable More Apps section, false to disable.
	 */
	public void setMoreAppsRequired(boolean isRequired) {
		this.More_Apps_Required = isRequired;
	}

	/**
	 * Need to be set if Setting section is required in the application.
	 * 
	 * @param isRequired
	 *            : true to enable Setting section, false to disable.
	 */
	public void setSettingRequired(boolean isRequired) {
		this.Setting_Required = isRequired;
	}

	/**
	 * Need to be set if Share App section is required in the application.
	 * 
	 * @param isRequired
	 *            : true to enable Share App section, false to disable.
	 */
	public void setShareAppRequired(boolean isRequired) {
		this.Share_App_Required = isRequired;
	}
	/**
	 * <p>
	 * To set twitter app link to be used in the More Apps section.
	 * </p>
	 * 
	 * @param strMoreAppsTLink
	 *            : Twitter link
	 */
	public void setStrMoreAppsTLink(String strMoreAppsTLink) {
		this.strMoreAppsTLink = strMoreAppsTLink;
	}

	/**
	 * To set the title text to be displayed for the Home Item.
	 * 
	 * @param strTitleText
	 *            : String to be displayed as title
	 */
	public void setStrTitleText(String strTitleText) {
		this.strTitleText = strTitleText;
	}

	/**
	 * Flatten this object in to a Parcel.<br>
	 * <b>Following data is written to Parcel:</b><br>
	 * <b>strTitleText,imgvwBkgResID,imgvwIconResID,moreAppsID,moreAppsLink,<br>
	 * More_Apps_Required,Share_App_Required,Setting_Required,<br>
	 * alAudio,alVideo,alWallpaper,itemFragment,itemActivity,strMoreAppsTLink</b>
	 * 
	 * @param parcel
	 *            The Parcel in which the object should be written.
	 * @param flags
	 *            Additional flags about how the object should be written. May
	 *            be 0 or PARCELABLE_WRITE_RETURN_VALUE.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		// The order here defines the Parcel layout and must match readFromParcel exactly.
		parcel.writeString(getStrTitleText());
		parcel.writeInt(getImgvwBkgResID());
		parcel.writeInt(getImgvwIconResID());
		parcel.writeInt(getMoreAppsID());
		parcel.writeString(getMoreAppsLink());
		// writeValue adds a type tag before each Boolean, so the reader must use readValue, not
		// readInt.
		parcel.writeValue(isMoreAppsRequired());
		parcel.writeValue(isShareAppRequired());
		parcel.writeValue(isSettingRequired());
		// Each element must be a type that writeValue accepts, such as Parcelable or Serializable,
		// or writeList throws at runtime.
		parcel.writeList(getAlAudio());
		parcel.writeList(getAlVideo());
		parcel.writeList(getAlWallpaper());
		parcel.writeSerializable(getItemFragment());
		parcel.writeSerializable(getItemActivity());
		parcel.writeString(getStrMoreAppsTLink());
	}

}
