/*
 * Wraps one image address as the preview library's IThumbViewInfo and makes it Parcelable.
 * writeToParcel writes only url, the Parcel constructor reads it back, and CREATOR connects the
 * two for the framework.
 */
package com.braleren.xhm.views.member.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image (by its address) handed to the image preview.
 */
public class GPImg implements IThumbViewInfo, Parcelable {
    private String url;

    public GPImg() {
    }

    public GPImg(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them. Any added field has to be
     * written and read at the same position.
     */
    protected GPImg(Parcel in) {
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<GPImg> CREATOR = new Creator<GPImg>() {
        @Override
        public GPImg createFromParcel(Parcel in) {
            return new GPImg(in);
        }

        @Override
        public GPImg[] newArray(int size) {
            return new GPImg[size];
        }
    };
}
