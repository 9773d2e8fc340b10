/*
 * Collects an email, password and optional custom server address, checks they are filled in, then
 * either signs in, or registers and then signs in, off the main thread before opening the main
 * screen. getHost gives the address to both the network work and the forgotten-password page. It
 * uses the typed host only while that field is visible. While run's background work is in flight,
 * setWaiting disables the buttons and swaps the pressed button for its spinner. run's callback
 * undoes this unless the activity has been destroyed.
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.branerix.leamonax.NoteApplication;
import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.utils.ToastUtils;


import butterknife.ButterKnife;

/**
 * Sign in or sign up with email and password, on the default host or a custom one.
 */
public class SignInActivity extends Activity {

    EditText mEmailEt;
    EditText mPasswordEt;
    View mSignInBtn;
    View mSignUpBtn;
    TextView mCustomHostBtn;
    EditText mHostEt;
    View mActionPanel;
    ProgressBar mSignInProgress;
    ProgressBar mSignUpProgress;
    View mSignUpPanel;
    TextView mExampleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // The example text is set once here; switchHost only shows or hides it.
        mExampleTv.setText(R.string.host_example);
    }

    private String getHost() {
        // The custom host counts only while its field is visible, so text left in it after
        // switching back to the default host is ignored.
        String host = mHostEt.getVisibility() == View.VISIBLE ? mHostEt.getText().toString().trim() : getString(R.string.default_host);
        // One trailing slash is removed so paths such as "/findPassword" can be appended without
        // doubling it, e.g. "srv/" becomes "srv"; "srv//" keeps one slash.
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** Whether every field that is in use is filled; says so when one is not. */
    private boolean checkInput() {
        // The email is trimmed but the password is not, so a password of only spaces passes this
        // check. The host test uses getHost, so an empty field fails only while the custom host is
        // in use.
        if (TextUtils.isEmpty(mEmailEt.getText().toString().trim()) || TextUtils.isEmpty(mPasswordEt.getText())
                || TextUtils.isEmpty(getHost())) {
            ToastUtils.show(this, getString(R.string.fill_all_fields));
            return false;
        }
        return true;
    }

    private void setWaiting(View button, ProgressBar progress, boolean waiting) {
        // Both action buttons are disabled, not just the pressed one, so a second request cannot
        // start while one is running.
        mActionPanel.setEnabled(!waiting);
        mSignInBtn.setEnabled(!waiting);
        mSignUpBtn.setEnabled(!waiting);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the spinner shows.
        button.setVisibility(waiting ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(waiting ? View.VISIBLE : View.GONE);
    }

    public void signIn() {
        if (checkInput()) {
            run(false);
        }
    }

    public void clickedSignUp() {
        if (checkInput()) {
            run(true);
        }
    }

    /** Registers first when asked to, then signs in, pulls the account's notes and opens the main screen. */
    private void run(final boolean register) {
        // All inputs are read here, before the task starts, so the background work needs no views.
        final String host = getHost();
        final String email = mEmailEt.getText().toString().trim();
        final String password = mPasswordEt.getText().toString();
        final View button = register ? mSignUpBtn : mSignInBtn;
        final ProgressBar progress = register ? mSignUpProgress : mSignInProgress;
        setWaiting(button, progress, true);
        // The first lambda does the network work and returns the account; its result or error is
        // handed to the second lambda.
        NoteApplication.async(() -> {
            if (register) {
                // Registration runs in the same task just before sign-in, so a new account is
                // signed in straight away.
                AccountService.register(host, email, password);
            }
            Account account = AccountService.signIn(host, email, password);
            // The account's notes are pulled before the main screen opens.
            NoteService.pull(account);
            return account;
        }, (account, error) -> {
            // The task can finish after this screen is gone; the views and navigation below are
            // then left alone.
            if (isDestroyed()) {
                return;
            }
            setWaiting(button, progress, false);
            if (error != null) {
                ToastUtils.show(SignInActivity.this, error);
                return;
            }
            // NEW_TASK with CLEAR_TASK removes this screen and everything below it from the back
            // stack, so Back from the main screen does not return to sign-in.
            startActivity(new Intent(SignInActivity.this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }

    public void switchHost() {
        // custom is true when the field is hidden now, meaning it is about to be shown; the button
        // text then offers the way back.
        boolean custom = mHostEt.getVisibility() != View.VISIBLE;
        mHostEt.setVisibility(custom ? View.VISIBLE : View.GONE);
        mExampleTv.setVisibility(custom ? View.VISIBLE : View.GONE);
        mCustomHostBtn.setText(custom ? R.string.use_default_host : R.string.use_custom_host);
    }

    public void clickedForgotPassword() {
        try {
            // Host "srv" opens "srv/findPassword" in whatever app handles the URI; if no app can,
            // the exception is shown as a toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getHost() + "/findPassword")));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(this, e);
        }
    }
}
