/*
 * Gallery item (url, type code, cover) that can be packed into a Parcel, for example as an Intent
 * or Bundle extra, and rebuilt through CREATOR.
 */
package com.cyteren.employ.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryItemBean implements Parcelable {
    public String url;
    public int type;
    public String cover;

    public GalleryItemBean(String url, int type, String cover) {
        this.url = url;
        this.type = type;
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order url, type, cover must match the read order in createFromParcel; changing
        // one without the other mixes up the fields.
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeString(cover);
    }

    public static final Creator<GalleryItemBean> CREATOR = new Creator<GalleryItemBean>() {
        @Override
        public GalleryItemBean createFromParcel(Parcel in) {
            // Reads in the constructor's argument order, which is the same as the write order
            // above.
            return new GalleryItemBean(in.readString(), in.readInt(), in.readString());
        }

        @Override
        public GalleryItemBean[] newArray(int size) {
            return new GalleryItemBean[size];
        }
    };
}
