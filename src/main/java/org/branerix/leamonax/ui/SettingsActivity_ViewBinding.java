/*
 * Binds the settings screen: six text and image views plus two clickable rows become fields on the
 * activity, and seven views forward clicks to its handlers. The ll_clear and ll_fts_rebuild rows
 * use one lookup for both roles; the other click views are held only here so unbind can detach
 * them. A missing id, or a typed field whose widget class differs, makes the constructor throw.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  private View clearDataClickView;

  private View ftsRebuildClickView;

  private View editorClickView;

  private View logoutClickView;

  private View avatarClickView;

  private View userNameClickView;

  private View passwordClickView;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEditorTv = Utils.findRequiredViewAsType(source, R.id.tv_editor, "field 'mEditorTv'", TextView.class);
    target.mImageSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'mImageSizeTv'", TextView.class);
    // iv_avatar is bound only as a field. Clicks that reach clickedAvatar come from the separate
    // rl_avatar view further down.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailTv'", TextView.class);
    target.mHostTv = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'mHostTv'", TextView.class);
    // Reused local for the ids that are both a field and a click source; it is reassigned before
    // each listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'mClearDataView' and method 'clickedClearData'");
    target.mClearDataView = view;
    clearDataClickView = view;
    clearDataClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedClearData();
      }
    });
    // mFtsRebuildLayout and ftsRebuildClickView are the same object, so hiding or disabling the
    // field also affects the view that calls rebuildIndex.
    view = Utils.findRequiredView(source, R.id.ll_fts_rebuild, "field 'mFtsRebuildLayout' and method 'rebuildIndex'");
    target.mFtsRebuildLayout = view;
    ftsRebuildClickView = view;
    ftsRebuildClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebuildIndex();
      }
    });
    // ll_editor has no field, so editorClickView is this binding's only reference to it. The same
    // holds for the logout, avatar, user name and password views.
    editorClickView = Utils.findRequiredView(source, R.id.ll_editor, "method 'selectEditor'");
    editorClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEditor();
      }
    });
    logoutClickView = Utils.findRequiredView(source, R.id.ll_log_out, "method 'clickedLogout'");
    logoutClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedLogout();
      }
    });
    avatarClickView = Utils.findRequiredView(source, R.id.rl_avatar, "method 'clickedAvatar'");
    avatarClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedAvatar();
      }
    });
    userNameClickView = Utils.findRequiredView(source, R.id.ll_user_name, "method 'clickedUserName'");
    userNameClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedUserName();
      }
    });
    passwordClickView = Utils.findRequiredView(source, R.id.ll_change_password, "method 'clickedPassword'");
    passwordClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditorTv = null;
    target.mImageSizeTv = null;
    target.mAvatarIv = null;
    target.mUserNameTv = null;
    target.mEmailTv = null;
    target.mHostTv = null;
    // These two fields point at the same views as clearDataClickView and ftsRebuildClickView.
    // Nulling them does not detach the listeners; the calls below do that.
    target.mClearDataView = null;
    target.mFtsRebuildLayout = null;

    clearDataClickView.setOnClickListener(null);
    clearDataClickView = null;

    ftsRebuildClickView.setOnClickListener(null);
    ftsRebuildClickView = null;

    editorClickView.setOnClickListener(null);
    editorClickView = null;

    logoutClickView.setOnClickListener(null);
    logoutClickView = null;

    avatarClickView.setOnClickListener(null);
    avatarClickView = null;

    userNameClickView.setOnClickListener(null);
    userNameClickView = null;

    passwordClickView.setOnClickListener(null);
    passwordClickView = null;

    // Nulling target last marks the binding as spent, and the check at the top of unbind depends
    // on it.
    this.target = null;
  }
}
