/*
 * Gives typed access to the image and title views of the alchemist_large_image_button layout, and
 * offers static ways to get a binding for it. Each inflate overload without a component passes
 * DataBindingUtil's default component to an overload that takes one. Those overloads call
 * ViewDataBinding.inflateInternal with this layout's id. The bind overloads route an already
 * inflated view through the same default-component step. A concrete subclass such as
 * AlchemistLargeImageButtonBindingImpl supplies the two views through the protected constructor.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

public abstract class AlchemistLargeImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * The local field count goes to ViewDataBinding unchanged; the subclass passes 0 because it
   * observes nothing.
   */
  protected AlchemistLargeImageButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static AlchemistLargeImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlchemistLargeImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlchemistLargeImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null so the inflated view has a parent to join.
    return ViewDataBinding.<AlchemistLargeImageButtonBinding>inflateInternal(inflater, R.layout.alchemist_large_image_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlchemistLargeImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a view that has no parent yet, for the caller to
    // add later.
    return ViewDataBinding.<AlchemistLargeImageButtonBinding>inflateInternal(inflater, R.layout.alchemist_large_image_button, null, false, component);
  }

  public static AlchemistLargeImageButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlchemistLargeImageButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from alchemist_large_image_button.
    return (AlchemistLargeImageButtonBinding)bind(component, view, R.layout.alchemist_large_image_button);
  }
}
