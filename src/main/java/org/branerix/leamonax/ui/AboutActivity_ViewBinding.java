/*
 * Wires the about screen's layout to an AboutActivity. The constructor copies the version text and
 * the debug panel into the activity's fields, then makes four rows call the activity's click
 * methods; unbind reverses all of it. Every id must be present when the constructor runs, and
 * unbind may be called only once after it.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields. It is set to null at the end of unbind,
   * and that null is how a second unbind is detected.
   */
  protected T target;

  private View generateRandomNoteClickView;
  private View githubClickView;
  private View feedbackClickView;
  private View thanksClickView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
    target.mDebugPanel = Utils.findRequiredView(source, R.id.ll_debug, "field 'mDebugPanel'");
    // The ll_generate_random_note row calls clickedVersion. The quoted text only shows up in the
    // error thrown when the view is missing from the layout.
    generateRandomNoteClickView = Utils.findRequiredView(source, R.id.ll_generate_random_note, "method 'clickedVersion'");
    generateRandomNoteClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedVersion();
      }
    });
    githubClickView = Utils.findRequiredView(source, R.id.ll_github, "method 'clickedGithub'");
    githubClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedGithub();
      }
    });
    feedbackClickView = Utils.findRequiredView(source, R.id.ll_feedback, "method 'clickedFeedback'");
    feedbackClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedFeedback();
      }
    });
    thanksClickView = Utils.findRequiredView(source, R.id.thanks, "method 'clickedThanks'");
    thanksClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedThanks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and fails here, before it reaches the click views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVersionTv = null;
    target.mDebugPanel = null;

    generateRandomNoteClickView.setOnClickListener(null);
    generateRandomNoteClickView = null;

    githubClickView.setOnClickListener(null);
    githubClickView = null;

    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;

    thanksClickView.setOnClickListener(null);
    thanksClickView = null;

    this.target = null;
  }
}
