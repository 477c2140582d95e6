/*
 * Carries a WeChat SDK response's errCode and type as a Parcelable so it can travel in a broadcast
 * Intent. writeToParcel writes errCode and then type, and the Parcel constructor reads them back
 * in that same order.
 */
package com.braleren.xhm.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信回调结果（类型与 errCode），以 "share_result" 放进广播的 Intent。
 */
public class Response implements Parcelable {
    public int errCode;
    private int type;

    public Response(BaseResp resp) {
        this.errCode = resp.errCode;
        this.type = resp.getType();
    }

    /**
     * Must read the ints in the order writeToParcel writes them; swapping either side would mix up
     * errCode and type.
     */
    protected Response(Parcel in) {
        errCode = in.readInt();
        type = in.readInt();
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errCode);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };
}
