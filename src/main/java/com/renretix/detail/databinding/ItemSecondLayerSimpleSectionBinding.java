/*
 * Declares the typed handle for the simple section layout. The title TextView is public, and four
 * bindable values drive the layout: a title, a click listener, a Boolean for whether the product
 * count shows, and the count itself as a String. The setters are abstract and the getters return
 * the stored fields, so the subclass turns each value into view changes. The static inflate and
 * bind overloads hand a binding component, the default one unless another is given, to
 * ViewDataBinding, which builds or wraps the view tree.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for item_second_layer_simple_section, with the variables title, onClick, showQuantityProducts, quantityProducts.
 */
public abstract class ItemSecondLayerSimpleSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Boxed so it can be null, which the implementation shows as hidden.
   */
  @Bindable
  protected Boolean mShowQuantityProducts;

  /**
   * Already text; nothing here parses or formats a number.
   */
  @Bindable
  protected String mQuantityProducts;

  /**
   * textTitle comes from the subclass, which reads it out of the bindings array.
   */
  protected ItemSecondLayerSimpleSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setShowQuantityProducts(@Nullable Boolean showQuantityProducts);

  @Nullable
  public Boolean getShowQuantityProducts() {
    return mShowQuantityProducts;
  }

  public abstract void setQuantityProducts(@Nullable String quantityProducts);

  @Nullable
  public String getQuantityProducts() {
    return mQuantityProducts;
  }

  @NonNull
  public static ItemSecondLayerSimpleSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSecondLayerSimpleSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ItemSecondLayerSimpleSectionBinding>inflateInternal(inflater, R.layout.item_second_layer_simple_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSecondLayerSimpleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSecondLayerSimpleSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view is returned unattached.
    return ViewDataBinding.<ItemSecondLayerSimpleSectionBinding>inflateInternal(inflater, R.layout.item_second_layer_simple_section, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ItemSecondLayerSimpleSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSecondLayerSimpleSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSecondLayerSimpleSectionBinding)bind(component, view, R.layout.item_second_layer_simple_section);
  }
}
