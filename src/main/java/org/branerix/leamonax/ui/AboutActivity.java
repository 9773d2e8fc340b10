/*
 * Shows the about screen: the installed version name, plus click handlers that open the project
 * page in a browser, start a mail to the feedback address and show a thanks dialog. A panel that
 * is visible only in debuggable builds offers a row that stores a throwaway note, so there are
 * local changes to test with.
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.utils.ToastUtils;

import java.util.List;
import java.util.UUID;

import butterknife.ButterKnife;

/**
 * Version, project page, feedback and thanks; in a debuggable app, a row that makes a random note.
 */
public class AboutActivity extends Activity {

    TextView mVersionTv;
    View mDebugPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        try {
            // The version comes from the installed package info. If the package lookup fails, the
            // label is blanked instead of letting the exception escape.
            mVersionTv.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            mVersionTv.setText("");
        }
        // FLAG_DEBUGGABLE is one bit in the flags mask, so it is tested with a bitwise AND.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        mDebugPanel.setVisibility(debuggable ? View.VISIBLE : View.GONE);
    }

    /** Makes a dirty note with a random title and text in the current account's default notebook. */
    public void clickedVersion() {
        Account account = AccountService.getCurrent();
        Note note = new Note();
        List<Notebook> notebooks = NoteService.getNotebooks(account);
        // With no notebooks the note keeps no notebook id; otherwise the first notebook returned
        // is used.
        if (!notebooks.isEmpty()) {
            note.setNoteBookId(notebooks.get(0).getNotebookId());
        }
        // The title is the first 8 characters of a random UUID, for example "3f2a9c1e". The
        // content wraps a second, full UUID in one paragraph tag.
        note.setTitle(UUID.randomUUID().toString().substring(0, 8));
        note.setContent("<p>" + UUID.randomUUID() + "</p>");
        // The note is stored locally only; no server call is made here.
        NoteService.saveLocal(account, note);
        ToastUtils.show(this, getString(R.string.random_note_created));
    }

    public void clickedGithub() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.github_url))));
    }

    public void clickedFeedback() {
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email))));
    }

    public void clickedThanks() {
        new AlertDialog.Builder(this).setTitle(R.string.thanks).setMessage(R.string.thanks_text).show();
    }
}
