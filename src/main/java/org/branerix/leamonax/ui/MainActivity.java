package org.branerix.leamonax.ui;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import org.branerix.leamonax.NoteApplication;
import org.branerix.leamonax.R;
import org.branerix.leamonax.appwidget.NoteAppWidget;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.ui.edit.NoteEditActivity;
import org.branerix.leamonax.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * The current account's notes, newest first, with the drawer. Opens sign-in when no account is
 * signed in.
 */
public class MainActivity extends Activity {

    public static final String EXT_NOTE_LOCAL_ID = "ext_note_local_id";

    View mNavigationView;

    Navigation mNavigation;

    /** The picked notebook or tag whose notes show, or null for all notes. */
    Object mFilter;

    private final TextAdapter<Note> mNoteAdapter = new TextAdapter<Note>() {
        @Override
        protected String getTitle(Note note) {
            return TextUtils.isEmpty(note.getTitle()) ? getString(R.string.untitled) : note.getTitle();
        }

        @Override
        protected String getSubtitle(Note note) {
            return note.getDesc() == null ? "" : note.getDesc();
        }

        @Override
        protected void onClick(Note note) {
            startActivity(new Intent(MainActivity.this, NotePreviewActivity.class).putExtra(EXT_NOTE_LOCAL_ID, note.getId()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (signedOut()) {
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mNavigation = new Navigation(this);
        ButterKnife.bind(mNavigation, mNavigationView);
        RecyclerView noteList = (RecyclerView) findViewById(R.id.rv_note);
        noteList.setLayoutManager(new LinearLayoutManager(this));
        noteList.setAdapter(mNoteAdapter);
        reload();
        pull();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!signedOut()) {
            reload();
        }
    }

    /** Opens sign-in instead when no account is signed in; returns whether it did. */
    private boolean signedOut() {
        if (AccountService.getCurrent() != null) {
            return false;
        }
        startActivity(new Intent(this, SignInActivity.class));
        finish();
        return true;
    }

    /** Shows the current account in the drawer and its notes, and tells the widgets that they changed. */
    void reload() {
        mNavigation.refresh();
        showNotes(mFilter);
        AppWidgetManager widgets = AppWidgetManager.getInstance(this);
        widgets.notifyAppWidgetViewDataChanged(widgets.getAppWidgetIds(new ComponentName(this, NoteAppWidget.class)), R.id.words);
    }

    /** Shows the notes of the notebook or tag, or all notes for null, until another is picked. */
    void showNotes(Object filter) {
        Account account = AccountService.getCurrent();
        mFilter = filter;
        mNoteAdapter.setItems(filter instanceof Notebook ? NoteService.getNotesInNotebook(account, ((Notebook) filter).getNotebookId())
                : filter instanceof Tag ? NoteService.getNotesWithTag(account, (Tag) filter) : NoteService.getNotes(account));
    }

    /** Fetches what changed on the server, then shows it. */
    void pull() {
        final Account account = AccountService.getCurrent();
        NoteApplication.async(() -> {
            NoteService.pull(account);
            return null;
        }, (result, error) -> {
            if (isDestroyed()) {
                return;
            }
            if (error != null) {
                ToastUtils.show(MainActivity.this, error);
            }
            if (!signedOut()) {
                reload();
            }
        });
    }

    public void clickedFab() {
        startActivity(new Intent(this, NoteEditActivity.class));
    }
}
