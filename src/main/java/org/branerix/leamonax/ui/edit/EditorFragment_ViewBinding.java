/*
 * Binds EditorFragment's tool container, formatting buttons and web view from an inflated view
 * tree into the fragment's fields, and routes each button's click to a fragment method. The
 * constructor does all lookups and wiring, and unbind later undoes them. Bold, italic and quote
 * are optional and are wired only when the layout has them. Every other view is required and fails
 * binding when absent. Each view that gets a listener is kept in a private field so unbind can
 * detach it.
 */
package org.branerix.leamonax.ui.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;
import org.branerix.leamonax.widget.ToggleImageButton;

public class EditorFragment_ViewBinding<T extends EditorFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; null if the layout had no btn_bold.
   */
  private View boldClickView;

  private View italicClickView;

  private View quoteClickView;

  private View headingClickView;

  private View orderListClickView;

  private View unorderListClickView;

  private View linkClickView;

  private View imgClickView;

  private View undoClickView;

  private View redoClickView;

  @UiThread
  public EditorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'mToolContainer'");
    View view;
    // A plain findViewById here, not findRequiredView, so a layout without this button binds
    // without failing and just skips the listener.
    view = source.findViewById(R.id.btn_bold);
    target.mBoldBtn = Utils.castView(view, R.id.btn_bold, "field 'mBoldBtn'", ToggleImageButton.class);
    if (view != null) {
      boldClickView = view;
      // The debouncing listener drops a click that comes right after another, so a fast double tap
      // does not toggle the style twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleBold();
        }
      });
    }
    view = source.findViewById(R.id.btn_italic);
    target.mItalicBtn = Utils.castView(view, R.id.btn_italic, "field 'mItalicBtn'", ToggleImageButton.class);
    if (view != null) {
      italicClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleItalic();
        }
      });
    }
    view = source.findViewById(R.id.btn_quote);
    target.mQuoteBtn = Utils.castView(view, R.id.btn_quote, "field 'mQuoteBtn'", ToggleImageButton.class);
    if (view != null) {
      quoteClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleQuote();
        }
      });
    }
    // From here on every lookup is required: findRequiredView throws IllegalStateException naming
    // the field or method if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_heading, "field 'mHeadingBtn'");
    target.mHeadingBtn = Utils.castView(view, R.id.btn_heading, "field 'mHeadingBtn'", ToggleImageButton.class);
    headingClickView = view;
    // No null check is needed because findRequiredView has already failed on a missing view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHeading();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_list, "field 'mOrderListBtn' and method 'toggleOrderList'");
    target.mOrderListBtn = Utils.castView(view, R.id.btn_order_list, "field 'mOrderListBtn'", ToggleImageButton.class);
    orderListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleOrderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unorder_list, "field 'mUnorderListBtn' and method 'toggleUnorderList'");
    target.mUnorderListBtn = Utils.castView(view, R.id.btn_unorder_list, "field 'mUnorderListBtn'", ToggleImageButton.class);
    unorderListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleUnorderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link, "field 'mLinkBtn' and method 'clickedLink'");
    target.mLinkBtn = Utils.castView(view, R.id.btn_link, "field 'mLinkBtn'", ToggleImageButton.class);
    linkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedLink();
      }
    });
    // The web view is bound only as a field and gets no listener, so it has no click-view field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_editor, "field 'mWebView'", WebView.class);
    // Image, undo and redo are bound only for clicks; the fragment holds no field for these
    // buttons.
    view = Utils.findRequiredView(source, R.id.btn_img, "method 'handleInsertImage'");
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleInsertImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_undo, "method 'undo'");
    undoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redo, "method 'redo'");
    redoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a second unbind fail loudly instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references keeps the fragment from holding on to a view tree that is no
    // longer shown.
    target.mToolContainer = null;
    target.mBoldBtn = null;
    target.mItalicBtn = null;
    target.mQuoteBtn = null;
    target.mHeadingBtn = null;
    target.mOrderListBtn = null;
    target.mUnorderListBtn = null;
    target.mLinkBtn = null;
    target.mWebView = null;

    // These null checks match the optional lookups for bold, italic and quote; the later click
    // views are always set by the constructor.
    if (boldClickView != null) {
      boldClickView.setOnClickListener(null);
      boldClickView = null;
    }
    if (italicClickView != null) {
      italicClickView.setOnClickListener(null);
      italicClickView = null;
    }
    if (quoteClickView != null) {
      quoteClickView.setOnClickListener(null);
      quoteClickView = null;
    }
    headingClickView.setOnClickListener(null);
    headingClickView = null;
    orderListClickView.setOnClickListener(null);
    orderListClickView = null;
    unorderListClickView.setOnClickListener(null);
    unorderListClickView = null;
    linkClickView.setOnClickListener(null);
    linkClickView = null;
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    undoClickView.setOnClickListener(null);
    undoClickView = null;
    redoClickView.setOnClickListener(null);
    redoClickView = null;

    // Cleared last, so any later call hits the guard at the top.
    this.target = null;
  }
}
