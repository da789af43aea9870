/*
 * Declares the typed binding for the online-help layout. It has three view fields set once in the
 * constructor, a bindable viewModel field that the subclass writes, and static factories. Each
 * inflate or bind overload without a component fills in DataBindingUtil's default component and
 * delegates to the deprecated overload. That overload inflates through inflateInternal or maps an
 * existing view by layout id. The concrete subclass supplies setViewModel and the binding passes.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel;

/**
 * Binding for R.layout.order_status_online_help_layout: one final field for each view of the layout that has an id.
 */
public abstract class OrderStatusOnlineHelpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOnlineHelp;

  @NonNull
  public final PeyaButton needHelpButton;

  @NonNull
  public final View viewActionEnableHelpCenter;

  /**
   * Written only by the subclass's setViewModel; it stays null until the first call.
   */
  @Bindable
  protected OrderStatusViewModel mViewModel;

  /**
   * The views arrive already cast from the slot array; the superclass keeps the root and the local
   * field count.
   */
  protected OrderStatusOnlineHelpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOnlineHelp,
      PeyaButton needHelpButton,
      View viewActionEnableHelpCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOnlineHelp = clOnlineHelp;
    this.needHelpButton = needHelpButton;
    this.viewActionEnableHelpCenter = viewActionEnableHelpCenter;
  }

  /**
   * Abstract because only the concrete binding knows which views react to the model.
   */
  public abstract void setViewModel(@Nullable OrderStatusViewModel viewModel);

  @Nullable
  public OrderStatusViewModel getViewModel() {
    // Returns the model as last set, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static OrderStatusOnlineHelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component, so any binding adapters that component supplies
    // apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusOnlineHelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. The binding is returned in both
    // cases.
    return ViewDataBinding.<OrderStatusOnlineHelpLayoutBinding>inflateInternal(inflater, R.layout.order_status_online_help_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusOnlineHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add binding.getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusOnlineHelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the layout parameters of the root are not resolved against any container.
    return ViewDataBinding.<OrderStatusOnlineHelpLayoutBinding>inflateInternal(inflater, R.layout.order_status_online_help_layout, null, false, component);
  }

  public static OrderStatusOnlineHelpLayoutBinding bind(@NonNull View view) {
    // Fails unless the view is the root of this layout, as the deprecated overload describes.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_online_help_layout and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusOnlineHelpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusOnlineHelpLayoutBinding)bind(component, view, R.layout.order_status_online_help_layout);
  }
}
