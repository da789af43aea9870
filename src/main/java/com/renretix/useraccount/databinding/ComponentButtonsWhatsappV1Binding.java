/*
 * Declares the typed handle for the two-button send layout. The static inflate and bind methods
 * all end in ViewDataBinding, which builds the concrete binding for
 * R.layout.component_buttons_whatsapp_v1 and returns it cast to this type. The constructor fills
 * the two button fields once and never reassigns them, so callers may keep references to them for
 * the binding's lifetime.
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
 * Typed access to the views of component_buttons_whatsapp_v1. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ComponentButtonsWhatsappV1Binding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.views.PeyaButton sendSmsBtn;

  @NonNull
  public final com.renretix.baseui.views.PeyaButton sendWhatsappBtn;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The buttons arrive
   * already located, sendSmsBtn first and then sendWhatsappBtn.
   */
  protected ComponentButtonsWhatsappV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.views.PeyaButton sendSmsBtn,
      com.renretix.baseui.views.PeyaButton sendWhatsappBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendSmsBtn = sendSmsBtn;
    this.sendWhatsappBtn = sendWhatsappBtn;
  }

  @NonNull
  public static ComponentButtonsWhatsappV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentButtonsWhatsappV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true the inflated view is added to root; with false, a
    // non-null root only supplies layout parameters.
    return ViewDataBinding.<ComponentButtonsWhatsappV1Binding>inflateInternal(inflater, R.layout.component_buttons_whatsapp_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentButtonsWhatsappV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentButtonsWhatsappV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller receives a detached root and must add it.
    return ViewDataBinding.<ComponentButtonsWhatsappV1Binding>inflateInternal(inflater, R.layout.component_buttons_whatsapp_v1, null, false, component);
  }

  /**
   * view must be the root of an inflated component_buttons_whatsapp_v1, tagged layout/component_buttons_whatsapp_v1_0.
   */
  public static ComponentButtonsWhatsappV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentButtonsWhatsappV1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentButtonsWhatsappV1Binding)bind(component, view, R.layout.component_buttons_whatsapp_v1);
  }
}
