/*
 * Holds the single send-SMS button of this component layout and provides the static factories that
 * produce its binding. The inflate overloads without a component pass DataBindingUtil's default
 * one, and all of them reach ViewDataBinding.inflateInternal with this layout's id. bind attaches
 * to a root that is already inflated. The button can be used once a factory returns, since the
 * layout has no variables to set.
 */
package com.renretix.useraccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.useraccount.R;

/**
 * Typed access to the views of component_buttons_sms_only_v1. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ComponentButtonsSmsOnlyV1Binding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.views.PeyaButton sendSmsOnlyBtn;

  /**
   * The button has already been found by the subclass; _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected ComponentButtonsSmsOnlyV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.views.PeyaButton sendSmsOnlyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendSmsOnlyBtn = sendSmsOnlyBtn;
  }

  @NonNull
  public static ComponentButtonsSmsOnlyV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentButtonsSmsOnlyV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<ComponentButtonsSmsOnlyV1Binding>inflateInternal(inflater, R.layout.component_buttons_sms_only_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentButtonsSmsOnlyV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentButtonsSmsOnlyV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the caller must add the returned root to a container.
    return ViewDataBinding.<ComponentButtonsSmsOnlyV1Binding>inflateInternal(inflater, R.layout.component_buttons_sms_only_v1, null, false, component);
  }

  /**
   * view must be the root of an inflated component_buttons_sms_only_v1, tagged layout/component_buttons_sms_only_v1_0.
   */
  public static ComponentButtonsSmsOnlyV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentButtonsSmsOnlyV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that the base class builds before this cast.
    return (ComponentButtonsSmsOnlyV1Binding)bind(component, view, R.layout.component_buttons_sms_only_v1);
  }
}
