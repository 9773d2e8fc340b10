/*
 * Holds the last sync usn and time, which Gson reads from the JSON keys LastSyncUsn and
 * LastSyncTime.
 */
package org.branerix.leamonax.model;

import com.google.gson.annotations.SerializedName;

public class SyncState extends BaseResponse {

    @SerializedName("LastSyncUsn")
    private int mLastSyncUsn;

    @SerializedName("LastSyncTime")
    private long mLastSyncTime;

    public int getLastSyncUsn() {
        return mLastSyncUsn;
    }

    public long getLastSyncTime() {
        return mLastSyncTime;
    }
}
