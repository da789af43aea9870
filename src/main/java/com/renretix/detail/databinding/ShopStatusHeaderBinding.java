/*
 * Base type for the shop status header layout's binding, holding its container and its title and
 * description texts. Static inflate methods create the tree from shop_status_header and return its
 * binding, and bind wraps an already inflated view. Overloads that lack a component pass
 * DataBindingUtil's default one to the deprecated overloads that do the work.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for shop_status_header.
 */
public abstract class ShopStatusHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Called by the implementation once each view has been found; the three fields are final and are
   * set only here.
   */
  protected ShopStatusHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public static ShopStatusHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopStatusHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header joins root; otherwise root, which may be null, only
    // supplies layout parameters.
    return ViewDataBinding.<ShopStatusHeaderBinding>inflateInternal(inflater, R.layout.shop_status_header, root, attachToRoot, component);
  }

  @NonNull
  public static ShopStatusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopStatusHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShopStatusHeaderBinding>inflateInternal(inflater, R.layout.shop_status_header, null, false, component);
  }

  public static ShopStatusHeaderBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from shop_status_header for the cast in the
    // overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopStatusHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopStatusHeaderBinding)bind(component, view, R.layout.shop_status_header);
  }
}
