/*
 * Binds SettingFragment's public switch, tag field and notebook label into its fields, and sends
 * clicks on the notebook row to selectNotebook. Every view is required, so a missing id fails
 * binding. unbind clears the fields and the row's listener, and a second call throws.
 */
package org.branerix.leamonax.ui.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * The notebook row is wired only for clicks; it is kept here so unbind can detach its listener.
   */
  private View notebookClickView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPublicSw = Utils.findRequiredViewAsType(source, R.id.sw_public, "field 'mPublicSw'", Switch.class);
    target.mTagEt = Utils.findRequiredViewAsType(source, R.id.et_tags, "field 'mTagEt'", MultiAutoCompleteTextView.class);
    target.mNotebookTv = Utils.findRequiredViewAsType(source, R.id.tv_notebook, "field 'mNotebookTv'", TextView.class);
    View view;
    // The clickable row is ll_notebook, not the tv_notebook label inside it, so the label binding
    // and the click target are separate.
    view = Utils.findRequiredView(source, R.id.ll_notebook, "method 'selectNotebook'");
    notebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNotebook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The constructor always sets notebookClickView, so after this guard it can be used without a
    // null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPublicSw = null;
    target.mTagEt = null;
    target.mNotebookTv = null;

    notebookClickView.setOnClickListener(null);
    notebookClickView = null;

    this.target = null;
  }
}
