/*
 * Carries one pack's metadata, its stickers and two derived values between the store, the loader,
 * the list adapter and the activities by way of Parcelable. setStickers keeps totalSize equal to
 * the sum of the sticker sizes, so stickers should be assigned through it. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package app.stickers;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack: what contents.json in the assets says about it, its stickers,
 * their total size, and whether WhatsApp already has it (isWhitelisted).
 */
public class StickerPack implements Parcelable {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String trayImageFile;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    public final String imageDataVersion;
    public final boolean avoidCache;
    public final boolean animatedStickerPack;
    /**
     * Not final because the store sets both links after construction, from the top level of
     * contents.json, for every pack alike.
     */
    public String iosAppStoreLink;
    public String androidPlayStoreLink;
    /**
     * Starts as an empty list, so a pack that never gets stickers has a size of 0 and no previews.
     */
    public List<Sticker> stickers = new ArrayList<>();
    public long totalSize;
    /**
     * Set by the loader from WhatsApp's answer. When it is true, the list adapter shows the added
     * image and leaves the add button without a click listener.
     */
    public boolean isWhitelisted;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail,
                    String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite,
                    String imageDataVersion, boolean avoidCache, boolean animatedStickerPack) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.animatedStickerPack = animatedStickerPack;
    }

    /**
     * Example: stickers of 1200, 3400 and 800 bytes give a totalSize of 5400. An empty list gives
     * 0.
     */
    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
        totalSize = 0;
        for (Sticker sticker : stickers) {
            totalSize += sticker.size;
        }
    }

    /** A picture of the pack (its tray image or one of its stickers), for Fresco. */
    public Uri assetUri(String fileName) {
        return Uri.parse("asset:///" + identifier + "/" + fileName);
    }

    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        imageDataVersion = in.readString();
        // Booleans travel as a single byte, 1 or 0, and any nonzero byte reads back as true.
        avoidCache = in.readByte() != 0;
        animatedStickerPack = in.readByte() != 0;
        iosAppStoreLink = in.readString();
        androidPlayStoreLink = in.readString();
        // Rebuilds the stickers written by writeTypedList, using Sticker.CREATOR for each element.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        totalSize = in.readLong();
        isWhitelisted = in.readByte() != 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(imageDataVersion);
        dest.writeByte((byte) (avoidCache ? 1 : 0));
        dest.writeByte((byte) (animatedStickerPack ? 1 : 0));
        dest.writeString(iosAppStoreLink);
        dest.writeString(androidPlayStoreLink);
        dest.writeTypedList(stickers);
        dest.writeLong(totalSize);
        dest.writeByte((byte) (isWhitelisted ? 1 : 0));
    }
}
