/*
 * Holds the database constants the DbFlow configuration refers to, plus the raw SQL that keeps the
 * FTS4 table in step with Note rows. It also holds the migration steps that upgrade older
 * databases. A full-text row shares its docid with the note's local id, which is how updateFts,
 * deleteFts and rebuildFts find a note's entry. Every helper writes through the writable database
 * that holds the Note table.
 */
package org.branerix.leamonax.database;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;

/**
 * The app's database "leanote_db" (version 5, see AppDataBaseleanote_db_Database), its
 * migrations, and the full-text table of the notes' title and content.
 */
public class AppDataBase {

    public static final String NAME = "leanote_db";

    public static final int VERSION = 5;

    public static final String FTS_TABLE = "NoteFts";

    /**
     * Resolving the database through Note keeps the full-text table in the same database as the
     * rows it indexes.
     */
    private static DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(Note.class).getWritableDatabase();
    }

    /** Puts the note's current title and content into the full-text table. */
    public static void updateFts(Note note) {
        // INSERT OR REPLACE on docid means calling this twice for one note leaves one entry
        // holding the latest text. The note must already have its id, so it must have been saved
        // first.
        database().execSQL("INSERT OR REPLACE INTO " + FTS_TABLE + "(docid, title, content) VALUES (?,?,?)",
                new Object[]{note.getId(), note.getTitle(), note.getContent()});
    }

    public static void deleteFts(long noteLocalId) {
        // Deleting a docid that has no entry changes nothing.
        database().execSQL("DELETE FROM " + FTS_TABLE + " WHERE docid = ?", new Object[]{noteLocalId});
    }

    /** Indexes the user's notes anew and returns how many were indexed. */
    public static int rebuildFts(String userId) {
        DatabaseWrapper db = database();
        // Clears the entries of all the user's notes first, trashed and deleted ones included, so
        // the insert below cannot meet an existing docid.
        db.execSQL("DELETE FROM " + FTS_TABLE + " WHERE docid IN (SELECT id FROM Note WHERE userId = ?)", new Object[]{userId});
        // Only notes that are neither deleted nor trashed are put back, so the count can be
        // smaller than the user's number of Note rows.
        db.execSQL("INSERT INTO " + FTS_TABLE + "(docid, title, content) SELECT id, title, content FROM Note WHERE userId = ?"
                + " AND isDeleted = 0 AND isTrash = 0", new Object[]{userId});
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + FTS_TABLE + " WHERE docid IN (SELECT id FROM Note WHERE userId = ?)",
                new String[]{userId});
        try {
            // An empty cursor yields 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Version 2: each note's comma-separated tags become Tag rows (one per user and text) and
     * RelationshipOfNoteTag rows.
     */
    public static class UpdateTag extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // The query already skips notes whose tags are null or empty.
            Cursor notes = database.rawQuery("SELECT id, userId, tags FROM Note WHERE tags IS NOT NULL AND tags != ''", null);
            try {
                while (notes.moveToNext()) {
                    // Example: "work,,home " splits into "work", "" and "home ". After trimming,
                    // the empty piece is skipped and the texts are work and home.
                    for (String text : notes.getString(2).split(",")) {
                        text = text.trim();
                        if (text.isEmpty()) {
                            continue;
                        }
                        String userId = notes.getString(1);
                        // The lookup is per user, so the same text under two users becomes two Tag
                        // rows.
                        long tagId = findTag(database, userId, text);
                        if (tagId == -1) {
                            database.execSQL("INSERT INTO Tag(userId, text) VALUES (?,?)", new Object[]{userId, text});
                            // The id is read again after the insert because execSQL returns
                            // nothing.
                            tagId = findTag(database, userId, text);
                        }
                        database.execSQL("INSERT INTO RelationshipOfNoteTag(noteLocalId, tagLocalId, userId) VALUES (?,?,?)",
                                new Object[]{notes.getLong(0), tagId, userId});
                    }
                }
            } finally {
                notes.close();
            }
        }

        private static long findTag(DatabaseWrapper database, String userId, String text) {
            Cursor cursor = database.rawQuery("SELECT id FROM Tag WHERE userId IS ? AND text = ?", new String[]{userId, text});
            try {
                // -1 tells the caller that no tag matched, and the caller then inserts one.
                return cursor.moveToFirst() ? cursor.getLong(0) : -1;
            } finally {
                cursor.close();
            }
        }
    }

    /** Version 3: Account.lastUsn. */
    public static class AddUsnColumn extends AlterTableMigration<Account> {
        public AddUsnColumn(Class<Account> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // addColumn records an ALTER TABLE that adds an INTEGER column to Account.
            addColumn(SQLiteType.INTEGER, "lastUsn");
        }
    }

    /** Version 3: the last synced usn is the smaller of the note and notebook usn, so nothing newer is skipped. */
    public static class UpdateUsn extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // Example: noteUsn 40 and notebookUsn 25 give lastUsn 25. A null usn counts as 0, so
            // an account with no notebook usn restarts from 0.
            database.execSQL("UPDATE Account SET lastUsn = MIN(IFNULL(noteUsn, 0), IFNULL(notebookUsn, 0))");
        }
    }

    /** Version 4: Account.lastUseTime. */
    public static class AddColLastUseTime extends AlterTableMigration<Account> {
        public AddColLastUseTime(Class<Account> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "lastUseTime");
        }
    }

    /** Version 4: existing accounts get a use time in the order they were added, so the newest is current. */
    public static class UpdateLastUseTime extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // The autoincrement id stands in for the time, so an account added later ranks as used
            // later. Rows that already have a nonzero time keep it.
            database.execSQL("UPDATE Account SET lastUseTime = id WHERE lastUseTime IS NULL OR lastUseTime = 0");
        }
    }

    /** Version 5: the full-text table, filled from Note. */
    public static class UpdateNoteContentToFTS extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // The fts4 table indexes title and content. Its implicit docid is the key that links
            // an entry to Note.id.
            database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS " + FTS_TABLE + " USING fts4(title, content)");
            // Copies every Note row, trashed and deleted ones included. rebuildFts later indexes
            // only visible notes.
            database.execSQL("INSERT INTO " + FTS_TABLE + "(docid, title, content) SELECT id, title, content FROM Note");
        }
    }
}
