/*
 * Describes one image for the preview library: a URL and an optional on-screen Rect, returned
 * through the IThumbViewInfo getters, with no video URL. Instances travel as Parcels.
 * writeToParcel writes the url and then the bounds, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.dralenix.android.xinmeng.api.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ImgEntity implements IThumbViewInfo {
    private String url;
    private Rect mBounds;

    @Override
    public String getVideoUrl() {
        // Always null; this type carries no video address.
        return null;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public ImgEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field needs the same
     * position in both methods, or values shift into the wrong fields.
     */
    public ImgEntity(Parcel in) {
        url = in.readString();
        // Passes Rect's class loader so the nested Parcelable can be instantiated when it is read
        // back.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    /**
     * The Parcel framework uses this to rebuild instances. newArray only allocates an array whose
     * elements are all null.
     */
    public static final Parcelable.Creator<ImgEntity> CREATOR = new Parcelable.Creator<ImgEntity>() {
        @Override
        public ImgEntity createFromParcel(Parcel in) {
            return new ImgEntity(in);
        }

        @Override
        public ImgEntity[] newArray(int size) {
            return new ImgEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }
}
