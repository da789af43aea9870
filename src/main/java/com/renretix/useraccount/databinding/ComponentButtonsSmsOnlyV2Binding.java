/*
 * Holds the send-SMS button of this component layout and offers static factories for its binding.
 * The inflate overloads without a component use DataBindingUtil's default one, and each inflate
 * path ends in ViewDataBinding.inflateInternal with this layout's id. bind works on a root that is
 * already inflated. Because there are no variables, the button is ready as soon as a factory
 * returns.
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
 * Typed access to the views of component_buttons_sms_only_v2. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ComponentButtonsSmsOnlyV2Binding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.views.PeyaButton sendSmsOnlyBtn;

  /**
   * Receives the button that the subclass has already located; _localFieldCount is how many
   * observable fields the base class watches.
   */
  protected ComponentButtonsSmsOnlyV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.views.PeyaButton sendSmsOnlyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendSmsOnlyBtn = sendSmsOnlyBtn;
  }

  @NonNull
  public static ComponentButtonsSmsOnlyV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentButtonsSmsOnlyV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when it is false, root only supplies
    // layout params.
    return ViewDataBinding.<ComponentButtonsSmsOnlyV2Binding>inflateInternal(inflater, R.layout.component_buttons_sms_only_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentButtonsSmsOnlyV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentButtonsSmsOnlyV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<ComponentButtonsSmsOnlyV2Binding>inflateInternal(inflater, R.layout.component_buttons_sms_only_v2, null, false, component);
  }

  /**
   * view must be the root of an inflated component_buttons_sms_only_v2, tagged layout/component_buttons_sms_only_v2_0.
   */
  public static ComponentButtonsSmsOnlyV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentButtonsSmsOnlyV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build before it is cast.
    return (ComponentButtonsSmsOnlyV2Binding)bind(component, view, R.layout.component_buttons_sms_only_v2);
  }
}
