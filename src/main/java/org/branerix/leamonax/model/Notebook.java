/*
 * Stores a notebook row through DbFlow, and is the type Gson fills from the server's sync list.
 * NoteService.pull keeps one local row per server id by copying the existing local id onto each
 * incoming notebook before saving. It also sets userId to the account being pulled.
 */
package org.branerix.leamonax.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A notebook. id is the local row id; notebookId is the server's id.
 */
public class Notebook extends BaseModel {

    /**
     * 0 lets the save insert a new row. pull passes the existing row's id so the save updates that
     * row instead.
     */
    long id;
    @SerializedName("NotebookId")
    String notebookId;
    @SerializedName("ParentNotebookId")
    String parentNotebookId;
    @SerializedName("UserId")
    String userId;
    @SerializedName("Title")
    String title;
    /**
     * Sort key; NoteService lists notebooks by ascending seq.
     */
    @SerializedName("Seq")
    int seq;
    /**
     * Kept as the server's string, unlike Note's long times.
     */
    @SerializedName("CreatedTime")
    String createTime;
    @SerializedName("UpdatedTime")
    String updateTime;
    boolean isDirty;
    @SerializedName("IsDeleted")
    boolean isDeleted;
    @SerializedName("IsTrash")
    boolean isTrash;
    @SerializedName("Usn")
    int usn;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUsn() {
        return usn;
    }

    public String getNotebookId() {
        return notebookId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDeleted() {
        return isDeleted;
    }
}
