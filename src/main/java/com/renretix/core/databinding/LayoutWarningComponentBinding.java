/*
 * Abstract binding for the warning component layout, holding the message text view and the bottom
 * line view as final fields assigned once in the constructor. Instances come from inflating the
 * layout resource or from binding a view already inflated from it. The plain factories supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass
 * R.layout.layout_warning_component to ViewDataBinding's inflateInternal or bind.
 */
package com.renretix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.core.R;

public abstract class LayoutWarningComponentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView message;

  protected LayoutWarningComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.message = message;
  }

  @NonNull
  public static LayoutWarningComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWarningComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWarningComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWarningComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWarningComponentBinding>inflateInternal(inflater, R.layout.layout_warning_component, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutWarningComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached, so the caller adds it to
    // its hierarchy.
    return ViewDataBinding.<LayoutWarningComponentBinding>inflateInternal(inflater, R.layout.layout_warning_component, null, false, component);
  }

  @Deprecated
  public static LayoutWarningComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding produced for this layout is of this type; otherwise it
    // throws ClassCastException.
    return (LayoutWarningComponentBinding)bind(component, view, R.layout.layout_warning_component);
  }
}
