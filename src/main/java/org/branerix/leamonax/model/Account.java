/*
 * Stores one account per row through DbFlow's BaseModel, and is also the type Gson fills from the
 * login answer. Fields without a SerializedName are kept only locally. AccountService sets host
 * and lastUseTime, and NoteService.pull advances lastSyncUsn.
 */
package org.branerix.leamonax.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A signed-in user on one host. The server's login answer fills the annotated fields.
 */
public class Account extends BaseModel {

    /**
     * These are the values for defaultEditor. Because 0 is the int default, a new account starts
     * with the rich-text editor.
     */
    public static final int EDITOR_RICH_TEXT = 0;
    public static final int EDITOR_MARKDOWN = 1;

    /**
     * Local row id; NoteService.pull uses it to update the account's usn column.
     */
    long localUserId;
    @SerializedName("UserId")
    String userId;
    @SerializedName("Username")
    String userName;
    @SerializedName("Email")
    String email;
    @SerializedName("Verified")
    boolean verified;
    @SerializedName("Logo")
    String avatar;
    @SerializedName("Token")
    String accessToken;
    /**
     * The login answer does not set this; it holds EDITOR_RICH_TEXT or EDITOR_MARKDOWN.
     */
    int defaultEditor;
    String host;
    int noteUsn;
    int notebookUsn;
    long lastUseTime;
    /**
     * The server usn up to which pull has stored changes. A value of 0 makes the next pull fetch
     * everything.
     */
    int lastSyncUsn;

    public long getLocalUserId() {
        return localUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getDefaultEditor() {
        return defaultEditor;
    }

    public void setDefaultEditor(int defaultEditor) {
        this.defaultEditor = defaultEditor;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public int getLastSyncUsn() {
        return lastSyncUsn;
    }

    public void setLastSyncUsn(int lastSyncUsn) {
        this.lastSyncUsn = lastSyncUsn;
    }
}
