/*
 * Typed holder for the order search screen's views and its SearchActivityViewModel; the Impl
 * subclass supplies the view references and implements setViewModel. Every static entry point ends
 * in a ViewDataBinding call with R.layout.order_status_activity_order_status_search_layout, so the
 * returned object is whatever the mapper builds for that layout. The view fields are set once in
 * the constructor and never change, so callers reach the views without findViewById.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.SearchActivityViewModel;

/**
 * Binding for R.layout.order_status_activity_order_status_search_layout: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class OrderStatusActivityOrderStatusSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCheck;

  @NonNull
  public final CheckBox cbxUseMapVersion;

  @NonNull
  public final EditText edtOrderId;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout viewReveal;

  /**
   * Written only by the subclass's setViewModel, which then reports BR.viewModel to property
   * observers.
   */
  @Bindable
  protected SearchActivityViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the base class can watch; the Impl passes 1 for
   * orderId. The views arrive in field-name order, not layout order.
   */
  protected OrderStatusActivityOrderStatusSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCheck,
      CheckBox cbxUseMapVersion,
      EditText edtOrderId,
      ImageView ivLogo,
      ConstraintLayout viewReveal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheck = btnCheck;
    this.cbxUseMapVersion = cbxUseMapVersion;
    this.edtOrderId = edtOrderId;
    this.ivLogo = ivLogo;
    this.viewReveal = viewReveal;
  }

  /**
   * The Impl marks the text binding dirty and schedules a rebind. Null is accepted: the next pass
   * writes null text to edtOrderId.
   */
  public abstract void setViewModel(@Nullable SearchActivityViewModel viewModel);

  /**
   * Null until setViewModel has been called.
   */
  @Nullable
  public SearchActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app's default DataBindingComponent; with attachToRoot true the inflated tree is added
   * to root.
   */
  @NonNull
  public static OrderStatusActivityOrderStatusSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other root-taking overload ends here; inflateInternal inflates the layout and binds it
   * through the mapper.
   */
  @NonNull
  @Deprecated
  public static OrderStatusActivityOrderStatusSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusActivityOrderStatusSearchLayoutBinding>inflateInternal(inflater, R.layout.order_status_activity_order_status_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusActivityOrderStatusSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent means the root's layout params are not resolved against any container.
   */
  @NonNull
  @Deprecated
  public static OrderStatusActivityOrderStatusSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusActivityOrderStatusSearchLayoutBinding>inflateInternal(inflater, R.layout.order_status_activity_order_status_search_layout, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout.
   */
  public static OrderStatusActivityOrderStatusSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_activity_order_status_search_layout and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusActivityOrderStatusSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusActivityOrderStatusSearchLayoutBinding)bind(component, view, R.layout.order_status_activity_order_status_search_layout);
  }
}
