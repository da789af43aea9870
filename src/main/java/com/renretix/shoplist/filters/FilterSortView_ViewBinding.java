/*
 * Sets FilterSortView's container and title fields from its view tree and clears them on unbind;
 * the title field is looked up under the tvFiltersPaymentModeTitle id. Both lookups throw if the
 * view is missing or of another type.
 */
package com.renretix.shoplist.filters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.renretix.R;

/**
 * Binds the sort chips' container and the title of the sort view.
 */
public class FilterSortView_ViewBinding implements Unbinder {
  private FilterSortView target;

  @UiThread
  public FilterSortView_ViewBinding(FilterSortView target) {
    // The view searches its own hierarchy.
    this(target, target);
  }

  @UiThread
  public FilterSortView_ViewBinding(FilterSortView target, View source) {
    this.target = target;

    target.fbFilterButtonsContainer = Utils.findRequiredViewAsType(source, R.id.fbFilterButtonsContainer, "field 'fbFilterButtonsContainer'", FlexboxLayout.class);
    target.tvFiltersTitle = Utils.findRequiredViewAsType(source, R.id.tvFiltersPaymentModeTitle, "field 'tvFiltersTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSortView target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbFilterButtonsContainer = null;
    target.tvFiltersTitle = null;
  }
}
