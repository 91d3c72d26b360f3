// Stand-in for dmcbig MediaPicker's com.dmcbig.mediapicker.entity.Media: a picked file (mediaType 1 image, 3 video).
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only path and mediaType are parcelled, whereas MediaPicker's own Media also carries name, time,
 * size and id.
 */
public class Media implements Parcelable {
    public String path;
    public int mediaType;

    public Media(String path, int mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(mediaType);
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in.readString(), in.readInt());
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
