/*
 * Maps one song entry of the data file through Gson; with getters only, an instance does not
 * change after parsing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one song of the data file.
 */
public class MusicItem {
    /**
     * An int, so a missing Id reads as 0, whereas missing string keys read as null.
     */
    @SerializedName("Id")
    int id;

    @SerializedName("Title")
    String title;

    @SerializedName("Album")
    String album;

    @SerializedName("Artist")
    String artist;

    @SerializedName("Composer")
    String composer;

    @SerializedName("ThumbLink")
    String thumbLink;

    /**
     * LowLink, MidLink and Link are three separate link strings, each null when its key is absent.
     */
    @SerializedName("LowLink")
    String lowLink;

    @SerializedName("MidLink")
    String midLink;

    @SerializedName("Link")
    String link;

    /**
     * Kept as the text the file gives, not parsed into a number.
     */
    @SerializedName("Duration")
    String duration;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getComposer() {
        return composer;
    }

    public String getThumbLink() {
        return thumbLink;
    }

    public String getLowLink() {
        return lowLink;
    }

    public String getMidLink() {
        return midLink;
    }

    public String getLink() {
        return link;
    }

    public String getDuration() {
        return duration;
    }
}
