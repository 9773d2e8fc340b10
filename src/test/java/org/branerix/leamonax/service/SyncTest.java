/*
 * Checks NoteService.pull against the server Support starts for each test. The first test pulls
 * twice, then changes one note both locally and on the server, deletes another on the server, and
 * pulls again. It expects the local edit to survive and the deletion to be applied. The second
 * test adds more notes than fit in one page to prove that pull keeps requesting pages.
 */
package org.branerix.leamonax.service;

import org.branerix.leamonax.Support;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.network.NoteApi;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SyncTest extends Support {

    @Test
    public void pullKeepsDirtyNotesAndDropsDeletedOnes() throws Exception {
        Account account = signIn("me@x.org");
        Note first = addRemoteNote(account, "first", "work,home");
        Note second = addRemoteNote(account, "second", "");
        NoteService.pull(account);
        List<Note> notes = NoteService.getNotes(account);
        assertEquals(2, notes.size());
        // toPlainText drops tags and decodes entities, turning &nbsp; into a plain space.
        assertEquals("Line <two> & more", NoteService.toPlainText("<p>Line &lt;two&gt; &amp;&nbsp;more</p>"));
        // "work,home" on the first note yields two tags; the second note's empty tag string adds
        // none.
        assertEquals(2, NoteService.getTags(account).size());
        int usn = account.getLastSyncUsn();
        // A pull with nothing new on the server leaves lastSyncUsn unchanged.
        NoteService.pull(account);
        assertEquals(usn, account.getLastSyncUsn());

        // The order of getNotes is not relied on, so the position of "first" is chosen by its
        // title.
        Note local = NoteService.getNote(notes.get(notes.get(0).getTitle().equals("first") ? 0 : 1).getId());
        local.setContent("changed here");
        // saveLocal marks the note dirty, so the next pull must keep "changed here" rather than
        // take the server's "changed there".
        NoteService.saveLocal(account, local);
        Map<String, String> fields = new HashMap<>();
        fields.put("NoteId", first.getNoteId());
        fields.put("Usn", String.valueOf(first.getUsn()));
        fields.put("Content", "changed there");
        NoteApi.Factory.check(NoteApi.Factory.create(host).updateNote(account.getAccessToken(), fields));
        // The same map is reused, so the delete request for the second note also carries Content
        // "changed there".
        fields.put("NoteId", second.getNoteId());
        fields.put("Usn", String.valueOf(second.getUsn()));
        fields.put("IsDeleted", "true");
        NoteApi.Factory.check(NoteApi.Factory.create(host).updateNote(account.getAccessToken(), fields));
        // Renames the stored account through a separate object. pull is handed the older in-memory
        // account, and afterwards the new name must still be stored.
        Account elsewhere = AccountService.getAccount(account.getUserId());
        elsewhere.setUserName("renamed");
        elsewhere.save();
        NoteService.pull(account);
        assertEquals("renamed", AccountService.getAccount(account.getUserId()).getUserName());

        notes = NoteService.getNotes(account);
        // Only the first note remains, and it keeps its local content and dirty flag.
        assertEquals(1, notes.size());
        assertEquals("changed here", notes.get(0).getContent());
        assertTrue(notes.get(0).isDirty());
        // The server-side update and delete raised the server's usn, so this pull records a higher
        // value.
        assertTrue(account.getLastSyncUsn() > usn);
    }

    @Test
    public void pullFetchesEveryPage() throws Exception {
        Account account = signIn("me@x.org");
        // MAX_ENTRY + 2 notes overflow one page by two, so all of them arrive only if pull
        // requests a second page.
        for (int i = 0; i < NoteService.MAX_ENTRY + 2; i++) {
            addRemoteNote(account, "note " + i, "");
        }
        NoteService.pull(account);
        assertEquals(NoteService.MAX_ENTRY + 2, NoteService.getNotes(account).size());
    }
}
