/*
 * Drives SignInActivity against the Support server. open builds the screen, switches to the custom
 * host field and fills in host, email and password, so each test only taps a button. The tests
 * check the stored current account after sign-in or sign-up, the messages for refused and empty
 * input, and the host toggle with the forgot password link.
 */
package org.branerix.leamonax.ui;

import android.content.Intent;
import android.view.View;

import org.branerix.leamonax.Support;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignInActivityTest extends Support {

    private SignInActivity open(String email, String password) {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        // Reveals the host field. Without this, requests would go to the built-in default host
        // instead of this test's server.
        click(activity.mCustomHostBtn);
        activity.mHostEt.setText(host);
        activity.mEmailEt.setText(email);
        activity.mPasswordEt.setText(password);
        return activity;
    }

    @Test
    public void signInSavesAccountPullsAndOpensMain() throws Exception {
        // The account is registered and given a remote note, then logged out, so the screen starts
        // with no current account.
        addRemoteNote(signIn("me@x.org"), "remote", "");
        AccountService.logout(AccountService.getCurrent());
        final SignInActivity activity = open("me@x.org", "secret1");
        click(activity.mSignInBtn);
        // Sign-in runs in the background. When it completes, the screen has started MainActivity,
        // saved the host with the account, pulled its notes and finished.
        waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Account account = AccountService.getCurrent();
        assertEquals(host, account.getHost());
        assertEquals("remote", NoteService.getNotes(account).get(0).getTitle());
    }

    @Test
    public void refusedOrEmptyInputStaysWithMessage() throws Exception {
        signIn("me@x.org");
        AccountService.logout(AccountService.getCurrent());
        final SignInActivity activity = open("me@x.org", "wrong-password");
        click(activity.mSignInBtn);
        // The progress bar hiding marks the end of the refused request.
        waitFor(() -> activity.mSignInProgress.getVisibility() == View.GONE);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        activity.mPasswordEt.setText("");
        // An empty field is caught before any request: a toast appears, the progress bar stays
        // hidden and no account is signed in.
        click(activity.mSignInBtn);
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.mSignInProgress.getVisibility());
        assertNull(AccountService.getCurrent());
    }

    @Test
    public void signUpRegistersThenSignsIn() throws Exception {
        final SignInActivity activity = open("new@x.org", "secret1");
        click(activity.mSignUpBtn);
        waitFor(() -> activity.isFinishing());
        assertEquals("new@x.org", AccountService.getCurrent().getEmail());
        // Registering and signing in leaves the new account with exactly one notebook.
        assertEquals(1, NoteService.getNotebooks(AccountService.getCurrent()).size());
    }

    @Test
    public void hostSwitchAndForgotPassword() {
        SignInActivity activity = open("a@x.org", "p");
        assertEquals(View.VISIBLE, activity.mExampleTv.getVisibility());
        click(activity.findViewById(org.branerix.leamonax.R.id.tv_forgot_password));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Forgot password opens the findPassword page of the entered host.
        assertEquals(host + "/findPassword", intent.getDataString());
        // A second tap hides the host field, and the link falls back to the default host.
        click(activity.mCustomHostBtn);
        assertEquals(View.GONE, activity.mHostEt.getVisibility());
        click(activity.findViewById(org.branerix.leamonax.R.id.tv_forgot_password));
        assertEquals("http://localhost:9000/findPassword", shadowOf(activity).getNextStartedActivity().getDataString());
        // With activity checking on, the view intent finds no handler. The screen then shows a
        // toast whose text is the intent's action.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity.findViewById(org.branerix.leamonax.R.id.tv_forgot_password));
        assertEquals(Intent.ACTION_VIEW, ShadowToast.getTextOfLatestToast());
    }
}
