/*
 * Typed binding for the search_vendor_fragment layout: it holds eight views of that layout as
 * final fields and offers static bind and inflate factories. Each factory passes
 * R.layout.search_vendor_fragment to ViewDataBinding's bind or inflateInternal and casts the
 * result to this type, so it relies on the returned object being the concrete
 * SearchVendorFragmentBindingImpl, which fills the fields through the protected constructor.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated component-taking variants.
 */
package com.renretix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.renretix.baseui.views.PeyaSearchView;
import com.renretix.search.R;

public abstract class SearchVendorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarContainer;

  @NonNull
  public final View emptyRestaurantSearches;

  @NonNull
  public final RecyclerView recentSearchesList;

  @NonNull
  public final PeyaSearchView searchBar;

  @NonNull
  public final TextInputLayout searchTextInputLayout;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final RecyclerView suggestionsList;

  @NonNull
  public final TabLayout verticalTabsContainer;

  /**
   * Only subclasses call this; the view arguments arrive already cast from the subclass's mapped
   * view array and are stored unchanged, so each field refers to a view inside _root.
   */
  protected SearchVendorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarContainer, View emptyRestaurantSearches, RecyclerView recentSearchesList,
      PeyaSearchView searchBar, TextInputLayout searchTextInputLayout, Toolbar searchToolbar,
      RecyclerView suggestionsList, TabLayout verticalTabsContainer) {
    // _localFieldCount tells the base class how many observable fields to track; the Impl subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarContainer = appBarContainer;
    this.emptyRestaurantSearches = emptyRestaurantSearches;
    this.recentSearchesList = recentSearchesList;
    this.searchBar = searchBar;
    this.searchTextInputLayout = searchTextInputLayout;
    this.searchToolbar = searchToolbar;
    this.suggestionsList = suggestionsList;
    this.verticalTabsContainer = verticalTabsContainer;
  }

  /**
   * Binds a view that was already inflated from search_vendor_fragment, using the default
   * component.
   */
  public static SearchVendorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters for the inflated root view.
   */
  @NonNull
  public static SearchVendorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchVendorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for this layout id is a subtype of this class.
    return (SearchVendorFragmentBinding)bind(component, view, R.layout.search_vendor_fragment);
  }

  @Deprecated
  @NonNull
  public static SearchVendorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchVendorFragmentBinding)inflateInternal(inflater, R.layout.search_vendor_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVendorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVendorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root gets no layout parameters from
    // a parent and is attached nowhere.
    return (SearchVendorFragmentBinding)inflateInternal(inflater, R.layout.search_vendor_fragment, null, false, component);
  }
}
