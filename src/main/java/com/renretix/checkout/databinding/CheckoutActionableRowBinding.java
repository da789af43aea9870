/*
 * Exposes the seven views of the checkout_actionable_row layout as final fields: a
 * MaterialCardView, a divider View, an ImageView, three TextViews and a LinearLayout. Static
 * inflate methods build the layout from a LayoutInflater, and bind methods wrap an existing view.
 * Each overload without a component looks up DataBindingUtil's default component and forwards to
 * the deprecated overload that takes one. The view references come in only through the protected
 * constructor.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.card.MaterialCardView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for checkout_actionable_row.
 */
public abstract class CheckoutActionableRowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView checkoutActionableCard;

  /**
   * Typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View checkoutActionableDivider;

  @NonNull
  public final ImageView checkoutActionableLogo;

  @NonNull
  public final TextView checkoutActionableOption;

  @NonNull
  public final TextView checkoutActionableSubtitle;

  @NonNull
  public final LinearLayout checkoutActionableSubtitleContainer;

  @NonNull
  public final TextView checkoutActionableTitle;

  /**
   * Arguments must arrive in this order. The subclass fills them from fixed slots of its bindings
   * array, so reordering these parameters without changing those slots would put the TextViews
   * into the wrong fields.
   */
  protected CheckoutActionableRowBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView checkoutActionableCard, View checkoutActionableDivider, ImageView checkoutActionableLogo, TextView checkoutActionableOption, TextView checkoutActionableSubtitle, LinearLayout checkoutActionableSubtitleContainer, TextView checkoutActionableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutActionableCard = checkoutActionableCard;
    this.checkoutActionableDivider = checkoutActionableDivider;
    this.checkoutActionableLogo = checkoutActionableLogo;
    this.checkoutActionableOption = checkoutActionableOption;
    this.checkoutActionableSubtitle = checkoutActionableSubtitle;
    this.checkoutActionableSubtitleContainer = checkoutActionableSubtitleContainer;
    this.checkoutActionableTitle = checkoutActionableTitle;
  }

  @NonNull
  public static CheckoutActionableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing null for root is allowed. attachToRoot then has nothing to attach to, and the row is
    // returned unparented.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutActionableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Hands the layout resource and the caller's choices to the base, which inflates and builds
    // the concrete binding.
    return ViewDataBinding.<CheckoutActionableRowBinding>inflateInternal(inflater, R.layout.checkout_actionable_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutActionableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutActionableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, which suits building a row before it is added to any
    // container.
    return ViewDataBinding.<CheckoutActionableRowBinding>inflateInternal(inflater, R.layout.checkout_actionable_row, null, false, component);
  }

  public static CheckoutActionableRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutActionableRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout on the given view, and the cast gives it
    // this type.
    return (CheckoutActionableRowBinding)bind(component, view, R.layout.checkout_actionable_row);
  }
}
