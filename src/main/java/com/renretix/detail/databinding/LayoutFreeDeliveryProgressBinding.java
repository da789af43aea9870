/*
 * Typed handle for the layout_free_delivery_progress resource, exposing a ProgressBar, a title
 * TextView and one bindable String variable named title. The subclass's setTitle stores the string
 * in the protected field and schedules a rebind that writes it into textTitle. getTitle returns
 * the last stored value, which is null until set. No variable drives the progress bar, so its
 * value must be set through the progressBar field. The inflate and bind overloads create or wrap a
 * binding, and the short ones pass DataBindingUtil's default component.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for layout_free_delivery_progress, with the variables title.
 */
public abstract class LayoutFreeDeliveryProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTitle;

  @Bindable
  protected String mTitle;

  protected LayoutFreeDeliveryProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.textTitle = textTitle;
  }

  /**
   * Null is allowed; the subclass passes it on to the text view, which then shows empty text.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutFreeDeliveryProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFreeDeliveryProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFreeDeliveryProgressBinding>inflateInternal(inflater, R.layout.layout_free_delivery_progress, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFreeDeliveryProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFreeDeliveryProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFreeDeliveryProgressBinding>inflateInternal(inflater, R.layout.layout_free_delivery_progress, null, false, component);
  }

  public static LayoutFreeDeliveryProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFreeDeliveryProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFreeDeliveryProgressBinding)bind(component, view, R.layout.layout_free_delivery_progress);
  }
}
