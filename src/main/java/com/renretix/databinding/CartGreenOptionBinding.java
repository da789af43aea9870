/*
 * Holds typed fields for the five views of cart_green_option and the GreenWidgetViewModel it is
 * bound to, plus static factories that inflate the layout or wrap an inflated tree. Storing the
 * model is left to the subclass through setVm, while getVm only reads mVm back. Factories without
 * a component pass DataBindingUtil.getDefaultComponent() on to their twins.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.checkout.businesslogic.viewmodels.GreenWidgetViewModel;

/**
 * Typed holder for R.layout.cart_green_option: the cart's green option (icon, title, description,
 * its switch and the separator below), with the GreenWidgetViewModel it shows.
 */
public abstract class CartGreenOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView greenDescription;

  @NonNull
  public final ImageView greenIcon;

  @NonNull
  public final View greenSeparator;

  @NonNull
  public final SwitchCompat greenSwitch;

  @NonNull
  public final TextView greenTitle;

  @Bindable
  protected GreenWidgetViewModel mVm;

  /**
   * View arguments come in alphabetical order of their names, and each goes to the field of the
   * same name.
   */
  protected CartGreenOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView greenDescription, ImageView greenIcon, View greenSeparator, SwitchCompat greenSwitch, TextView greenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.greenDescription = greenDescription;
    this.greenIcon = greenIcon;
    this.greenSeparator = greenSeparator;
    this.greenSwitch = greenSwitch;
    this.greenTitle = greenTitle;
  }

  /**
   * The annotation allows a null model; what is stored and when the views refresh is up to the
   * subclass.
   */
  public abstract void setVm(@Nullable GreenWidgetViewModel vm);

  @Nullable
  public GreenWidgetViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CartGreenOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartGreenOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit cast throws ClassCastException if the layout resolves to a binding of another
    // class.
    return (CartGreenOptionBinding)inflateInternal(inflater, R.layout.cart_green_option, root, attachToRoot, component);
  }

  @NonNull
  public static CartGreenOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartGreenOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: no parent layout parameters, and the caller adds the top view itself.
    return (CartGreenOptionBinding)inflateInternal(inflater, R.layout.cart_green_option, null, false, component);
  }

  public static CartGreenOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartGreenOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a cart_green_option tree for its binding to be found.
    return (CartGreenOptionBinding)bind(component, view, R.layout.cart_green_option);
  }
}
