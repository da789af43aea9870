/*
 * Gives the checkout tip widget typed handles on its layout, three preset tip buttons, a
 * custom-tip button and a RadioGroup. It also holds a TipCheckOutViewModel variable, the type
 * TipCheckoutHelperImpl reloads the tip config through. The concrete subclass stores the view
 * model in setViewModel, and getViewModel returns whatever was last set, or null before that.
 * Every inflate and bind overload ends in the data binding library with this layout's id, and the
 * overloads without a component pass DataBindingUtil's current default.
 */
package com.renretix.tips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.tips.R;

/**
 * Typed access to the views of tips_checkout_widget and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class TipsCheckoutWidgetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout checkoutWidgetLayout;

  /**
   * The three presets are told apart only by their ids; this binding sets no amount on them.
   */
  @NonNull
  public final com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption1;

  @NonNull
  public final com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption2;

  @NonNull
  public final com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption3;

  @NonNull
  public final com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOptionCustom;

  @NonNull
  public final android.widget.RadioGroup toggleGroup;

  @Bindable
  protected com.renretix.tips.businesslogic.viewmodels.TipCheckOutViewModel mViewModel;

  /**
   * Views arrive in the order of the parameters, not the layout. Each is stored once and never
   * replaced, since the fields are final.
   */
  protected TipsCheckoutWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout checkoutWidgetLayout,
      com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption1,
      com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption2,
      com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption3,
      com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOptionCustom,
      android.widget.RadioGroup toggleGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutWidgetLayout = checkoutWidgetLayout;
    this.tipCheckoutOption1 = tipCheckoutOption1;
    this.tipCheckoutOption2 = tipCheckoutOption2;
    this.tipCheckoutOption3 = tipCheckoutOption3;
    this.tipCheckoutOptionCustom = tipCheckoutOptionCustom;
    this.toggleGroup = toggleGroup;
  }

  public abstract void setViewModel(@Nullable com.renretix.tips.businesslogic.viewmodels.TipCheckOutViewModel viewModel);

  @Nullable
  public com.renretix.tips.businesslogic.viewmodels.TipCheckOutViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the widget to root at once; false returns it detached, with root only
   * lending its layout params.
   */
  @NonNull
  public static TipsCheckoutWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsCheckoutWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipsCheckoutWidgetBinding>inflateInternal(inflater, R.layout.tips_checkout_widget, root, attachToRoot, component);
  }

  /**
   * Without a parent, the widget's root gets no layout params from the XML, and the caller adds
   * binding.getRoot() itself.
   */
  @NonNull
  public static TipsCheckoutWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsCheckoutWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TipsCheckoutWidgetBinding>inflateInternal(inflater, R.layout.tips_checkout_widget, null, false, component);
  }

  /**
   * view must be the root of an inflated tips_checkout_widget, tagged layout/tips_checkout_widget_0.
   */
  public static TipsCheckoutWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library checks that view's tag belongs to this layout before the cast; component may be
   * null.
   */
  @Deprecated
  public static TipsCheckoutWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (TipsCheckoutWidgetBinding)bind(component, view, R.layout.tips_checkout_widget);
  }
}
