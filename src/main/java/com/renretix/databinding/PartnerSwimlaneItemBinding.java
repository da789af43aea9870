package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.partner_swimlane_item: the layout has no views with ids and no variables.
 */
public abstract class PartnerSwimlaneItemBinding extends ViewDataBinding {
  protected PartnerSwimlaneItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PartnerSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartnerSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartnerSwimlaneItemBinding>inflateInternal(inflater, R.layout.partner_swimlane_item, root, attachToRoot, component);
  }

  @NonNull
  public static PartnerSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartnerSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PartnerSwimlaneItemBinding>inflateInternal(inflater, R.layout.partner_swimlane_item, null, false, component);
  }

  public static PartnerSwimlaneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartnerSwimlaneItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PartnerSwimlaneItemBinding)bind(component, view, R.layout.partner_swimlane_item);
  }
}
