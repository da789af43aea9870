/*
 * Typed access to the deep link layout. The static inflate and bind methods build the binding
 * through ViewDataBinding, using the default component or the one given. The concrete subclass
 * provides setViewModel, and getViewModel returns the protected mViewModel field, null until set.
 */
package com.renretix.logger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.logger.R;
import com.renretix.logger.businesslogic.viewmodels.deeplink.DeeplinkViewModel;

/**
 * Binding for R.layout.logger_deeplink_fragment (the debug screen of the deep links): one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class DeeplinkBinding extends ViewDataBinding {
  @NonNull
  public final Spinner dropdown;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected DeeplinkViewModel mViewModel;

  protected DeeplinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner dropdown,
      RecyclerView recyclerView) {
    // _localFieldCount tells the base class how many observable fields the layout's expressions
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdown = dropdown;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable DeeplinkViewModel viewModel);

  @Nullable
  public DeeplinkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the new
    // view is also added to root.
    return ViewDataBinding.<DeeplinkBinding>inflateInternal(inflater, R.layout.logger_deeplink_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater does not apply the root element's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DeeplinkBinding>inflateInternal(inflater, R.layout.logger_deeplink_fragment, null, false, component);
  }

  /**
   * Binds an existing view with the default component.
   */
  public static DeeplinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from logger_deeplink_fragment and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static DeeplinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the mapper returns this layout's binding for the view.
    return (DeeplinkBinding)bind(component, view, R.layout.logger_deeplink_fragment);
  }
}
