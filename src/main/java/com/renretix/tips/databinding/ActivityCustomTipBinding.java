/*
 * Gives the custom tip screen typed handles on its accept button, amount field, content column and
 * toolbar, plus the CustomTipViewModel its layout reads. The concrete subclass stores the view
 * model in setViewModel and queues a rebind. getViewModel returns whatever was last set, or null
 * before that. Every inflate and bind overload ends in the data binding library with this layout's
 * id.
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
 * Typed access to the views of activity_custom_tip and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityCustomTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button acceptButton;

  @NonNull
  public final com.renretix.baseui.components.views.edittext.LabeledEditText amountEditText;

  @NonNull
  public final android.widget.LinearLayout content;

  @NonNull
  public final com.renretix.baseui.components.views.CustomPrimaryToolbar customPrimaryToolbar;

  @Bindable
  protected com.renretix.tips.businesslogic.viewmodels.CustomTipViewModel mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, the one slot it observes, for the view model's
   * acceptedValue.
   */
  protected ActivityCustomTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button acceptButton,
      com.renretix.baseui.components.views.edittext.LabeledEditText amountEditText,
      android.widget.LinearLayout content,
      com.renretix.baseui.components.views.CustomPrimaryToolbar customPrimaryToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.amountEditText = amountEditText;
    this.content = content;
    this.customPrimaryToolbar = customPrimaryToolbar;
  }

  /**
   * Null is accepted; the accept button is then disabled and its clicks do nothing.
   */
  public abstract void setViewModel(@Nullable com.renretix.tips.businesslogic.viewmodels.CustomTipViewModel viewModel);

  @Nullable
  public com.renretix.tips.businesslogic.viewmodels.CustomTipViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only lends its layout
   * params.
   */
  @NonNull
  public static ActivityCustomTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomTipBinding>inflateInternal(inflater, R.layout.activity_custom_tip, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must place binding.getRoot() itself.
   */
  @NonNull
  public static ActivityCustomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomTipBinding>inflateInternal(inflater, R.layout.activity_custom_tip, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_custom_tip, tagged layout/activity_custom_tip_0.
   */
  public static ActivityCustomTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands component to the library unchanged; null is allowed.
   */
  @Deprecated
  public static ActivityCustomTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomTipBinding)bind(component, view, R.layout.activity_custom_tip);
  }
}
