/*
 * Connects the navigation drawer's views to a Navigation object. Eleven views go into its fields,
 * and eight views forward clicks to its clicked methods. Every handler is a
 * DebouncingOnClickListener, so a quick repeat tap is ignored instead of calling the method twice.
 * Each id must exist with the expected widget class or Utils throws during binding. unbind clears
 * the same fields and listeners and works only once.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;
import org.branerix.leamonax.widget.TriangleView;

public class Navigation_ViewBinding<T extends Navigation> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mAvatarIv because unbind nulls that field first and still needs the
   * view afterwards to remove its listener.
   */
  private View avatarClickView;

  private View notebookClickView;

  private View tagClickView;

  private View settingsClickView;

  private View aboutClickView;

  private View recentNotesClickView;

  private View blogClickView;

  private View exploreClickView;

  @UiThread
  public Navigation_ViewBinding(final T target, View source) {
    this.target = target;

    // Lookups run top to bottom, so a missing id throws partway through and leaves the earlier
    // fields set and the later ones null.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mInfoPanel = Utils.findRequiredView(source, R.id.rl_info, "field 'mInfoPanel'");
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailTv'", TextView.class);
    View view;
    // One lookup serves both the mAvatarIv field and the click handler. castView then requires it
    // to be an ImageView, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'clickedAvatar'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    avatarClickView = view;
    avatarClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedAvatar();
      }
    });
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mAccountTr = Utils.findRequiredViewAsType(source, R.id.tr_account, "field 'mAccountTr'", TriangleView.class);
    target.mAccountRv = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'mAccountRv'", RecyclerView.class);
    target.mNotebookRv = Utils.findRequiredViewAsType(source, R.id.rv_notebook, "field 'mNotebookRv'", RecyclerView.class);
    target.mNotebookTr = Utils.findRequiredViewAsType(source, R.id.tr_notebook, "field 'mNotebookTr'", TriangleView.class);
    target.mTagRv = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mTagRv'", RecyclerView.class);
    target.mTagTr = Utils.findRequiredViewAsType(source, R.id.tr_tag, "field 'mTagTr'", TriangleView.class);
    // The click goes on the rl_notebook row, not on rv_notebook or tr_notebook; this binding
    // attaches no listener to the list or the triangle. The tag section follows the same pattern.
    notebookClickView = Utils.findRequiredView(source, R.id.rl_notebook, "method 'clickedNotebook'");
    notebookClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedNotebook();
      }
    });
    tagClickView = Utils.findRequiredView(source, R.id.rl_tag, "method 'clickedTag'");
    tagClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedTag();
      }
    });
    settingsClickView = Utils.findRequiredView(source, R.id.rl_settings, "method 'clickedSettings'");
    settingsClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedSettings();
      }
    });
    aboutClickView = Utils.findRequiredView(source, R.id.rl_about, "method 'clickedAbout'");
    aboutClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedAbout();
      }
    });
    // rl_recent_notes calls clickedRecent and rl_blog calls clickedMyBlog. The ids and method
    // names differ, so renaming either one means changing the pairing here.
    recentNotesClickView = Utils.findRequiredView(source, R.id.rl_recent_notes, "method 'clickedRecent'");
    recentNotesClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedRecent();
      }
    });
    blogClickView = Utils.findRequiredView(source, R.id.rl_blog, "method 'clickedMyBlog'");
    blogClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedMyBlog();
      }
    });
    exploreClickView = Utils.findRequiredView(source, R.id.rl_explore, "method 'clickedExplore'");
    exploreClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedExplore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Turns a repeated unbind into an IllegalStateException; without it, the second call would hit
    // a null avatarClickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;
    target.mInfoPanel = null;
    target.mEmailTv = null;
    target.mAvatarIv = null;
    target.mUserNameTv = null;
    target.mAccountTr = null;
    target.mAccountRv = null;
    target.mNotebookRv = null;
    target.mNotebookTr = null;
    target.mTagRv = null;
    target.mTagTr = null;

    // Removing each listener drops the anonymous class that captured target, so none of these
    // views keeps the Navigation object reachable.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;

    notebookClickView.setOnClickListener(null);
    notebookClickView = null;

    tagClickView.setOnClickListener(null);
    tagClickView = null;

    settingsClickView.setOnClickListener(null);
    settingsClickView = null;

    aboutClickView.setOnClickListener(null);
    aboutClickView = null;

    recentNotesClickView.setOnClickListener(null);
    recentNotesClickView = null;

    blogClickView.setOnClickListener(null);
    blogClickView = null;

    exploreClickView.setOnClickListener(null);
    exploreClickView = null;

    this.target = null;
  }
}
