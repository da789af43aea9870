/*
 * Wraps the challenges content layout, which has no views with ids and no variables, so the
 * binding adds no fields beyond what ViewDataBinding keeps. Callers get an instance from the
 * inflate overloads for R.layout.order_status_challenges_content_layout or from bind on existing
 * views. The overloads without a component forward with DataBindingUtil's default component.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderstatus.R;

/**
 * Binding for R.layout.order_status_challenges_content_layout: one final field for each view of the layout that has an id.
 */
public abstract class OrderStatusChallengesContentLayoutBinding extends ViewDataBinding {
  /**
   * Only the base state is set: the component, the root view and a count of observed fields, which
   * the implementation here passes as 0.
   */
  protected OrderStatusChallengesContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * As elsewhere, root supplies layout parameters when attachToRoot is false. When it is true, the
   * inflated views are added to root.
   */
  @NonNull
  public static OrderStatusChallengesContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusChallengesContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusChallengesContentLayoutBinding>inflateInternal(inflater, R.layout.order_status_challenges_content_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching the result to one.
   */
  @NonNull
  public static OrderStatusChallengesContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusChallengesContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusChallengesContentLayoutBinding>inflateInternal(inflater, R.layout.order_status_challenges_content_layout, null, false, component);
  }

  /**
   * Delegates with the default component and casts whatever binding the mapper returns for this
   * layout id.
   */
  public static OrderStatusChallengesContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_challenges_content_layout and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusChallengesContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusChallengesContentLayoutBinding)bind(component, view, R.layout.order_status_challenges_content_layout);
  }
}
