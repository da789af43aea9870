/*
 * Declares the view holder for the search_expanded_view layout: fourteen final fields point to the
 * toolbar, the search bar, the recycler views for suggestions, recent searches and results, the
 * loader, the empty views and the nested binding of an included empty-search layout. Five bindable
 * properties hold the empty message, the filter click listener and three nullable Boolean
 * switches. Their setters are abstract so that a subclass can record each change and schedule a
 * rebind, while the getters here just return the last stored value. The static bind and inflate
 * overloads resolve the search_expanded_view resource and cast the base-class result to this type.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.renretix.R;
import com.renretix.baseui.components.layouts.CustomSwipeToRefreshLayout;
import com.renretix.baseui.views.PeyaSearchView;
import com.renretix.home.ui.component.ShopListLoaderView;
import com.renretix.home.ui.component.empty.EmptySearchView;
import com.renretix.shoplist.view.customviews.FilterButtonView;

public abstract class SearchExpandedViewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final ShopListLoaderView homeLoader;

  @NonNull
  public final RecyclerView lastSearchRecyclerView;

  @NonNull
  public final LayoutEmptySearchImageBinding noSearchLayout;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final FrameLayout scrSearch;

  @NonNull
  public final EmptySearchView searchEmptyView;

  @NonNull
  public final AppBarLayout searchExtendedAppBar;

  @NonNull
  public final PeyaSearchView searchExtendedBar;

  @NonNull
  public final FilterButtonView searchFilterButton;

  @NonNull
  public final TextInputLayout searchTextInputLayout;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final CustomSwipeToRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleLastSearchRecyclerView;

  /**
   * Protected so that the subclass setters can write it directly before marking it dirty; it stays
   * null until a setter runs.
   */
  @Bindable
  protected String mEmptyMessage;

  @Bindable
  protected View.OnClickListener mOnFilter;

  @Bindable
  protected Boolean mShowEmptyDescription;

  /**
   * Null is allowed here; during binding, a null showFilter or showSearchHint unboxes to false.
   */
  @Bindable
  protected Boolean mShowFilter;

  @Bindable
  protected Boolean mShowSearchHint;

  /**
   * The local field count and all fourteen views come from the subclass after it has mapped the
   * inflated tree.
   */
  protected SearchExpandedViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar customToolbar, ShopListLoaderView homeLoader, RecyclerView lastSearchRecyclerView,
      LayoutEmptySearchImageBinding noSearchLayout, RecyclerView resultsRecyclerView,
      FrameLayout scrSearch, EmptySearchView searchEmptyView, AppBarLayout searchExtendedAppBar,
      PeyaSearchView searchExtendedBar, FilterButtonView searchFilterButton,
      TextInputLayout searchTextInputLayout, RecyclerView suggestionsRecyclerView,
      CustomSwipeToRefreshLayout swipeRefreshLayout, TextView titleLastSearchRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customToolbar = customToolbar;
    this.homeLoader = homeLoader;
    this.lastSearchRecyclerView = lastSearchRecyclerView;
    this.noSearchLayout = noSearchLayout;
    this.resultsRecyclerView = resultsRecyclerView;
    this.scrSearch = scrSearch;
    this.searchEmptyView = searchEmptyView;
    this.searchExtendedAppBar = searchExtendedAppBar;
    this.searchExtendedBar = searchExtendedBar;
    this.searchFilterButton = searchFilterButton;
    this.searchTextInputLayout = searchTextInputLayout;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLastSearchRecyclerView = titleLastSearchRecyclerView;
  }

  /**
   * The subclass setter stores the value, flags it dirty and schedules a rebind, so the view
   * changes on the next binding pass rather than at once.
   */
  public abstract void setEmptyMessage(@Nullable String emptyMessage);

  /**
   * Returns the stored value only and reads nothing back from the bound views.
   */
  @Nullable
  public String getEmptyMessage() {
    return mEmptyMessage;
  }

  public abstract void setOnFilter(@Nullable View.OnClickListener onFilter);

  @Nullable
  public View.OnClickListener getOnFilter() {
    return mOnFilter;
  }

  public abstract void setShowEmptyDescription(@Nullable Boolean showEmptyDescription);

  @Nullable
  public Boolean getShowEmptyDescription() {
    return mShowEmptyDescription;
  }

  public abstract void setShowFilter(@Nullable Boolean showFilter);

  @Nullable
  public Boolean getShowFilter() {
    return mShowFilter;
  }

  public abstract void setShowSearchHint(@Nullable Boolean showSearchHint);

  @Nullable
  public Boolean getShowSearchHint() {
    return mShowSearchHint;
  }

  /**
   * Binds a view tree already inflated from search_expanded_view, using the default component.
   */
  public static SearchExpandedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchExpandedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchExpandedViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchExpandedViewBinding)bind(component, view, R.layout.search_expanded_view);
  }

  @Deprecated
  @NonNull
  public static SearchExpandedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_expanded_view under the given parent; when attachToRoot is false, the parent
    // only supplies layout parameters.
    return (SearchExpandedViewBinding)inflateInternal(inflater, R.layout.search_expanded_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchExpandedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchExpandedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, so the caller must attach the returned root view itself.
    return (SearchExpandedViewBinding)inflateInternal(inflater, R.layout.search_expanded_view, null, false, component);
  }
}
