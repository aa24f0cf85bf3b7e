/*
 * Holds one sticker's image file name, its emoji list and its byte size, and flattens them into a
 * Parcel so stickers can travel inside a StickerPack between activities. The parcel constructor
 * reads the three fields back in exactly the order writeToParcel writes them.
 */
package app.stickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One sticker of a pack: its file in the pack's asset folder, its emojis and its size in bytes. */
public class Sticker implements Parcelable {
    public final String imageFileName;
    public final List<String> emojis;
    /**
     * Not final because the store fills it in after construction from the asset's length; 0 means
     * the file was not found.
     */
    public long size;

    public Sticker(String imageFileName, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }

    protected Sticker(Parcel in) {
        imageFileName = in.readString();
        emojis = new ArrayList<>();
        in.readStringList(emojis);
        size = in.readLong();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }
}
