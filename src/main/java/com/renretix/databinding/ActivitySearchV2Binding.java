/*
 * Gives typed access to the views of activity_search_v2: an AppBarLayout, a CoordinatorLayout, a
 * DrawerLayout, a FrameLayout, a Toolbar and a HomeNavigationView, each held in a final field. The
 * type is abstract, so instances come only from the inflate and bind overloads, which return the
 * concrete binding that DataBindingUtil builds. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that do the work.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.renretix.shoplist.component.HomeNavigationView;

import com.renretix.R;

/**
 * Typed holder for R.layout.activity_search_v2: the address-search screen's drawer, with its app
 * bar, toolbar, content frame and navigation header.
 */
public abstract class ActivitySearchV2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Toolbar menuToolbar;

  @NonNull
  public final HomeNavigationView navigationHeaderView;


  /**
   * Only subclasses call this. Each argument is stored unchanged in the field of the same name,
   * and the leading three arguments go to ViewDataBinding.
   */
  protected ActivitySearchV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, DrawerLayout drawerLayout, FrameLayout frameContainer, Toolbar menuToolbar, HomeNavigationView navigationHeaderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.frameContainer = frameContainer;
    this.menuToolbar = menuToolbar;
    this.navigationHeaderView = navigationHeaderView;
  }

  @NonNull
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding for R.layout.activity_search_v2, and the cast narrows it
    // to this type.
    return (ActivitySearchV2Binding)inflateInternal(inflater, R.layout.activity_search_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root is returned detached.
    return (ActivitySearchV2Binding)inflateInternal(inflater, R.layout.activity_search_v2, null, false, component);
  }

  public static ActivitySearchV2Binding bind(@NonNull View view) {
    // Maps an already inflated view with the default component, creating no new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The mapper chooses the binding by layout id and the view's tag, so the view must come from
    // activity_search_v2.
    return (ActivitySearchV2Binding)bind(component, view, R.layout.activity_search_v2);
  }
}
