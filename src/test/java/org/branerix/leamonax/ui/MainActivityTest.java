/*
 * Drives MainActivity's note list, navigation drawer and menu rows against data pulled from the
 * server Support starts. Setup signs in a second account first, so that "me" is the current
 * account and the other account is available to switch to. "me" gets two live notes and one
 * trashed note, so its list should show two. titles reads an adapter's items through its own
 * getTitle. clickRow lays out a RecyclerView so its row holders exist before tapping. nextStarted
 * reports either the short class name of the started screen or the URL that was opened.
 */
package org.branerix.leamonax.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.branerix.leamonax.R;
import org.branerix.leamonax.Support;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.network.NoteApi;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends Support {

    private Account me;
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        // The other account is pulled first, so its note "theirs" is stored locally and appears
        // after switching accounts.
        Account other = signIn("other@x.org");
        addRemoteNote(other, "theirs", "");
        NoteService.pull(other);
        me = signIn("me@x.org");
        addRemoteNote(me, "old", "work");
        addRemoteNote(me, "new", "");
        Note trashed = addRemoteNote(me, "trashed", "");
        Map<String, String> fields = new HashMap<>();
        fields.put("NoteId", trashed.getNoteId());
        fields.put("Usn", String.valueOf(trashed.getUsn()));
        fields.put("IsTrash", "true");
        // Moves "trashed" to the trash on the server; the main list is expected to leave it out.
        NoteApi.Factory.check(NoteApi.Factory.create(host).updateNote(me.getAccessToken(), fields));
        // The list fills asynchronously after setup, so the test waits until exactly two titles
        // show.
        activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> titles(R.id.rv_note).size() == 2);
    }

    private List<String> titles(int list) {
        List<String> titles = new ArrayList<>();
        @SuppressWarnings("unchecked")
        TextAdapter<Object> adapter = (TextAdapter<Object>) ((RecyclerView) activity.findViewById(list)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getTitle(adapter.getItems().get(i)));
        }
        return titles;
    }

    private void clickRow(int list, int position) {
        RecyclerView view = (RecyclerView) activity.findViewById(list);
        // Without a measure and layout pass the RecyclerView has no row views and no holder to
        // click. A 1000 by 2000 frame gives room for the rows these tests tap.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Screens started by component yield a short name such as ".ui.SignInActivity". Links
        // opened by URL have no component, so their data string is returned instead.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    @Test
    public void listShowsOwnNotesNewestFirstAndOpensPreview() {
        // "new" was added after "old", so newest-first order puts it at row 0 and "old" at row 1.
        assertEquals(Arrays.asList("new", "old"), titles(R.id.rv_note));
        clickRow(R.id.rv_note, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotePreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The preview receives the note's local id under ext_note_local_id; -1 is only the
        // fallback if that extra is missing.
        assertEquals("old", NoteService.getNote(intent.getLongExtra("ext_note_local_id", -1)).getTitle());
    }

    @Test
    public void drawerFiltersByNotebookAndTag() {
        // "old" is the only tagged note, with tag "work". Moving it into the first notebook makes
        // filtering by that notebook yield just this note.
        Note old = NoteService.getNotesWithTag(me, NoteService.getTags(me).get(0)).get(0);
        old.setNoteBookId(NoteService.getNotebooks(me).get(0).getNotebookId());
        old.save();
        // Tapping the notebook row turns its triangle to the open state and shows the notebook
        // list.
        click(activity.findViewById(R.id.rl_notebook));
        assertTrue(activity.mNavigation.mNotebookTr.isOpen());
        assertEquals(View.VISIBLE, activity.mNavigation.mNotebookRv.getVisibility());
        clickRow(R.id.rv_notebook, 0);
        assertEquals(Collections.singletonList("old"), titles(R.id.rv_note));
        // Recent notes removes the filter and brings back both notes.
        click(activity.findViewById(R.id.rl_recent_notes));
        assertEquals(2, titles(R.id.rv_note).size());
        click(activity.findViewById(R.id.rl_tag));
        assertEquals(Collections.singletonList("work"), titles(R.id.rv_tag));
        clickRow(R.id.rv_tag, 0);
        // Choosing the tag is followed by reload before the check, after which only notes tagged
        // "work" show.
        activity.reload();
        assertEquals(Collections.singletonList("old"), titles(R.id.rv_note));
    }

    @Test
    public void accountListSwitchesAndAdds() throws Exception {
        assertEquals("me@x.org", activity.mNavigation.mEmailTv.getText().toString());
        click(activity.mNavigation.mAvatarIv);
        assertEquals(View.VISIBLE, activity.mNavigation.mAccountRv.getVisibility());
        // The account list shows the accounts other than the current one, followed by an "Add
        // account" row.
        assertEquals(Arrays.asList("other@x.org", "Add account"), titles(R.id.rv_account));
        clickRow(R.id.rv_account, 1);
        assertEquals(".ui.SignInActivity", nextStarted());
        // Picking the other account makes it current. Its notes load asynchronously until only
        // "theirs" shows, and the header email follows the switch.
        clickRow(R.id.rv_account, 0);
        assertEquals("other@x.org", AccountService.getCurrent().getEmail());
        waitFor(() -> titles(R.id.rv_note).equals(Collections.singletonList("theirs")));
        assertEquals("other@x.org", activity.mNavigation.mEmailTv.getText().toString());
    }

    @Test
    public void menuRowsOpenPagesAndScreens() {
        click(activity.findViewById(R.id.rl_blog));
        // Blog and explore open URLs built from the account's host; the blog address ends with the
        // user id.
        assertEquals(host + "/blog/" + me.getUserId(), nextStarted());
        click(activity.findViewById(R.id.rl_explore));
        assertEquals(host + "/explore", nextStarted());
        click(activity.findViewById(R.id.rl_settings));
        assertEquals(".ui.SettingsActivity", nextStarted());
        click(activity.findViewById(R.id.rl_about));
        assertEquals(".ui.AboutActivity", nextStarted());
        click(activity.findViewById(R.id.fab));
        assertEquals(".ui.edit.NoteEditActivity", nextStarted());
    }
}
