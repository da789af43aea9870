/*
 * ButterKnife binding for FilterPaymentsView. It finds the flex container and the title inside the
 * source view and assigns them to the target's fields. unbind nulls both and throws
 * IllegalStateException if the binding was already cleared; there are no click listeners to
 * remove.
 */
package com.renretix.shoplist.filters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clickdelivery.android.domiciliosbogota.R;
import com.google.android.flexbox.FlexboxLayout;

public class FilterPaymentsView_ViewBinding implements Unbinder {
  private FilterPaymentsView target;

  @UiThread
  public FilterPaymentsView_ViewBinding(FilterPaymentsView target) {
    this(target, target);
  }

  @UiThread
  public FilterPaymentsView_ViewBinding(FilterPaymentsView target, View source) {
    this.target = target;

    // The two lookups use ids from two different R classes, matching the imports used by
    // FilterPaymentsView.
    target.fbFilterButtonsContainer = Utils.findRequiredViewAsType(source, R.id.fbFilterButtonsContainer, "field 'fbFilterButtonsContainer'", FlexboxLayout.class);
    target.tvFiltersPaymentModeTitle = Utils.findRequiredViewAsType(source, com.renretix.R.id.tvFiltersPaymentModeTitle, "field 'tvFiltersPaymentModeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPaymentsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbFilterButtonsContainer = null;
    target.tvFiltersPaymentModeTitle = null;
  }
}
