/*
 * ButterKnife binding for FilterPaymentMethodButton. The constructor finds the main layout and the
 * label inside the source view, stores them in the target's fields and wires a debounced click to
 * onLayoutClick. unbind clears those fields and the listener and works once; a second call throws
 * IllegalStateException.
 */
package com.renretix.shoplist.filters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renretix.R;

public class FilterPaymentMethodButton_ViewBinding implements Unbinder {
  private FilterPaymentMethodButton target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View view7f0a09bb;

  @UiThread
  public FilterPaymentMethodButton_ViewBinding(FilterPaymentMethodButton target) {
    // The source defaults to the target itself, so the lookups search the custom view's own
    // inflated children.
    this(target, target);
  }

  @UiThread
  public FilterPaymentMethodButton_ViewBinding(final FilterPaymentMethodButton target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llFilterPaymentMethodButtonMain, "field 'llFilterPaymentMethodButtonMain' and method 'onLayoutClick'");
    target.llFilterPaymentMethodButtonMain = Utils.castView(view, R.id.llFilterPaymentMethodButtonMain, "field 'llFilterPaymentMethodButtonMain'", LinearLayout.class);
    view7f0a09bb = view;
    // The debouncing listener filters out rapid repeat clicks before calling onLayoutClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick();
      }
    });
    target.tvFilterPaymentMethodName = Utils.findRequiredViewAsType(source, R.id.tvFilterPaymentMethodName, "field 'tvFilterPaymentMethodName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPaymentMethodButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the null check above.
    this.target = null;

    target.llFilterPaymentMethodButtonMain = null;
    target.tvFilterPaymentMethodName = null;

    view7f0a09bb.setOnClickListener(null);
    view7f0a09bb = null;
  }
}
