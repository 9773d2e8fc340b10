/*
 * Sets up the editing screen for one note. It needs a signed-in account, loads the note by local
 * id or builds a new one, and stacks the editor and settings fragments in one container, showing
 * one at a time. The fragments read the account and note through the package-private getters.
 * Saving starts in the editor: the menu asks the page for its content, and the answer reaches
 * save. save applies the settings, stores the note, attaches the images added while editing and
 * opens the preview.
 */
package org.branerix.leamonax.ui.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.ui.MainActivity;
import org.branerix.leamonax.ui.NotePreviewActivity;
import org.branerix.leamonax.ui.SignInActivity;
import org.branerix.leamonax.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a note (extra ext_note_local_id) or a new one, also from text shared by another app.
 * Holds the editor and the note's settings; saving stores the note locally, dirty.
 */
public class NoteEditActivity extends Activity {

    private Account mAccount;
    private Note mNote;
    private final List<NoteFile> mNewFiles = new ArrayList<>();
    EditorFragment mEditorFragment;
    SettingFragment mSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = AccountService.getCurrent();
        // With no signed-in account, sign-in opens and this screen closes before mNote or the
        // fragments are set up.
        if (mAccount == null) {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
            return;
        }
        // -1 stands for a missing extra and means a new note.
        long localId = getIntent().getLongExtra(MainActivity.EXT_NOTE_LOCAL_ID, -1);
        mNote = localId == -1 ? newNote() : NoteService.getNote(localId);
        setContentView(R.layout.activity_edit);
        // After recreation the fragment manager restores both fragments by tag, so they are looked
        // up first and not added twice.
        mEditorFragment = (EditorFragment) getFragmentManager().findFragmentByTag("editor");
        mSettingFragment = (SettingFragment) getFragmentManager().findFragmentByTag("setting");
        // Both fragments are created together, so a missing editor means a first start.
        if (mEditorFragment == null) {
            mEditorFragment = new EditorFragment();
            mSettingFragment = new SettingFragment();
            // The settings fragment is added hidden, so the editor shows first.
            getFragmentManager().beginTransaction()
                    .add(R.id.container, mEditorFragment, "editor")
                    .add(R.id.container, mSettingFragment, "setting")
                    .hide(mSettingFragment)
                    .commit();
        }
    }

    /** A new note in the account's first notebook, with its default editor and any shared text. */
    private Note newNote() {
        Note note = new Note();
        note.setIsMarkDown(mAccount.getDefaultEditor() == Account.EDITOR_MARKDOWN);
        List<Notebook> notebooks = NoteService.getNotebooks(mAccount);
        // With no notebooks, the new note keeps no notebook id.
        if (!notebooks.isEmpty()) {
            note.setNoteBookId(notebooks.get(0).getNotebookId());
        }
        note.setTitle("");
        note.setContent("");
        Intent intent = getIntent();
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            String subject = ShareUtils.getSubject(intent);
            String body = ShareUtils.getBody(intent);
            note.setTitle(subject == null ? "" : subject);
            if (body != null) {
                // For rich text the shared body is HTML-escaped and newlines become <br>, e.g.
                // "a<b\nc" gives "<p>a&lt;b<br>c</p>"; Markdown notes take the body unchanged.
                note.setContent(note.isMarkDown() ? body : "<p>" + TextUtils.htmlEncode(body).replace("\n", "<br>") + "</p>");
            }
        }
        return note;
    }

    Account getAccount() {
        return mAccount;
    }

    Note getNote() {
        return mNote;
    }

    /** An image inserted into the page, kept once the note is saved. */
    void addFile(NoteFile file) {
        mNewFiles.add(file);
    }

    /** Stores the page's title and content with the settings, then shows the note. */
    void save(String title, String content) {
        mNote.setTitle(title);
        mNote.setContent(content);
        // Settings are applied after the page's content, so the stored note has both.
        mSettingFragment.applyTo(mNote);
        NoteService.saveLocal(mAccount, mNote);
        // The files are stored only after the note is saved, and each takes the note's id from
        // getId.
        for (NoteFile file : mNewFiles) {
            file.setNoteId(mNote.getId());
            file.save();
        }
        mNewFiles.clear();
        startActivity(new Intent(this, NotePreviewActivity.class).putExtra(MainActivity.EXT_NOTE_LOCAL_ID, mNote.getId()));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // This only asks the page; the save itself runs when the page's answer reaches save
            // through EditorFragment.
            mEditorFragment.requestContent();
            return true;
        }
        if (item.getItemId() == R.id.action_setting) {
            // If settings are hidden, the editor is hidden and settings are shown; otherwise the
            // reverse.
            boolean showSettings = mSettingFragment.isHidden();
            getFragmentManager().beginTransaction()
                    .hide(showSettings ? mEditorFragment : mSettingFragment)
                    .show(showSettings ? mSettingFragment : mEditorFragment)
                    .commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
