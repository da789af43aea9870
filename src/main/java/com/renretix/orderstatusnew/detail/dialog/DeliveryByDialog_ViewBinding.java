/*
 * Connects DeliveryByDialog's two text views and its close control to a layout root, and undoes
 * that in unbind. The constructor finds each view by id, failing if one is absent, and routes
 * clicks through a debouncing listener to onClickCloseButtonp. unbind clears the fields and the
 * listener and may be called once.
 */
package com.renretix.orderstatusnew.detail.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renretix.R;

public class DeliveryByDialog_ViewBinding implements Unbinder {
  private DeliveryByDialog target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View closeModalView;

  @UiThread
  public DeliveryByDialog_ViewBinding(final DeliveryByDialog target, View source) {
    this.target = target;

    View view;
    target.text_view_modal_message = Utils.findRequiredViewAsType(source, R.id.text_view_modal_message, "field 'text_view_modal_message'", TextView.class);
    target.text_view_modal_title = Utils.findRequiredViewAsType(source, R.id.text_view_modal_title, "field 'text_view_modal_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeCloseModalOrderStatus, "method 'onClickCloseButtonp'");
    closeModalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCloseButtonp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryByDialog target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_view_modal_message = null;
    target.text_view_modal_title = null;

    closeModalView.setOnClickListener(null);
    closeModalView = null;
  }
}
