/*
 * Exposes the views of the layout_search_filters_bar_shoplist layout as public final fields. It
 * also holds four bindable values: the hint string, the filter and search click listeners, and the
 * showFilter flag. Callers read these through the getters here and write them through abstract
 * setters. A concrete subclass implements the setters and applies each value to its views. The
 * static inflate and bind overloads follow the same pattern as other bindings: each overload
 * without a component passes DataBindingUtil's default component on, and every path ends with this
 * layout's id.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renretix.shoplist.R;
import com.renretix.shoplist.view.customviews.FilterButtonView;

public abstract class LayoutSearchFiltersBarShoplistBinding extends ViewDataBinding {
  @NonNull
  public final FilterButtonView filtersBelowSearchBtn;

  @NonNull
  public final LinearLayout filtersBelowSearchContainer;

  @NonNull
  public final FlexboxLayout flexboxBelowSearch;

  @NonNull
  public final ImageView icHeaderSearchIcon;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View searchBarClicked;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final FilterButtonView searchFiltersBarFilter;

  @NonNull
  public final RelativeLayout searchFiltersBarSearch;

  @NonNull
  public final TextView searchText;

  /**
   * Text shown in searchText, held here so getHint returns the last value set.
   */
  @Bindable
  protected String mHint;

  /**
   * Listener the subclass attaches to both filter buttons.
   */
  @Bindable
  protected View.OnClickListener mOnFilterAction;

  /**
   * Listener the subclass attaches to searchBarClicked, a plain View that serves as the tap target
   * for the search bar.
   */
  @Bindable
  protected View.OnClickListener mOnSearchAction;

  /**
   * A boxed Boolean, so it can be null; the subclass treats null as false.
   */
  @Bindable
  protected Boolean mShowFilter;

  /**
   * Takes the ten views in the same order as the fields are declared; the subclass casts each one
   * from its slot in the bindings array.
   */
  protected LayoutSearchFiltersBarShoplistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FilterButtonView filtersBelowSearchBtn,
      LinearLayout filtersBelowSearchContainer, FlexboxLayout flexboxBelowSearch,
      ImageView icHeaderSearchIcon, ConstraintLayout mainContainer, View searchBarClicked,
      ConstraintLayout searchBarContainer, FilterButtonView searchFiltersBarFilter,
      RelativeLayout searchFiltersBarSearch, TextView searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filtersBelowSearchBtn = filtersBelowSearchBtn;
    this.filtersBelowSearchContainer = filtersBelowSearchContainer;
    this.flexboxBelowSearch = flexboxBelowSearch;
    this.icHeaderSearchIcon = icHeaderSearchIcon;
    this.mainContainer = mainContainer;
    this.searchBarClicked = searchBarClicked;
    this.searchBarContainer = searchBarContainer;
    this.searchFiltersBarFilter = searchFiltersBarFilter;
    this.searchFiltersBarSearch = searchFiltersBarSearch;
    this.searchText = searchText;
  }

  /**
   * The setter is abstract because storing the value must also mark it dirty and request a rebind,
   * which the subclass does.
   */
  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setOnFilterAction(@Nullable View.OnClickListener onFilterAction);

  @Nullable
  public View.OnClickListener getOnFilterAction() {
    return mOnFilterAction;
  }

  public abstract void setOnSearchAction(@Nullable View.OnClickListener onSearchAction);

  @Nullable
  public View.OnClickListener getOnSearchAction() {
    return mOnSearchAction;
  }

  /**
   * Passing null hides the filter button, the same as passing false.
   */
  public abstract void setShowFilter(@Nullable Boolean showFilter);

  @Nullable
  public Boolean getShowFilter() {
    return mShowFilter;
  }

  @NonNull
  public static LayoutSearchFiltersBarShoplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSearchFiltersBarShoplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchFiltersBarShoplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null.
    return ViewDataBinding.<LayoutSearchFiltersBarShoplistBinding>inflateInternal(inflater, R.layout.layout_search_filters_bar_shoplist, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSearchFiltersBarShoplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<LayoutSearchFiltersBarShoplistBinding>inflateInternal(inflater, R.layout.layout_search_filters_bar_shoplist, null, false, component);
  }

  public static LayoutSearchFiltersBarShoplistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchFiltersBarShoplistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_search_filters_bar_shoplist.
    return (LayoutSearchFiltersBarShoplistBinding)bind(component, view, R.layout.layout_search_filters_bar_shoplist);
  }
}
