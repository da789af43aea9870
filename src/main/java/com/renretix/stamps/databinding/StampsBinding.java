/*
 * Typed access to the id-bearing views of fragment_stamps, plus the static ways to obtain one:
 * inflate creates the layout and its binding together, and bind wraps a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones that take it. Every path names R.layout.fragment_stamps, so DataBinderMapperImpl
 * ends up building StampsBindingImpl, the concrete subclass.
 */
package com.renretix.stamps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.stamps.R;

/**
 * Binding for R.layout.fragment_stamps: one final field for each view of the layout that has an id.
 */
public abstract class StampsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentEmptyView;

  @NonNull
  public final PeyaButton goToShop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Only subclasses construct it: the views arrive already found, and _localFieldCount, the number
   * of observed fields, goes straight to ViewDataBinding.
   */
  protected StampsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentEmptyView,
      PeyaButton goToShop,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEmptyView = contentEmptyView;
    this.goToShop = goToShop;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
  }

  @NonNull
  public static StampsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the inflated
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StampsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StampsBinding>inflateInternal(inflater, R.layout.fragment_stamps, root, attachToRoot, component);
  }

  @NonNull
  public static StampsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there are no parent layout params, and the view is never attached, as the
    // null and false below show.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StampsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StampsBinding>inflateInternal(inflater, R.layout.fragment_stamps, null, false, component);
  }

  public static StampsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_stamps and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static StampsBinding bind(@NonNull View view, @Nullable Object component) {
    return (StampsBinding)bind(component, view, R.layout.fragment_stamps);
  }
}
