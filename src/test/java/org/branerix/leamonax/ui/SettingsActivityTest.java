/*
 * Tests SettingsActivity and AboutActivity with an account signed in on the Support server. dialog
 * returns the most recently shown dialog, and ok taps its positive button and lets the main thread
 * run. Each step therefore opens a row, fills in the dialog and confirms it. Changes that reach
 * the server finish in the background, so they are awaited with waitFor.
 */
package org.branerix.leamonax.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.branerix.leamonax.R;
import org.branerix.leamonax.Support;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends Support {

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok() {
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void editorUserNameAndPasswordChange() throws Exception {
        signIn("me@x.org");
        final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // A new account starts with the rich text editor. Item 1 in the editor dialog is Markdown,
        // and picking it updates both the label and the stored account.
        assertEquals("Rich text", activity.mEditorTv.getText().toString());
        click(activity.findViewById(R.id.ll_editor));
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("Markdown", activity.mEditorTv.getText().toString());
        assertEquals(Account.EDITOR_MARKDOWN, AccountService.getCurrent().getDefaultEditor());

        click(activity.findViewById(R.id.ll_user_name));
        ((EditText) shadowOf(dialog()).getView()).setText("writer");
        ok();
        waitFor(() -> activity.mUserNameTv.getText().toString().equals("writer"));

        click(activity.findViewById(R.id.ll_change_password));
        // The password dialog holds the old and new password fields, in that order.
        LinearLayout inputs = (LinearLayout) shadowOf(dialog()).getView();
        ((EditText) inputs.getChildAt(0)).setText("wrong1");
        ((EditText) inputs.getChildAt(1)).setText("secret2");
        ok();
        // With a wrong old password the change is refused with a toast; the second attempt uses
        // the real one.
        waitFor(() -> "Wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        click(activity.findViewById(R.id.ll_change_password));
        inputs = (LinearLayout) shadowOf(dialog()).getView();
        ((EditText) inputs.getChildAt(0)).setText("secret1");
        ((EditText) inputs.getChildAt(1)).setText("secret2");
        ok();
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        // Signing in with the new password proves the change reached the server and returns the
        // renamed user.
        assertEquals("writer", AccountService.signIn(host, "me@x.org", "secret2").getUserName());
    }

    @Test
    public void indexClearDataAndLogout() throws Exception {
        Account me = signIn("me@x.org");
        addRemoteNote(me, "one", "t");
        NoteService.pull(me);
        File image = new File(NoteService.getImageDir(RuntimeEnvironment.getApplication(), me), "i");
        image.getParentFile().mkdirs();
        new FileOutputStream(image).write(new byte[]{1, 2, 3});
        final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // The label sums the account's image directory: one 3-byte file shows as "3 B".
        assertEquals("3 B", activity.mImageSizeTv.getText().toString());
        click(activity.mFtsRebuildLayout);
        // Rebuilding the search index reports how many notes it indexed; exactly one was pulled.
        assertEquals("1 notes indexed", ShadowToast.getTextOfLatestToast());
        // After confirmation, clear data removes images, notes and tags and resets lastSyncUsn to
        // 0, while the account stays signed in.
        click(activity.mClearDataView);
        ok();
        assertEquals("0 B", activity.mImageSizeTv.getText().toString());
        assertTrue(NoteService.getNotes(me).isEmpty());
        assertTrue(NoteService.getTags(me).isEmpty());
        assertEquals(0, AccountService.getCurrent().getLastSyncUsn());
        click(activity.findViewById(R.id.ll_log_out));
        // Logout completes asynchronously, clears the current account and starts the sign-in
        // screen.
        waitFor(() -> activity.isFinishing());
        assertNull(AccountService.getCurrent());
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionDebugPanelAndLinks() throws Exception {
        Account me = signIn("me@x.org");
        NoteService.pull(me);
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("1.0", about.mVersionTv.getText().toString());
        assertEquals(View.GONE, about.mDebugPanel.getVisibility());
        // The debug panel shows only for a debuggable application. After setting the flag a new
        // AboutActivity is built, because the existing screen does not change.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals(View.VISIBLE, about.mDebugPanel.getVisibility());
        // The random note generator stores a dirty note in the account's first notebook.
        click(about.findViewById(R.id.ll_generate_random_note));
        assertTrue(NoteService.getNotes(me).get(0).isDirty());
        assertEquals(NoteService.getNotebooks(me).get(0).getNotebookId(), NoteService.getNotes(me).get(0).getNoteBookId());
        // Link rows start view intents for their addresses; the thanks row opens a dialog.
        click(about.findViewById(R.id.ll_github));
        assertEquals("https://github.com/branerix/leamonax", shadowOf(about).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.ll_feedback));
        assertEquals("mailto:feedback@branerix.org", shadowOf(about).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.thanks));
        assertTrue(dialog().isShowing());
    }
}
