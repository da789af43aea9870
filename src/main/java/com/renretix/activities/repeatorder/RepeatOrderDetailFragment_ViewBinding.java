/*
 * Binds the fragment's views to its fields from a given root view and clears them again. The
 * constructor looks up each id in the source view, casts it to the field's type and writes it
 * straight into the fragment's fields. unbind nulls the same fields and the binding's own target
 * reference. The two must run in that order, and unbind only once per binding. The field-name
 * strings given to each lookup go into the error raised when a view is missing or has the wrong
 * type.
 */
package com.renretix.activities.repeatorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.activities.customviews.infocard.InfoCardView;
import com.renretix.baseui.components.views.error.CustomErrorView;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.baseui.views.PeyaCard;

/**
 * ButterKnife binding of the fragment's views (fragment_repeat_order_detail).
 */
public class RepeatOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that is already cleared.
   */
  private RepeatOrderDetailFragment target;

  @UiThread
  public RepeatOrderDetailFragment_ViewBinding(RepeatOrderDetailFragment target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from the layout fails here, at bind time, instead of
    // leaving a null field to fail later.
    target.detailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_items, "field 'detailsRecyclerView'", RecyclerView.class);
    target.orderTotalRelative = Utils.findRequiredViewAsType(source, R.id.order_total_relative, "field 'orderTotalRelative'", RelativeLayout.class);
    target.orderTotalTextView = Utils.findRequiredViewAsType(source, R.id.order_total_text_view, "field 'orderTotalTextView'", TextView.class);
    target.orderTotalValueTextView = Utils.findRequiredViewAsType(source, R.id.order_total_value_text_view, "field 'orderTotalValueTextView'", TextView.class);
    target.orderNotesRelative = Utils.findRequiredViewAsType(source, R.id.order_notes_relative, "field 'orderNotesRelative'", RelativeLayout.class);
    target.orderNotesTextView = Utils.findRequiredViewAsType(source, R.id.order_notes_text_view, "field 'orderNotesTextView'", TextView.class);
    target.orderRegisterDateTextView = Utils.findRequiredViewAsType(source, R.id.order_register_date, "field 'orderRegisterDateTextView'", TextView.class);
    // noteSeparator and, below, infoCardSeparatorView are bound as plain Views with no cast, so
    // any view type works for those ids.
    target.noteSeparator = Utils.findRequiredView(source, R.id.note_separator_bottom, "field 'noteSeparator'");
    target.notificationRelative = Utils.findRequiredViewAsType(source, R.id.notification_relative, "field 'notificationRelative'", RelativeLayout.class);
    target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notification_text_view, "field 'notificationTextView'", TextView.class);
    target.notificationCloseImage = Utils.findRequiredViewAsType(source, R.id.notification_close_image, "field 'notificationCloseImage'", ImageView.class);
    target.infoCardView = Utils.findRequiredViewAsType(source, R.id.restaurant_card, "field 'infoCardView'", InfoCardView.class);
    target.infoCardSeparatorView = Utils.findRequiredView(source, R.id.info_card_separator_bottom, "field 'infoCardSeparatorView'");
    target.orderButton = Utils.findRequiredViewAsType(source, R.id.order_button, "field 'orderButton'", PeyaButton.class);
    target.noDetailError = Utils.findRequiredViewAsType(source, R.id.no_detail_error, "field 'noDetailError'", CustomErrorView.class);
    target.llOrderButtonContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_button_container, "field 'llOrderButtonContainer'", PeyaCard.class);
    target.nsvMainContent = Utils.findRequiredViewAsType(source, R.id.nsv_main_content, "field 'nsvMainContent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatOrderDetailFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the detached views be released while the fragment object
    // lives on; the list matches the constructor field for field.
    target.detailsRecyclerView = null;
    target.orderTotalRelative = null;
    target.orderTotalTextView = null;
    target.orderTotalValueTextView = null;
    target.orderNotesRelative = null;
    target.orderNotesTextView = null;
    target.orderRegisterDateTextView = null;
    target.noteSeparator = null;
    target.notificationRelative = null;
    target.notificationTextView = null;
    target.notificationCloseImage = null;
    target.infoCardView = null;
    target.infoCardSeparatorView = null;
    target.orderButton = null;
    target.noDetailError = null;
    target.llOrderButtonContainer = null;
    target.nsvMainContent = null;
  }
}
