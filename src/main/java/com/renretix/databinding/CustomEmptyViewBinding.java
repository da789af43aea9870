/*
 * Holds typed fields for the image, button, description and title of custom_empty_view and the
 * EmptyViewModel bound to it, with static factories that inflate the layout or wrap an inflated
 * tree. setViewModel is abstract and getViewModel only returns mViewModel, so the subclass decides
 * how the model is stored. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.activities.customviews.emptyview.EmptyViewModel;
import com.renretix.baseui.views.PeyaButton;

/**
 * Typed holder for R.layout.custom_empty_view: an empty state (image, title, description and an
 * action button), each part shown only when its EmptyViewModel value is there.
 */
public abstract class CustomEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyPrimaryImageView;

  @NonNull
  public final PeyaButton emptyViewButton;

  @NonNull
  public final TextView emptyViewDescription;

  @NonNull
  public final TextView emptyViewTitle;

  @Bindable
  protected EmptyViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of their names, and each is kept in the final field of the
   * same name.
   */
  protected CustomEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyPrimaryImageView, PeyaButton emptyViewButton, TextView emptyViewDescription, TextView emptyViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyPrimaryImageView = emptyPrimaryImageView;
    this.emptyViewButton = emptyViewButton;
    this.emptyViewDescription = emptyViewDescription;
    this.emptyViewTitle = emptyViewTitle;
  }

  /**
   * The annotation allows null; getViewModel then returns whatever the subclass stored.
   */
  public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

  @Nullable
  public EmptyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the layout id maps to a binding of another class.
    return (CustomEmptyViewBinding)inflateInternal(inflater, R.layout.custom_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller must attach the returned top view to a container.
    return (CustomEmptyViewBinding)inflateInternal(inflater, R.layout.custom_empty_view, null, false, component);
  }

  public static CustomEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the top view of a custom_empty_view tree leads to this layout's binding.
    return (CustomEmptyViewBinding)bind(component, view, R.layout.custom_empty_view);
  }
}
