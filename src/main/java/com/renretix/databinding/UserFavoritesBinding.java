/*
 * Declares the favourites screen's toolbar, list and swipe-refresh fields, the nullable viewModel
 * variable, and static factories that inflate or bind R.layout.user_favorites. The short factory
 * overloads pass DataBindingUtil's default component to the component-taking forms, which hand the
 * layout id to ViewDataBinding to build the concrete subclass. setViewModel is left to the
 * subclass, which applies the view model's adapter to the list.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.favorites.FavoritesViewModel;

/**
 * Binding for R.layout.user_favorites: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class UserFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final CustomPrimaryToolbar customPrimaryToolbar;

  @NonNull
  public final RecyclerView favoritesRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Null until setViewModel runs; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected FavoritesViewModel mViewModel;

  /**
   * The subclass passes views found by layout mapping; each final field is set once.
   */
  protected UserFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomPrimaryToolbar customPrimaryToolbar,
      RecyclerView favoritesRecycler,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customPrimaryToolbar = customPrimaryToolbar;
    this.favoritesRecycler = favoritesRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Also reached through setVariable with BR.viewModel.
   */
  public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

  @Nullable
  public FavoritesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<UserFavoritesBinding>inflateInternal(inflater, R.layout.user_favorites, root, attachToRoot, component);
  }

  @NonNull
  public static UserFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // The screen's view comes back detached, so the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root view gets no layout params from a parent.
    return ViewDataBinding.<UserFavoritesBinding>inflateInternal(inflater, R.layout.user_favorites, null, false, component);
  }

  public static UserFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of user_favorites; the result is cast to this type.
    return (UserFavoritesBinding)bind(component, view, R.layout.user_favorites);
  }
}
