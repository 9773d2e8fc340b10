/*
 * Binds the main screen: the drawer view goes into the activity's mNavigationView, and clicks on
 * the fab view go to clickedFab; unbind undoes both.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View fabClickView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mNavigationView = Utils.findRequiredView(source, R.id.drawer, "field 'mNavigationView'");
    fabClickView = Utils.findRequiredView(source, R.id.fab, "method 'clickedFab'");
    // The anonymous listener captures target, so removing it in unbind is what stops this view
    // from keeping the activity reachable.
    fabClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedFab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigationView = null;

    fabClickView.setOnClickListener(null);
    fabClickView = null;

    this.target = null;
  }
}
