/*
 * Wires a FilterSortButton to its layout with ButterKnife. The constructor looks up the icon, the
 * title and the circle holder by id, and fails if any of them is missing or of the wrong type. It
 * also routes taps on llFilterOrderMain to onLayoutClick through a debouncing listener. unbind may
 * run once; it nulls those fields and removes the click listener.
 */
package com.renretix.shoplist.filters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renretix.R;

public class FilterSortButton_ViewBinding implements Unbinder {
  private FilterSortButton target;

  private View viewClick0;

  @UiThread
  public FilterSortButton_ViewBinding(FilterSortButton target) {
    // The button is its own view root, so the ids are looked up in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public FilterSortButton_ViewBinding(final FilterSortButton target, View source) {
    this.target = target;

    View view;
    target.ivFilterOrderIcon = Utils.findRequiredViewAsType(source, R.id.ivFilterOrderIcon, "field 'ivFilterOrderIcon'", ImageView.class);
    target.tvFilterOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvFilterOrderTitle, "field 'tvFilterOrderTitle'", TextView.class);
    target.llFilterOrderCircleHolder = Utils.findRequiredViewAsType(source, R.id.llFilterOrderCircleHolder, "field 'llFilterOrderCircleHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llFilterOrderMain, "method 'onLayoutClick'");
    viewClick0 = view;
    // Debouncing drops further clicks that arrive before the first one is handled, so one burst of
    // taps calls onLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSortButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilterOrderIcon = null;
    target.tvFilterOrderTitle = null;
    target.llFilterOrderCircleHolder = null;

    viewClick0.setOnClickListener(null);
    viewClick0 = null;
  }
}
