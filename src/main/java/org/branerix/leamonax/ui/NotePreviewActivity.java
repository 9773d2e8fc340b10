/*
 * Displays one stored note, looked up by the local id that MainActivity passes as an extra, and
 * lets the user push or revert it while it has local changes. The note is reread from NoteService
 * on every resume, so edits made in NoteEditActivity show on return. push() and revert() run in
 * the background via NoteApplication.async and hand their outcome to Result, which redraws through
 * show().
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.branerix.leamonax.NoteApplication;
import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.ui.edit.NoteEditActivity;
import org.branerix.leamonax.utils.ShareUtils;
import org.branerix.leamonax.utils.ToastUtils;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;


import butterknife.ButterKnife;

/**
 * Shows a note (Markdown rendered). While the note is dirty it can be pushed or reverted.
 */
public class NotePreviewActivity extends Activity {

    View mActionContainer;
    View mRevertBtn;

    private Note mNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_preview);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // -1 stands in for a missing extra. If no note is found, the lookup returns null and the
        // screen closes.
        mNote = NoteService.getNote(getIntent().getLongExtra(MainActivity.EXT_NOTE_LOCAL_ID, -1));
        if (mNote == null) {
            finish();
            return;
        }
        show();
    }

    private void show() {
        ((TextView) findViewById(R.id.tv_title)).setText(mNote.getTitle());
        ((WebView) findViewById(R.id.web_preview)).loadDataWithBaseURL("file:///", toHtml(mNote), "text/html", "utf-8", null);
        // The push and revert actions appear only while the note has local changes.
        mActionContainer.setVisibility(mNote.isDirty() ? View.VISIBLE : View.GONE);
        // Revert needs a server copy, so it is disabled while the note has no server id.
        mRevertBtn.setEnabled(mNote.getNoteId() != null);
    }

    static String toHtml(Note note) {
        // Null content renders as an empty page. Content that is not Markdown is returned
        // unchanged as HTML.
        String content = note.getContent() == null ? "" : note.getContent();
        if (!note.isMarkDown()) {
            return content;
        }
        // Markdown is parsed with commonmark and rendered to HTML with default settings.
        return HtmlRenderer.builder().build().render(Parser.builder().build().parse(content));
    }

    public void push() {
        // mNote is copied to a final local so the background task works on the note shown at click
        // time, even if mNote is replaced before it runs.
        final Note note = mNote;
        NoteApplication.async(() -> {
            NoteService.push(note);
            // The pushed note object itself is handed to Result as the one to show.
            return note;
        }, new Result(R.string.pushed));
    }

    public void revert() {
        final Note note = mNote;
        NoteApplication.async(() -> {
            return NoteService.revert(note);
        }, new Result(R.string.reverted));
    }

    /** Hides the actions while the call runs, then shows the note as the server took or gave it, or the refusal. */
    private class Result implements NoteApplication.Callback<Note> {
        private final int mMessage;

        Result(int message) {
            mMessage = message;
            // This runs when Result is built, which is before async() is called. The actions are
            // therefore hidden while the call is in flight and cannot be clicked again.
            mActionContainer.setVisibility(View.GONE);
        }

        @Override
        public void onResult(Note note, Exception error) {
            if (isDestroyed()) {
                return;
            }
            if (error != null) {
                ToastUtils.show(NotePreviewActivity.this, error);
                // On failure the note is reread by local id, so the screen shows what is stored
                // now; show() brings the actions back if the note is still dirty.
                mNote = NoteService.getNote(mNote.getId());
            } else {
                ToastUtils.show(NotePreviewActivity.this, getString(mMessage));
                mNote = note;
            }
            show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            startActivity(new Intent(this, NoteEditActivity.class).putExtra(MainActivity.EXT_NOTE_LOCAL_ID, mNote.getId()));
            return true;
        }
        if (item.getItemId() == R.id.action_share) {
            startActivity(Intent.createChooser(ShareUtils.create(mNote.getTitle(), mNote.isMarkDown() ? mNote.getContent() : NoteService.toPlainText(mNote.getContent())), getString(R.string.share)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
