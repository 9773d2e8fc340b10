/*
 * Checks the app's database in two ways. The first test saves every model through DBFlow on a
 * fresh database and reads each one back. The second writes a version 1 database file with raw SQL
 * and then lets the app open it, which runs the upgrades. query and count send raw SQL to the same
 * database that holds the Note table, so both tests read what the app's own schema and migrations
 * produced.
 */
package org.branerix.leamonax.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.RelationshipOfNoteTag;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.service.AccountService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The query takes no bound arguments, so the SQL must contain no placeholders. The caller owns
     * the returned cursor and must close it.
     */
    private static Cursor query(String sql) {
        return FlowManager.getDatabaseForTable(Note.class).getWritableDatabase().rawQuery(sql, null);
    }

    /**
     * Reads only the first column of the first row. It therefore serves both COUNT(*) queries and
     * single-value selects such as lastUsn, and it expects the query to return at least one row.
     */
    private static int count(String sql) {
        Cursor cursor = query(sql);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void newDatabaseStoresEveryModel() {
        Account account = new Account();
        account.setEmail("a@b.c");
        account.setLastSyncUsn(7);
        account.save();
        Note note = new Note();
        note.setTitle("title");
        note.setIsDirty(true);
        note.save();
        new Notebook().save();
        new Tag("u", "text").save();
        // Links the note to tag local id 2; the later read-back expects getTagLocalId to be 2.
        new RelationshipOfNoteTag(note.getId(), 2, "u").save();
        NoteFile file = new NoteFile();
        file.setLocalId("f");
        file.setNoteId(note.getId());
        file.save();
        // Saving the same NoteFile again after setting its server id must update the row rather
        // than add one. The test later expects a single NoteFile row holding "s".
        file.setServerId("s");
        file.save();

        Account readAccount = SQLite.select().from(Account.class).querySingle();
        assertEquals("a@b.c", readAccount.getEmail());
        assertEquals(7, readAccount.getLastSyncUsn());
        Note readNote = SQLite.select().from(Note.class).querySingle();
        assertEquals("title", readNote.getTitle());
        assertTrue(readNote.isDirty());
        // The loaded note gets a different id and is inserted through the adapter's compiled
        // insert statement. The number of rows titled "title" should therefore go from 1 to 2.
        readNote.setId(9L);
        Note_Table table = new Note_Table(null, null);
        DatabaseStatement statement = FlowManager.getDatabaseForTable(Note.class).getWritableDatabase()
                .compileStatement(table.getCompiledStatementQuery());
        table.bindToStatement(statement, readNote);
        statement.executeInsert();
        assertEquals(2, count("SELECT COUNT(*) FROM Note WHERE title = 'title'"));
        assertEquals(1, SQLite.selectCountOf().from(Notebook.class).count());
        assertEquals("text", SQLite.select().from(Tag.class).querySingle().getText());
        assertEquals(2, SQLite.select().from(RelationshipOfNoteTag.class).querySingle().getTagLocalId());
        assertEquals("s", SQLite.select().from(NoteFile.class).querySingle().getServerId());
        assertEquals(1, SQLite.selectCountOf().from(NoteFile.class).count());
        // A database created from scratch reports version 5.
        assertEquals(5, FlowManager.getDatabaseForTable(Note.class).getDatabaseVersion());
    }

    @Test
    public void versionOneUpgradesKeepingData() {
        // Writes the file under the name the app's database uses before anything opens it. When
        // count next opens it through FlowManager, the version 1 file is upgraded.
        File path = RuntimeEnvironment.getApplication().getDatabasePath("leanote_db.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // The old Account table keeps separate noteUsn and notebookUsn counters instead of a
        // single lastUsn column.
        old.execSQL("CREATE TABLE Account(id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, userName TEXT, email TEXT,"
                + " verified INTEGER, avatar TEXT, token TEXT, defaultEditor INTEGER, host TEXT, noteUsn INTEGER, notebookUsn INTEGER)");
        // Note tags are stored as one comma-separated text column, which the upgrade must split
        // into rows.
        old.execSQL(new Note_Table(null, null).getCreationQuery());
        old.execSQL("INSERT INTO Account(userId, email, token, noteUsn, notebookUsn) VALUES ('u1', 'one@x', 't1', 9, 4)");
        old.execSQL("INSERT INTO Account(userId, email, token, noteUsn, notebookUsn) VALUES ('u2', 'two@x', 't2', 3, 5)");
        old.execSQL("INSERT INTO Note(userId, title, content, tags) VALUES ('u1', 'first', 'apple pie', 'a, b')");
        old.execSQL("INSERT INTO Note(userId, title, content, tags) VALUES ('u1', 'second', 'plum', 'b')");
        old.execSQL("INSERT INTO Note(userId, title, content, tags) VALUES ('u2', 'third', 'pear', 'a')");
        // Marking the file as version 1 makes opening it run every upgrade step from 1 up to the
        // current version.
        old.setVersion(1);
        old.close();

        // Tags are split per user and trimmed. u1 has a and b and u2 has a, giving 3 Tag rows. u1
        // has only one 'b' row even though two of its notes use that tag.
        assertEquals(3, count("SELECT COUNT(*) FROM Tag"));
        assertEquals(1, count("SELECT COUNT(*) FROM Tag WHERE userId = 'u1' AND text = 'b'"));
        // One link row per note-tag pair: first has 2, second 1 and third 1, for 4 in total. Two
        // of those links point at tag b.
        assertEquals(4, count("SELECT COUNT(*) FROM RelationshipOfNoteTag"));
        assertEquals(2, count("SELECT COUNT(*) FROM RelationshipOfNoteTag r JOIN Tag t ON r.tagLocalId = t.id WHERE t.text = 'b'"));
        // lastUsn takes the smaller of the two old counters. u1 had noteUsn 9 and notebookUsn 4,
        // so it gets 4; u2 had 3 and 5, so it gets 3.
        assertEquals(4, count("SELECT lastUsn FROM Account WHERE userId = 'u1'"));
        assertEquals(3, count("SELECT lastUsn FROM Account WHERE userId = 'u2'"));
        // After the upgrade the current account is u2's, the row inserted last.
        assertEquals("two@x", AccountService.getCurrent().getEmail());
        // The upgrade also fills the NoteFts full-text table from existing notes; 'apple' matches
        // only the first note's content.
        assertEquals(1, count("SELECT COUNT(*) FROM NoteFts WHERE NoteFts MATCH 'apple'"));
    }
}
