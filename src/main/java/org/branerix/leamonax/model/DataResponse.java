package org.branerix.leamonax.model;

import com.google.gson.annotations.SerializedName;

/**
 * A server answer that carries its result under Data.
 */
public class DataResponse<T> extends BaseResponse {

    @SerializedName("Data")
    private T mData;

    public T getData() {
        return mData;
    }
}
