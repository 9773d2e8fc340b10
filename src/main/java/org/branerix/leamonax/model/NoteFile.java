package org.branerix.leamonax.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * An image kept for a note: noteId is the note's local id, localId names the file, serverId is
 * set once it is uploaded.
 */
public class NoteFile extends BaseModel {

    long noteId;
    String mServerId;
    String mLocalId;
    String mLocalPath;
    boolean mIsAttach;

    public long getNoteId() {
        return noteId;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setServerId(String serverId) {
        mServerId = serverId;
    }

    public void setLocalId(String localId) {
        mLocalId = localId;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }
}
