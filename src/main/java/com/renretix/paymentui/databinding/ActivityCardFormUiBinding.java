/*
 * Abstract binding for the card form activity's layout: it holds the toolbar and the frame the
 * form is placed in, plus a view model variable whose setter a subclass implements. getViewModel
 * returns whatever that setter last stored, or null before it is called. The static inflate and
 * bind overloads pass the layout id to ViewDataBinding, which returns the concrete binding for it.
 */
package com.renretix.paymentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.paymentui.R;

/**
 * Typed access to the views of activity_card_form_ui and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityCardFormUiBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout cardFormContainer;

  @NonNull
  public final com.renretix.baseui.components.views.CustomPrimaryToolbar customPrimaryToolbar;

  @Bindable
  protected com.renretix.paymentui.cardform.viewmodel.CardContainerViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass registers; the concrete class
   * passes 2.
   */
  protected ActivityCardFormUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout cardFormContainer,
      com.renretix.baseui.components.views.CustomPrimaryToolbar customPrimaryToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFormContainer = cardFormContainer;
    this.customPrimaryToolbar = customPrimaryToolbar;
  }

  public abstract void setViewModel(@Nullable com.renretix.paymentui.cardform.viewmodel.CardContainerViewModel viewModel);

  @Nullable
  public com.renretix.paymentui.cardform.viewmodel.CardContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCardFormUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardFormUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ActivityCardFormUiBinding>inflateInternal(inflater, R.layout.activity_card_form_ui, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardFormUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardFormUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is created without a parent's layout params.
    return ViewDataBinding.<ActivityCardFormUiBinding>inflateInternal(inflater, R.layout.activity_card_form_ui, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_card_form_ui, tagged layout/activity_card_form_ui_0.
   */
  public static ActivityCardFormUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardFormUiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCardFormUiBinding)bind(component, view, R.layout.activity_card_form_ui);
  }
}
