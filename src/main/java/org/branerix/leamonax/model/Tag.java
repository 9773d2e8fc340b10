/*
 * Saved through DbFlow and mapped by Tag_Table. NoteService.store creates one when a note carries
 * a text the user has no Tag for yet.
 */
package org.branerix.leamonax.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One tag text of one user.
 */
public class Tag extends BaseModel {

    /**
     * 0 until saved; the insert's autoincrement value fills it.
     */
    long id;
    String userId;
    String text;

    public Tag() {
    }

    public Tag(String userId, String text) {
        this.userId = userId;
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
