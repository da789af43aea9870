/*
 * Declares the typed handle for the search_bar_layout view tree. Three final fields expose the
 * container, icon and label views. Static factories either inflate the layout or attach to a view
 * that is already inflated. The short overloads pass DataBindingUtil's default component to the
 * deprecated overloads that take a component, which hand the layout id to ViewDataBinding and cast
 * the result back to this type.
 */
package com.renretix.home_bdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home_bdui.R;

public abstract class SearchBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout searchButtonContainer;

  @NonNull
  public final ImageView searchButtonImage;

  @NonNull
  public final TextView searchButtonText;

  /**
   * The concrete subclass calls this once it has located the three child views; the fields are
   * final, so each one is fixed for the life of the binding.
   */
  protected SearchBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout searchButtonContainer, ImageView searchButtonImage,
      TextView searchButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchButtonContainer = searchButtonContainer;
    this.searchButtonImage = searchButtonImage;
    this.searchButtonText = searchButtonText;
  }

  public static SearchBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchBarLayoutBinding)bind(component, view, R.layout.search_bar_layout);
  }

  @Deprecated
  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchBarLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add the
    // root view to a hierarchy itself.
    return (SearchBarLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_bar_layout, null, false, component);
  }
}
