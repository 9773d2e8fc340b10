package org.branerix.leamonax.model;

import com.google.gson.annotations.SerializedName;

/**
 * Every server answer carries Ok and Msg.
 */
public class BaseResponse {

    @SerializedName("Ok")
    private boolean mOk;

    @SerializedName("Msg")
    private String mMsg;

    public boolean isOk() {
        return mOk;
    }

    public String getMsg() {
        return mMsg;
    }
}
