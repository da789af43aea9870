/*
 * Exposes the alchemist_paging_component layout's progress bar and retry button as typed final
 * fields and provides the factories that create the binding. Public inflate and bind overloads
 * without a component fetch DataBindingUtil's default and delegate to deprecated ones, which pass
 * R.layout.alchemist_paging_component to ViewDataBinding; the library picks the concrete subclass,
 * which supplies both views to the constructor.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

/**
 * Holds the views with an id in the alchemist_paging_component layout.
 */
public abstract class AlchemistPagingComponentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the implementation passes the view found under
   * R.id.progress_paging.
   */
  @NonNull
  public final android.widget.ProgressBar progressPaging;

  /**
   * Likewise set once, from the view with id button_retry_paging.
   */
  @NonNull
  public final android.widget.Button buttonRetryPaging;

  /**
   * Argument order matters: the progress bar precedes the button, matching the implementation's
   * casts of bindings[1] and bindings[2].
   */
  protected AlchemistPagingComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressPaging, android.widget.Button buttonRetryPaging) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressPaging = progressPaging;
    this.buttonRetryPaging = buttonRetryPaging;
  }

  @NonNull
  public static AlchemistPagingComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlchemistPagingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlchemistPagingComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlchemistPagingComponentBinding>inflateInternal(inflater, R.layout.alchemist_paging_component, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlchemistPagingComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AlchemistPagingComponentBinding>inflateInternal(inflater, R.layout.alchemist_paging_component, null, false, component);
  }

  public static AlchemistPagingComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlchemistPagingComponentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlchemistPagingComponentBinding)bind(component, view, R.layout.alchemist_paging_component);
  }
}
