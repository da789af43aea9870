/*
 * Declares the typed handle to the flag-answer debug layout. A subclass locates the views and
 * passes them to the constructor, which stores them in public fields, and setViewModel in the
 * subclass writes the mViewModel field that getViewModel returns. The static inflate overloads all
 * reach ViewDataBinding.inflateInternal with logger_fwf_fragment, while bind attaches to an
 * existing view. The forms that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.renretix.logger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.logger.R;
import com.renretix.logger.businesslogic.viewmodels.fwf.FwfViewModel;

/**
 * Binding for R.layout.logger_fwf_fragment (the debug screen of the flag answers): one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class FwfBinding extends ViewDataBinding {
  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final ImageButton btnFilterList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected FwfViewModel mViewModel;

  protected FwfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView search,
      TextView itemCount,
      ImageButton btnFilterList,
      ProgressBar progress,
      RecyclerView recyclerView) {
    // FwfBindingImpl passes 0 for _localFieldCount, so the base class keeps no slots for observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.search = search;
    this.itemCount = itemCount;
    this.btnFilterList = btnFilterList;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable FwfViewModel viewModel);

  @Nullable
  public FwfViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FwfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and otherwise forwards unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FwfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the root lends only its layout parameters, and the caller adds
    // the returned root view itself.
    return ViewDataBinding.<FwfBinding>inflateInternal(inflater, R.layout.logger_fwf_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FwfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FwfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the tree comes back detached and without parent layout parameters.
    return ViewDataBinding.<FwfBinding>inflateInternal(inflater, R.layout.logger_fwf_fragment, null, false, component);
  }

  public static FwfBinding bind(@NonNull View view) {
    // The default component matches what the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from logger_fwf_fragment and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FwfBinding bind(@NonNull View view, @Nullable Object component) {
    return (FwfBinding)bind(component, view, R.layout.logger_fwf_fragment);
  }
}
