/*
 * Declares the two bindable values of layout_empty_search_image, a message string and a nullable
 * Boolean flag, with getters that read the protected fields and abstract setters left to the
 * subclass. It exposes no view fields, so callers change the views only through these values.
 * Every static entry point ends in ViewDataBinding.inflateInternal or the framework bind with
 * R.layout.layout_empty_search_image. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.layout_empty_search_image: the search hint's message and whether its description shows.
 */
public abstract class LayoutEmptySearchImageBinding extends ViewDataBinding {
  /**
   * Text for the first TextView; null is passed to the text adapter as is.
   */
  @Bindable
  protected String mMessage;

  /**
   * Boxed, so it can be null; the subclass reads null as false.
   */
  @Bindable
  protected Boolean mShowDescription;

  /**
   * No view parameters, because the subclass keeps its views in private fields.
   */
  protected LayoutEmptySearchImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can record a dirty bit and schedule a rebind along with the new
   * value.
   */
  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setShowDescription(@Nullable Boolean showDescription);

  @Nullable
  public Boolean getShowDescription() {
    return mShowDescription;
  }

  /**
   * attachToRoot true adds the new view to root.
   */
  @NonNull
  public static LayoutEmptySearchImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptySearchImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptySearchImageBinding>inflateInternal(inflater, R.layout.layout_empty_search_image, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmptySearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptySearchImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptySearchImageBinding>inflateInternal(inflater, R.layout.layout_empty_search_image, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout.
   */
  public static LayoutEmptySearchImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptySearchImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEmptySearchImageBinding)bind(component, view, R.layout.layout_empty_search_image);
  }
}
