/*
 * Binds the sign-in screen. Input fields, two progress bars, panels and an example text go into
 * the activity's fields, and four views route clicks to signIn, clickedSignUp, switchHost and
 * clickedForgotPassword. Three of those click views are also fields, with one lookup per id.
 * unbind clears all eleven fields and four listeners, and fails if called again.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  private View signInClickView;

  private View signUpClickView;

  private View customHostClickView;

  private View forgotPasswordClickView;

  @UiThread
  public SignInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmailEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    View view;
    // mSignInBtn is stored as a plain View with no type check. tv_custom_host below is cast to
    // TextView instead, so binding fails if the layout gives it another class.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'mSignInBtn' and method 'signIn'");
    target.mSignInBtn = view;
    signInClickView = view;
    signInClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'mSignUpBtn' and method 'clickedSignUp'");
    target.mSignUpBtn = view;
    signUpClickView = view;
    signUpClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_host, "field 'mCustomHostBtn' and method 'switchHost'");
    target.mCustomHostBtn = Utils.castView(view, R.id.tv_custom_host, "field 'mCustomHostBtn'", TextView.class);
    customHostClickView = view;
    customHostClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchHost();
      }
    });
    // et_custom_host is an EditText separate from the tv_custom_host view, which is the one that
    // calls switchHost.
    target.mHostEt = Utils.findRequiredViewAsType(source, R.id.et_custom_host, "field 'mHostEt'", EditText.class);
    target.mActionPanel = Utils.findRequiredView(source, R.id.ll_action, "field 'mActionPanel'");
    // Both progress bars are required; a layout missing either one makes the constructor throw
    // here, after the click listeners above are already attached.
    target.mSignInProgress = Utils.findRequiredViewAsType(source, R.id.progress_sign_in, "field 'mSignInProgress'", ProgressBar.class);
    target.mSignUpProgress = Utils.findRequiredViewAsType(source, R.id.progress_sign_up, "field 'mSignUpProgress'", ProgressBar.class);
    target.mSignUpPanel = Utils.findRequiredView(source, R.id.rl_sign_up, "field 'mSignUpPanel'");
    target.mExampleTv = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'mExampleTv'", TextView.class);
    // No field holds this view, so forgotPasswordClickView is the only reference unbind has to
    // detach its listener.
    forgotPasswordClickView = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'clickedForgotPassword'");
    forgotPasswordClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check catches a second unbind; without it the call would fail at the first null
    // click view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEt = null;
    target.mPasswordEt = null;
    target.mSignInBtn = null;
    target.mSignUpBtn = null;
    target.mCustomHostBtn = null;
    target.mHostEt = null;
    target.mActionPanel = null;
    target.mSignInProgress = null;
    target.mSignUpProgress = null;
    target.mSignUpPanel = null;
    target.mExampleTv = null;

    signInClickView.setOnClickListener(null);
    signInClickView = null;

    signUpClickView.setOnClickListener(null);
    signUpClickView = null;

    customHostClickView.setOnClickListener(null);
    customHostClickView = null;

    forgotPasswordClickView.setOnClickListener(null);
    forgotPasswordClickView = null;

    this.target = null;
  }
}
