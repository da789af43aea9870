/*
 * Holds the fragment's category RecyclerView and toolbar fields bound to views found under the
 * given root, and nulls both fields on unbind. There is only the two-argument constructor, so the
 * caller passes the fragment's view. Unbind may run only once per binding; a second call throws.
 */
package com.renretix.shoplist.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;

public class FiltersCategoryFragment_ViewBinding implements Unbinder {
  private FiltersCategoryFragment target;

  @UiThread
  public FiltersCategoryFragment_ViewBinding(FiltersCategoryFragment target, View source) {
    this.target = target;

    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.listViewCategories, "field 'categoriesRecyclerView'", RecyclerView.class);
    // The toolbar id comes from the shoplist module's R class, while the list's id comes from the
    // app's R class.
    target.toolbar = Utils.findRequiredViewAsType(source, com.renretix.shoplist.R.id.customPrimaryToolbar, "field 'toolbar'", CustomPrimaryToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesRecyclerView = null;
    target.toolbar = null;
  }
}
