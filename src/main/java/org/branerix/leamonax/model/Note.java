/*
 * Represents a note both as a row saved through DbFlow's BaseModel and as the object Gson fills
 * from the server's note answers. NoteService sets the local-only fields. desc and noteAbstract
 * are cut to 200 characters when stored, and isDirty marks edits that have not been pushed. Tags
 * holds the comma-separated texts that NoteService turns into Tag and RelationshipOfNoteTag rows.
 */
package org.branerix.leamonax.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A note. id is the local row id; noteId is the server's id, null until the note is pushed.
 * The server's answers fill the annotated fields.
 */
public class Note extends BaseModel {

    @SerializedName("NoteId")
    String noteId;
    /**
     * Server id of the notebook; NoteService selects a notebook's notes by this value.
     */
    @SerializedName("NotebookId")
    String noteBookId;
    @SerializedName("UserId")
    String userId;
    @SerializedName("Title")
    String title;
    @SerializedName("Content")
    String content;
    @SerializedName("IsMarkdown")
    boolean isMarkDown;
    @SerializedName("IsTrash")
    boolean isTrash;
    @SerializedName("IsDeleted")
    boolean isDeleted;
    @SerializedName("IsBlog")
    boolean isPublicBlog;
    /**
     * Server update sequence number. push sends it with an update, and pull pages forward by the
     * largest one it has seen.
     */
    @SerializedName("Usn")
    int usn;
    /**
     * Boxed so that null can mean not saved yet. saveLocal sets the created time only in that
     * case, and pull passes null for a note that is new on this device.
     */
    Long id;
    /**
     * Plain-text preview built by NoteService.toPlainText, at most 200 characters.
     */
    String desc;
    /**
     * Prefix of the raw content with its markup kept, at most 200 characters.
     */
    String noteAbstract;
    /**
     * True from saveLocal until a successful push. pull skips a note that is dirty here, so local
     * edits are not overwritten.
     */
    boolean isDirty;
    boolean isUploading;
    /**
     * saveLocal fills this and updatedTime with System.currentTimeMillis.
     */
    @SerializedName("CreatedTime")
    long createdTime;
    @SerializedName("UpdatedTime")
    long updatedTime;
    @SerializedName("PublicTime")
    long publicTime;
    @SerializedName("Tags")
    String tags;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getNoteBookId() {
        return noteBookId;
    }

    public void setNoteBookId(String noteBookId) {
        this.noteBookId = noteBookId;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isMarkDown() {
        return isMarkDown;
    }

    public void setIsMarkDown(boolean isMarkDown) {
        this.isMarkDown = isMarkDown;
    }

    public boolean isTrash() {
        return isTrash;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isPublicBlog() {
        return isPublicBlog;
    }

    public void setIsPublicBlog(boolean isPublicBlog) {
        this.isPublicBlog = isPublicBlog;
    }

    public int getUsn() {
        return usn;
    }

    public void setUsn(int usn) {
        this.usn = usn;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNoteAbstract(String noteAbstract) {
        this.noteAbstract = noteAbstract;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setIsDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
