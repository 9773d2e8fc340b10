/*
 * Robolectric tests for NoteEditActivity and its EditorFragment. Each test signs in one account
 * and pulls its data, opens the activity from an Intent, and drives the editor through its
 * buttons, link dialog and callbacks. Results are read from two places: the last JavaScript the
 * editor's WebView evaluated, and the notes, files and tags that NoteService and DBFlow stored.
 * The helpers depend on call order: open must run before lastJs or save, since both use the editor
 * field that open sets.
 */
package org.branerix.leamonax.ui.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.Support;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.CompleteEvent;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.service.NoteService;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoteEditActivityTest extends Support {

    private Account me;
    private NoteEditActivity activity;
    private EditorFragment editor;

    @Before
    public void signInFirst() throws Exception {
        // Every test runs after this, and the asserts on notes, notebooks and tags all read the
        // data of this one account.
        me = signIn("me@x.org");
        NoteService.pull(me);
    }

    private void open(Intent intent) {
        // setup() takes the activity through creation and resume, so the fragment fields are
        // filled by the time mEditorFragment is read.
        activity = Robolectric.buildActivity(NoteEditActivity.class, intent).setup().get();
        editor = activity.mEditorFragment;
        // The event is posted only after setup, so anything the activity registered with EventBus
        // while it was created receives it.
        EventBus.getDefault().post(new CompleteEvent());
    }

    private String lastJs() {
        // The shadow keeps only the most recent evaluateJavascript string, so each assert checks
        // just the call made right before it.
        return shadowOf(editor.mWebView).getLastEvaluatedJavascript();
    }

    private Note save(String title, String content) {
        Map<String, String> page = new HashMap<>();
        page.put("title", title);
        page.put("content", content);
        // The map carries what the page would send back as title and content; the editor saves the
        // note from it.
        editor.onGetHtmlResponse(page);
        // This reads the first note listed for the account, which the tests take to be the one
        // just saved.
        return NoteService.getNotes(me).get(0);
    }

    @Test
    public void newRichNoteIsEditedAndSavedDirtyWithSettings() {
        open(new Intent());
        // A plain Intent gives an empty title and body; the last argument is false for a rich-text
        // note and true in the markdown test.
        assertEquals("editor.setContent(\"\",\"\",false)", lastJs());
        View[] buttons = {editor.mBoldBtn, editor.mItalicBtn, editor.mQuoteBtn, editor.mHeadingBtn,
                editor.mOrderListBtn, editor.mUnorderListBtn};
        // calls[i] pairs by index with buttons[i], so both arrays must keep the same length and
        // order.
        String[] calls = {"bold", "italic", "quote", "heading", "orderedList", "unorderedList"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals("editor." + calls[i] + "()", lastJs());
        }
        // Only italic is reported, so italic becomes checked and bold stays unchecked.
        editor.onSelectionStyleChanged(Collections.singletonMap("italic", true));
        assertTrue(editor.mItalicBtn.isChecked());
        assertFalse(editor.mBoldBtn.isChecked());

        click(editor.mLinkBtn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's view holds the URL field at child 0 and the link text at child 1.
        LinearLayout inputs = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) inputs.getChildAt(0)).setText("http://a.org");
        ((EditText) inputs.getChildAt(1)).setText("A");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("editor.insertLink(\"http:\\/\\/a.org\",\"A\")", lastJs());

        SettingFragment settings = activity.mSettingFragment;
        settings.mPublicSw.setChecked(true);
        // "a, b,a" should be stored as "a,b": spaces are trimmed and the repeated a is dropped,
        // leaving two tags for the account.
        settings.mTagEt.setText("a, b,a");
        Note note = save("T", "<p>x</p>");
        assertEquals("T", note.getTitle());
        assertTrue(note.isDirty());
        assertTrue(note.isPublicBlog());
        assertEquals("a,b", note.getTags());
        assertEquals(NoteService.getNotebooks(me).get(0).getNotebookId(), note.getNoteBookId());
        assertEquals(2, NoteService.getTags(me).size());
        // Saving starts another activity that carries the note's local id under ext_note_local_id.
        assertEquals(note.getId().longValue(), shadowOf(activity).getNextStartedActivity().getLongExtra("ext_note_local_id", -1));
    }

    @Test
    public void markdownNoteHidesToolbarAndKeepsImages() throws Exception {
        // The default editor is saved before open so the new note starts in markdown mode.
        me.setDefaultEditor(Account.EDITOR_MARKDOWN);
        me.save();
        open(new Intent());
        assertEquals(View.GONE, editor.mToolContainer.getVisibility());
        assertEquals("editor.setContent(\"\",\"\",true)", lastJs());
        File picked = File.createTempFile("picked", ".png");
        // The picked file holds 3 bytes, and the length check below expects the stored file to
        // hold the same 3.
        new FileOutputStream(picked).write(new byte[]{1, 2, 3});
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(lastJs().startsWith("editor.insertImage(\"file:\\/\\/"));
        Note note = save("md", "# head");
        assertTrue(note.isMarkDown());
        NoteFile file = SQLite.select().from(NoteFile.class).querySingle();
        assertEquals(note.getId().longValue(), file.getNoteId());
        assertEquals(3, new File(file.getLocalPath()).length());
        editor.onMediaTapped("image", "file://x.png", null, "");
        assertEquals("file://x.png", shadowOf(activity).getNextStartedActivity().getStringExtra("ext_url"));
    }

    @Test
    public void sharedTextOpensNewNote() {
        open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, "Subject").putExtra(Intent.EXTRA_TEXT, "a < b"));
        // The shared text is wrapped in a paragraph with < escaped to &lt;, and the slash in </p>
        // is escaped inside the JavaScript string.
        assertEquals("editor.setContent(\"Subject\",\"<p>a &lt; b<\\/p>\",false)", lastJs());
        // An activity recreated once must still hold exactly two fragments, so a recreate that
        // added its fragments again would fail here.
        assertEquals(2, Robolectric.buildActivity(NoteEditActivity.class).setup().recreate().get().getFragmentManager().getFragments().size());
    }
}
