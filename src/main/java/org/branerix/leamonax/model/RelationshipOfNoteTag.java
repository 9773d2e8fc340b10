/*
 * Rows of a join table between notes and tags. NoteService.store deletes a note's links and
 * creates one per tag text on each save, and getNotesWithTag reads them by tagLocalId.
 */
package org.branerix.leamonax.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Pairs a note with a tag, both by local id.
 */
public class RelationshipOfNoteTag extends BaseModel {

    long id;
    long noteLocalId;
    long tagLocalId;
    String userId;

    /**
     * No-argument constructor for the adapter to create instances when loading rows.
     */
    public RelationshipOfNoteTag() {
    }

    public RelationshipOfNoteTag(long noteLocalId, long tagLocalId, String userId) {
        this.noteLocalId = noteLocalId;
        this.tagLocalId = tagLocalId;
        this.userId = userId;
    }

    public long getNoteLocalId() {
        return noteLocalId;
    }

    public long getTagLocalId() {
        return tagLocalId;
    }
}
