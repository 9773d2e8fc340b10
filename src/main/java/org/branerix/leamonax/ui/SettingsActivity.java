/*
 * Shows and changes the signed-in account's settings. The account is read once in onCreate and
 * kept in mAccount. Each change either saves locally at once (editor choice, clearing data) or
 * runs a server call in the background through runAndRefresh, which reports the outcome in a toast
 * and then redraws every field with refresh(). Logout instead restarts the task at the main screen
 * or at sign-in, depending on whether another account remains.
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.branerix.leamonax.NoteApplication;
import org.branerix.leamonax.R;
import org.branerix.leamonax.database.AppDataBase;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.utils.FileUtils;
import org.branerix.leamonax.utils.ToastUtils;

import java.io.File;
import java.util.concurrent.Callable;

import butterknife.ButterKnife;

/**
 * The current account's settings: editor, avatar, user name, password, log out, local data and
 * the search index.
 */
public class SettingsActivity extends Activity {

    /**
     * Request code that ties the image picker's result back to onActivityResult.
     */
    private static final int REQ_AVATAR = 1;

    TextView mEditorTv;
    TextView mImageSizeTv;
    ImageView mAvatarIv;
    TextView mUserNameTv;
    TextView mEmailTv;
    TextView mHostTv;
    View mClearDataView;
    View mFtsRebuildLayout;

    /**
     * Stays the account that was current when the screen opened, even if the current account
     * changes later.
     */
    private Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        mAccount = AccountService.getCurrent();
        refresh();
    }

    private void refresh() {
        // No avatar (null) shows the placeholder.
        Picasso.with(this).load(TextUtils.isEmpty(mAccount.getAvatar()) ? null : mAccount.getAvatar()).placeholder(R.drawable.ic_avatar).into(mAvatarIv);
        mUserNameTv.setText(mAccount.getUserName());
        mEmailTv.setText(mAccount.getEmail());
        mHostTv.setText(mAccount.getHost());
        // Any editor value other than Markdown is shown as rich text.
        mEditorTv.setText(mAccount.getDefaultEditor() == Account.EDITOR_MARKDOWN ? R.string.markdown : R.string.rich_text);
        // Formatter turns the byte count into a readable size, for example 1536 bytes as about 1.5
        // kB.
        mImageSizeTv.setText(Formatter.formatFileSize(this, NoteService.getImageSize(this, mAccount)));
    }

    /** Runs server work and then refreshes the screen, or shows the server's message. */
    private void runAndRefresh(Callable<Void> work) {
        NoteApplication.async(work, (result, error) -> {
            if (isDestroyed()) {
                return;
            }
            // The screen is redrawn after failures too, so the fields show the account as it
            // stands after the call.
            ToastUtils.show(SettingsActivity.this, error != null ? error.getMessage() : getString(R.string.saved));
            refresh();
        });
    }

    public void selectEditor() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.default_editor)
                .setSingleChoiceItems(new CharSequence[]{getString(R.string.rich_text), getString(R.string.markdown)},
                        mAccount.getDefaultEditor(), (dialog, which) -> {
                            // The chosen row index is saved as the editor value, and the saved
                            // value marks the checked row. The code therefore relies on the editor
                            // values matching the row order: rich text first, Markdown second.
                            mAccount.setDefaultEditor(which);
                            mAccount.save();
                            refresh();
                            dialog.dismiss();
                        })
                .show();
    }

    public void clickedAvatar() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_AVATAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and a result without a content URI.
        if (requestCode != REQ_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        runAndRefresh(() -> {
            // The picked content is copied into a fixed cache file in the background before the
            // upload, so each new pick overwrites the previous copy.
            File image = new File(getCacheDir(), "avatar");
            FileUtils.copy(getContentResolver().openInputStream(data.getData()), image);
            AccountService.updateAvatar(mAccount, image);
            return null;
        });
    }

    private EditText newInput(int hint, boolean password) {
        EditText input = new EditText(this);
        input.setHint(hint);
        if (password) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        return input;
    }

    public void clickedUserName() {
        final EditText input = newInput(R.string.user_name, false);
        input.setText(mAccount.getUserName());
        new AlertDialog.Builder(this)
                .setTitle(R.string.user_name)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Surrounding spaces are trimmed from the name, while the passwords below are
                    // sent exactly as typed.
                    final String userName = input.getText().toString().trim();
                    runAndRefresh(() -> {
                        AccountService.updateUserName(mAccount, userName);
                        return null;
                    });
                })
                .show();
    }

    public void clickedPassword() {
        final EditText oldInput = newInput(R.string.old_password, true);
        final EditText newInput = newInput(R.string.new_password, true);
        LinearLayout inputs = new LinearLayout(this);
        inputs.setOrientation(LinearLayout.VERTICAL);
        inputs.addView(oldInput);
        inputs.addView(newInput);
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_password)
                .setView(inputs)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Both values are read on the UI thread before the task starts, so the
                    // background work never touches the views.
                    final String oldPassword = oldInput.getText().toString();
                    final String password = newInput.getText().toString();
                    runAndRefresh(() -> {
                        AccountService.updatePassword(mAccount, oldPassword, password);
                        return null;
                    });
                })
                .show();
    }

    /** Logs out, then opens the next signed-in account or sign-in. */
    public void clickedLogout() {
        NoteApplication.async(() -> {
            AccountService.logout(mAccount);
            return null;
        }, (result, error) -> {
            if (error != null) {
                ToastUtils.show(SettingsActivity.this, error);
            }
            // After logout, AccountService.getCurrent() decides the next screen: if another
            // signed-in account remains, the main screen opens; if none remains, sign-in opens.
            Class<?> next = AccountService.getCurrent() == null ? SignInActivity.class : MainActivity.class;
            // The new-task and clear-task flags drop every screen behind it, so Back cannot return
            // to screens of the logged-out account.
            startActivity(new Intent(SettingsActivity.this, next)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }

    public void clickedClearData() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.clear_data_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // This runs on the UI thread before refresh(), so the image size shown
                    // afterwards reflects the cleared data.
                    NoteService.clearData(SettingsActivity.this, mAccount);
                    refresh();
                })
                .show();
    }

    public void rebuildIndex() {
        // The search index is rebuilt for this account's user id on the UI thread, and the value
        // it returns is formatted into the message.
        ToastUtils.show(this, getString(R.string.indexed, AppDataBase.rebuildFts(mAccount.getUserId())));
    }
}
