/*
 * Looks up big_image as a BigImageView, stores it in the activity's mBigImageView, and clears it
 * again in unbind. No click handlers are attached, so only the target field refers to the
 * activity.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.piasy.biv.view.BigImageView;

import org.branerix.leamonax.R;

public class PictureViewerActivity_ViewBinding<T extends PictureViewerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PictureViewerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBigImageView = Utils.findRequiredViewAsType(source, R.id.big_image, "field 'mBigImageView'", BigImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBigImageView = null;

    this.target = null;
  }
}
