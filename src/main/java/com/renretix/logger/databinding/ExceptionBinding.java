/*
 * Declares the typed handle to the exception debug layout. A subclass finds the views by id and
 * passes them to the constructor, which fixes them in public fields; the subclass also stores the
 * view model in mViewModel, which getViewModel reads back. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this one layout id, and bind wraps a view that is already
 * inflated. The overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.renretix.logger.businesslogic.viewmodels.exception.ExceptionViewModel;

/**
 * Binding for R.layout.logger_exception_fragment (the debug screen of the exceptions): one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class ExceptionBinding extends ViewDataBinding {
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
   * Starts as null and changes only through the subclass's setViewModel, so getViewModel can
   * return null before one is set.
   */
  @Bindable
  protected ExceptionViewModel mViewModel;

  protected ExceptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView search,
      TextView itemCount,
      ImageButton btnFilterList,
      ProgressBar progress,
      RecyclerView recyclerView) {
    // The base class reserves _localFieldCount slots for observed fields; ExceptionBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.search = search;
    this.itemCount = itemCount;
    this.btnFilterList = btnFilterList;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ExceptionViewModel viewModel);

  @Nullable
  public ExceptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout parameters, and the new tree is not
    // added to it.
    return ViewDataBinding.<ExceptionBinding>inflateInternal(inflater, R.layout.logger_exception_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false yields a detached tree that has no parent layout
    // parameters.
    return ViewDataBinding.<ExceptionBinding>inflateInternal(inflater, R.layout.logger_exception_fragment, null, false, component);
  }

  public static ExceptionBinding bind(@NonNull View view) {
    // Uses the default component, the same as the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from logger_exception_fragment and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static ExceptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExceptionBinding)bind(component, view, R.layout.logger_exception_fragment);
  }
}
