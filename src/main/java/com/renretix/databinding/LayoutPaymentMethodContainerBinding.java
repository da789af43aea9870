/*
 * Declares the four bindable values of the payment container layout. Each has a getter that reads
 * the protected field and an abstract setter that the concrete binding implements to store the
 * value and schedule a rebind. Static inflate and bind overloads create the binding: those without
 * a component use DataBindingUtil's default, and they end in the library's inflate or bind with
 * this layout id.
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
 * Holds the variables of the layout_payment_method_container layout: a text alone, or the payment icons.
 */
public abstract class LayoutPaymentMethodContainerBinding extends ViewDataBinding {
  @Bindable
  protected boolean mOnlyText;

  @Bindable
  protected java.lang.String mText;

  @Bindable
  protected java.lang.String mContentDescription;

  /**
   * The setter annotation allows null for this list, so the icons adapter can receive null.
   */
  @Bindable
  protected java.util.List<com.renretix.shoplist.cells.shopcategory.grocerieslist.model.IconUiModel> mIcons;

  protected LayoutPaymentMethodContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value and mark it dirty. Getters only read the field, so they
   * show the last value set, while the views change only after the rebind runs.
   */
  public abstract void setOnlyText(boolean onlyText);

  public boolean getOnlyText() {
    return mOnlyText;
  }

  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  public abstract void setContentDescription(@Nullable java.lang.String contentDescription);

  @Nullable
  public java.lang.String getContentDescription() {
    return mContentDescription;
  }

  /**
   * It takes the list reference as given. Changes made to the list afterwards are not noticed,
   * because no local fields are observed.
   */
  public abstract void setIcons(@Nullable java.util.List<com.renretix.shoplist.cells.shopcategory.grocerieslist.model.IconUiModel> icons);

  @Nullable
  public java.util.List<com.renretix.shoplist.cells.shopcategory.grocerieslist.model.IconUiModel> getIcons() {
    return mIcons;
  }

  @NonNull
  public static LayoutPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Both overloads without a component pass the default component and end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<LayoutPaymentMethodContainerBinding>inflateInternal(inflater, R.layout.layout_payment_method_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attach, so the root gets no parent layout params.
    return ViewDataBinding.<LayoutPaymentMethodContainerBinding>inflateInternal(inflater, R.layout.layout_payment_method_container, null, false, component);
  }

  /**
   * The view must be the root of this layout that was inflated without data binding.
   */
  public static LayoutPaymentMethodContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaymentMethodContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when the view is that layout's root.
    return (LayoutPaymentMethodContainerBinding)bind(component, view, R.layout.layout_payment_method_container);
  }
}
