/*
 * Gives typed, final access to the four id-bearing views of the fragment_home layout: an
 * empty-view container, a loader, the list and its SwipyRefreshLayout pull-to-refresh wrapper.
 * Every static inflate and bind method ends in ViewDataBinding, which inflates or wraps the layout
 * and returns this binding type. The overloads without a component argument only add
 * DataBindingUtil's default component.
 */
package com.renretix.home_bdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home_bdui.R;

/**
 * Holds the views with an id in the fragment_home layout.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout homeEmptyViewContainer;

  @NonNull
  public final com.renretix.baseui.views.PeyaLoaderSplash homeLoader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView homeRecyclerView;

  @NonNull
  public final com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout swipeRefreshLayout;

  /**
   * The subclass calls this with the views already found and cast. Each field is set once here and
   * never changes.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout homeEmptyViewContainer, com.renretix.baseui.views.PeyaLoaderSplash homeLoader, androidx.recyclerview.widget.RecyclerView homeRecyclerView, com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeEmptyViewContainer = homeEmptyViewContainer;
    this.homeLoader = homeLoader;
    this.homeRecyclerView = homeRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the caller gets an unattached root view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_home instead of inflating a new one.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
