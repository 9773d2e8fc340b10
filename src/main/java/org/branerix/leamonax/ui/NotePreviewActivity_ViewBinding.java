/*
 * Binds the note preview screen: the action container and the revert button become fields, and the
 * revert and save views forward clicks to revert and push.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class NotePreviewActivity_ViewBinding<T extends NotePreviewActivity> implements Unbinder {
  protected T target;

  private View revertClickView;

  private View saveClickView;

  @UiThread
  public NotePreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mActionContainer = Utils.findRequiredView(source, R.id.rl_action, "field 'mActionContainer'");
    View view;
    // tv_revert is both the mRevertBtn field and the click source for revert, so one lookup feeds
    // both. unbind clears it in both roles.
    view = Utils.findRequiredView(source, R.id.tv_revert, "field 'mRevertBtn' and method 'revert'");
    target.mRevertBtn = view;
    revertClickView = view;
    revertClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.revert();
      }
    });
    // tv_save calls push, and no field holds it, so saveClickView is this binding's only reference
    // for detaching the listener.
    saveClickView = Utils.findRequiredView(source, R.id.tv_save, "method 'push'");
    saveClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.push();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionContainer = null;
    target.mRevertBtn = null;

    revertClickView.setOnClickListener(null);
    revertClickView = null;

    saveClickView.setOnClickListener(null);
    saveClickView = null;

    this.target = null;
  }
}
