/*
 * Reads and writes an account's notes, notebooks and tags in the local database, and syncs them
 * with the server. Every note write goes through store, which refreshes the preview fields, saves
 * the row, rebuilds the note's tag links and updates its full-text entry. Every removal goes
 * through delete. pull brings server changes in by usn pages and skips notes edited here.
 * saveLocal marks edits dirty, and push uploads images and the note, then marks it clean. The
 * network methods call the server synchronously and need a background thread.
 */
package org.branerix.leamonax.service;

import android.content.Context;
import android.text.Html;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import org.branerix.leamonax.database.AppDataBase;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Account_Table;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.NoteFile_Table;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Notebook_Table;
import org.branerix.leamonax.model.RelationshipOfNoteTag;
import org.branerix.leamonax.model.RelationshipOfNoteTag_Table;
import org.branerix.leamonax.model.SyncState;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.model.Tag_Table;
import org.branerix.leamonax.network.NoteApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.branerix.leamonax.network.NoteApi.Factory.check;

/**
 * Notes, notebooks and tags of an account: the local queries, saving, and the pull, push and
 * revert against the server.
 */
public class NoteService {

    /**
     * Page size requested from the server. A page holding exactly this many entries makes pull
     * request another.
     */
    static final int MAX_ENTRY = 20;

    /**
     * Cut length in characters for desc and noteAbstract.
     */
    private static final int DESC_LENGTH = 200;

    /** The account's notes that are neither trashed nor deleted. */
    private static Where<Note> visibleNotes(Account account) {
        return SQLite.select().from(Note.class)
                .where(Note_Table.userId.eq(account.getUserId()))
                .and(Note_Table.isTrash.eq(false))
                .and(Note_Table.isDeleted.eq(false));
    }

    public static List<Note> getNotes(Account account) {
        return visibleNotes(account).orderBy(Note_Table.updatedTime, false).queryList();
    }

    public static List<Note> getNotesInNotebook(Account account, String notebookId) {
        // notebookId is the server's notebook id, matched against Note's notebook column.
        return visibleNotes(account).and(Note_Table.notebookId.eq(notebookId)).orderBy(Note_Table.updatedTime, false).queryList();
    }

    public static List<Note> getNotesWithTag(Account account, Tag tag) {
        List<Long> ids = new ArrayList<>();
        // The links are not filtered by account here; visibleNotes limits the result to the
        // account's visible notes.
        for (RelationshipOfNoteTag relation : SQLite.select().from(RelationshipOfNoteTag.class)
                .where(RelationshipOfNoteTag_Table.tagLocalId.eq(tag.getId())).queryList()) {
            ids.add(relation.getNoteLocalId());
        }
        return visibleNotes(account).and(Note_Table.id.in(ids)).orderBy(Note_Table.updatedTime, false).queryList();
    }

    public static Note getNote(long localId) {
        return SQLite.select().from(Note.class).where(Note_Table.id.eq(localId)).querySingle();
    }

    public static List<Notebook> getNotebooks(Account account) {
        // Leaves out notebooks flagged as deleted on the server and lists the rest by ascending
        // seq.
        return SQLite.select().from(Notebook.class)
                .where(Notebook_Table.userId.eq(account.getUserId()))
                .and(Notebook_Table.isDeletedOnServer.eq(false))
                .orderBy(Notebook_Table.seq, true)
                .queryList();
    }

    public static Notebook getNotebook(Account account, String notebookId) {
        return SQLite.select().from(Notebook.class)
                .where(Notebook_Table.userId.eq(account.getUserId()))
                .and(Notebook_Table.notebookId.eq(notebookId))
                .querySingle();
    }

    public static List<Tag> getTags(Account account) {
        return SQLite.select().from(Tag.class)
                .where(Tag_Table.userId.eq(account.getUserId()))
                .orderBy(Tag_Table.text, true)
                .queryList();
    }

    /** The texts of the tags that the note carries. */
    public static List<String> getTagTexts(Note note) {
        List<String> texts = new ArrayList<>();
        // Example: " a, ,b " splits into " a", " " and "b ", which gives [a, b]. Null tags give an
        // empty list.
        if (note.getTags() != null) {
            for (String text : note.getTags().split(",")) {
                if (!text.trim().isEmpty()) {
                    texts.add(text.trim());
                }
            }
        }
        return texts;
    }

    /**
     * Pulls the notebooks and notes changed on the server since the account's usn. A note that
     * is dirty here keeps its local copy; deleted ones are removed.
     */
    public static void pull(Account account) throws IOException {
        NoteApi api = NoteApi.Factory.create(account.getHost());
        String token = account.getAccessToken();
        SyncState state = check(api.getSyncState(token));
        // If the server's usn is not ahead of the stored one, nothing has changed and no page is
        // fetched. For example, stored 30 and server 30 returns at once, while server 45 pages
        // from 30.
        if (state.getLastSyncUsn() <= account.getLastSyncUsn()) {
            return;
        }
        // The page cursor: the largest usn seen so far is sent as afterUsn for the next page.
        int afterUsn = account.getLastSyncUsn();
        List<Notebook> notebooks;
        do {
            notebooks = check(api.getSyncNotebooks(token, afterUsn, MAX_ENTRY)).getData();
            for (Notebook notebook : notebooks) {
                // Math.max keeps the cursor from moving back if a page is not sorted by usn.
                afterUsn = Math.max(afterUsn, notebook.getUsn());
                Notebook local = getNotebook(account, notebook.getNotebookId());
                if (notebook.isDeleted()) {
                    if (local != null) {
                        local.delete();
                    }
                    continue;
                }
                // Copying the local id makes save update the existing row; 0 makes it insert a new
                // one.
                notebook.setId(local != null ? local.getId() : 0);
                notebook.setUserId(account.getUserId());
                notebook.save();
            }
        } while (notebooks.size() == MAX_ENTRY);
        // Notes start again from the account's stored usn, not from where the notebook pages
        // ended.
        afterUsn = account.getLastSyncUsn();
        List<Note> notes;
        do {
            notes = check(api.getSyncNotes(token, afterUsn, MAX_ENTRY)).getData();
            for (Note note : notes) {
                afterUsn = Math.max(afterUsn, note.getUsn());
                Note local = SQLite.select().from(Note.class)
                        .where(Note_Table.userId.eq(account.getUserId()))
                        .and(Note_Table.noteId.eq(note.getNoteId()))
                        .querySingle();
                // A dirty local note keeps its edits, even when the server copy is marked deleted.
                if (local != null && local.isDirty()) {
                    continue;
                }
                if (note.isDeleted()) {
                    if (local != null) {
                        delete(local);
                    }
                    continue;
                }
                // null for a note that is new on this device lets save insert it, and the insert
                // then assigns the id.
                note.setId(local != null ? local.getId() : null);
                storeServerCopy(account, note);
            }
        } while (notes.size() == MAX_ENTRY);
        // The usn advances only after every page has succeeded. A failure part way leaves it
        // unchanged, so the next pull repeats from the old usn.
        account.setLastSyncUsn(state.getLastSyncUsn());
        // Writes the usn column for this account's row directly, by its local id.
        SQLite.update(Account.class).set(Account_Table.lastUsn.eq(state.getLastSyncUsn())).where(Account_Table.id.eq(account.getLocalUserId())).execute();
    }

    /** Saves the note as changed here: dirty, with its tags and index entry. */
    public static void saveLocal(Account account, Note note) {
        long now = System.currentTimeMillis();
        // A null id means the note has never been saved, so this save is its creation.
        if (note.getId() == null) {
            note.setCreatedTime(now);
        }
        note.setUserId(account.getUserId());
        note.setUpdatedTime(now);
        note.setIsDirty(true);
        // Dirty is set before store so the saved row is already marked for push.
        store(account, note);
    }

    /**
     * Uploads the note's new images, then adds or updates the note on the server. On success the
     * note takes the server's id and usn and is clean.
     */
    public static void push(Note note) throws IOException {
        // The account is found through the note's userId, which saveLocal and pull set before
        // storing.
        Account account = AccountService.getAccount(note.getUserId());
        NoteApi api = NoteApi.Factory.create(account.getHost());
        String content = note.getContent();
        for (NoteFile file : SQLite.select().from(NoteFile.class)
                .where(NoteFile_Table.noteLocalId.eq(note.getId())).queryList()) {
            // Images that already have a server id are not sent again, but their local URIs are
            // still replaced below.
            if (file.getServerId() == null) {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), new File(file.getLocalPath()));
                file.setServerId(check(api.upload(account.getAccessToken(), body)).getData());
                file.save();
            }
            content = content.replace(localUri(file), imageUrl(account, file.getServerId()));
        }
        Map<String, String> fields = new HashMap<>();
        // Null values become empty strings because the form fields take strings.
        fields.put("NotebookId", note.getNoteBookId() == null ? "" : note.getNoteBookId());
        fields.put("Title", note.getTitle() == null ? "" : note.getTitle());
        fields.put("Content", content);
        fields.put("Tags", note.getTags() == null ? "" : note.getTags());
        // Booleans are sent as "true" or "false".
        fields.put("IsMarkdown", String.valueOf(note.isMarkDown()));
        fields.put("IsBlog", String.valueOf(note.isPublicBlog()));
        Note remote;
        // A note without a server id is added. Otherwise it is updated with its id and the usn it
        // was last synced at.
        if (note.getNoteId() == null) {
            remote = check(api.addNote(account.getAccessToken(), fields)).getData();
        } else {
            fields.put("NoteId", note.getNoteId());
            fields.put("Usn", String.valueOf(note.getUsn()));
            remote = check(api.updateNote(account.getAccessToken(), fields)).getData();
        }
        // Reached only after every upload and the note call succeeded. A failure above leaves the
        // note dirty with its local image URIs.
        note.setNoteId(remote.getNoteId());
        note.setUsn(remote.getUsn());
        note.setContent(content);
        note.setIsDirty(false);
        store(account, note);
    }

    /** Replaces the note with the server's copy. */
    public static Note revert(Note note) throws IOException {
        Account account = AccountService.getAccount(note.getUserId());
        Note remote = check(NoteApi.Factory.create(account.getHost()).getNote(account.getAccessToken(), note.getNoteId())).getData();
        // Keeps the local row id, so the server copy overwrites this row instead of adding one,
        // and any local edits are lost.
        remote.setId(note.getId());
        storeServerCopy(account, remote);
        return remote;
    }

    /** Deletes the account's notes, notebooks, tags and images here, and its usn, so that the next pull fetches everything. */
    public static void clearData(Context context, Account account) {
        for (Note note : SQLite.select().from(Note.class).where(Note_Table.userId.eq(account.getUserId())).queryList()) {
            // Each note goes through delete, so its links, image rows and full-text entry go too.
            delete(note);
        }
        SQLite.delete(Notebook.class).where(Notebook_Table.userId.eq(account.getUserId())).execute();
        SQLite.delete(Tag.class).where(Tag_Table.userId.eq(account.getUserId())).execute();
        deleteRecursively(getImageDir(context, account));
        // 0 makes the next pull fetch every change.
        account.setLastSyncUsn(0);
        account.save();
    }

    /** Bytes of the account's local images. */
    public static long getImageSize(Context context, Account account) {
        long size = 0;
        // Only direct children are counted. listFiles returns null when the directory does not
        // exist, which gives 0.
        File[] files = getImageDir(context, account).listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    public static File getImageDir(Context context, Account account) {
        // One directory per user inside the app's private files.
        return new File(context.getFilesDir(), "images/" + account.getUserId());
    }

    /** How the note's content refers to a local image until it is uploaded. */
    public static String localUri(NoteFile file) {
        return "file://" + file.getLocalPath();
    }

    private static String imageUrl(Account account, String fileId) {
        return account.getHost() + "/api/file/getImage?fileId=" + fileId;
    }

    private static void storeServerCopy(Account account, Note note) {
        note.setUserId(account.getUserId());
        note.setIsDirty(false);
        store(account, note);
    }

    private static void store(Account account, Note note) {
        String text = toPlainText(note.getContent());
        // Example: 250 plain characters keep the first 200; shorter text is kept whole.
        note.setDesc(text.length() > DESC_LENGTH ? text.substring(0, DESC_LENGTH) : text);
        String content = note.getContent() == null ? "" : note.getContent();
        // The abstract cuts the raw content, markup included, and treats null as empty.
        note.setNoteAbstract(content.length() > DESC_LENGTH ? content.substring(0, DESC_LENGTH) : content);
        // Saving first gives a new note its id, which the links and the full-text entry below
        // need.
        note.save();
        // All links are dropped and rebuilt, so a text removed from the note loses its link while
        // the Tag row stays.
        SQLite.delete(RelationshipOfNoteTag.class).where(RelationshipOfNoteTag_Table.noteLocalId.eq(note.getId())).execute();
        for (String tagText : getTagTexts(note)) {
            Tag tag = SQLite.select().from(Tag.class)
                    .where(Tag_Table.userId.eq(account.getUserId()))
                    .and(Tag_Table.text.eq(tagText))
                    .querySingle();
            if (tag == null) {
                tag = new Tag(account.getUserId(), tagText);
                tag.save();
            }
            // A tag saved just above already has its id, filled in by the autoincrement callback.
            new RelationshipOfNoteTag(note.getId(), tag.getId(), account.getUserId()).save();
        }
        AppDataBase.updateFts(note);
    }

    private static void delete(Note note) {
        SQLite.delete(RelationshipOfNoteTag.class).where(RelationshipOfNoteTag_Table.noteLocalId.eq(note.getId())).execute();
        SQLite.delete(NoteFile.class).where(NoteFile_Table.noteLocalId.eq(note.getId())).execute();
        AppDataBase.deleteFts(note.getId());
        // The row goes last, after the links, file rows and index entry that refer to its id.
        note.delete();
    }

    public static String toPlainText(String content) {
        // Tags are replaced with spaces before entities are decoded. For example, <p>a</p><p>b</p>
        // becomes " a  b ", then "a b" once whitespace runs collapse and the ends are trimmed.
        return content == null ? "" : Html.fromHtml(content.replaceAll("<[^>]*>", " ").replaceAll("&nbsp;", " ")).toString().replaceAll("\\s+", " ").trim();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Children are deleted first because a directory must be empty before it can be deleted.
        // On a missing file, delete just returns false.
        file.delete();
    }
}
