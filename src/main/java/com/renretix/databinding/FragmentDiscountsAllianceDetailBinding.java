/*
 * Creates bindings for fragment_discounts_alliance_detail and exposes its three views with ids
 * plus the viewModel variable. Inflation and binding both go through ViewDataBinding with the
 * layout id, which builds the concrete binding and hands the mapped views to the protected
 * constructor. setViewModel is left to the subclass, which decides what becomes dirty.
 * getViewModel reads back the field that setViewModel fills.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.R;
import com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel;

/**
 * Binding for R.layout.fragment_discounts_alliance_detail: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class FragmentDiscountsAllianceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyAllianceIcon;

  @NonNull
  public final TextView emptyAllianceText;

  @NonNull
  public final RecyclerView restaurantsRecycler;

  @Bindable
  protected SubscribedAllianceViewModel mViewModel;

  /**
   * Receives the views already cast by the subclass, in this order: icon, text, recycler.
   */
  protected FragmentDiscountsAllianceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyAllianceIcon,
      TextView emptyAllianceText,
      RecyclerView restaurantsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyAllianceIcon = emptyAllianceIcon;
    this.emptyAllianceText = emptyAllianceText;
    this.restaurantsRecycler = restaurantsRecycler;
  }

  /**
   * Null is accepted; the concrete binding then clears the recycler's adapter on its next pass.
   */
  public abstract void setViewModel(@Nullable SubscribedAllianceViewModel viewModel);

  @Nullable
  public SubscribedAllianceViewModel getViewModel() {
    // Returns the last stored value without triggering a rebind.
    return mViewModel;
  }

  @NonNull
  public static FragmentDiscountsAllianceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component. With attachToRoot false, the caller adds the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscountsAllianceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscountsAllianceDetailBinding>inflateInternal(inflater, R.layout.fragment_discounts_alliance_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscountsAllianceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are not applied until the view is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscountsAllianceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscountsAllianceDetailBinding>inflateInternal(inflater, R.layout.fragment_discounts_alliance_detail, null, false, component);
  }

  public static FragmentDiscountsAllianceDetailBinding bind(@NonNull View view) {
    // Uses the default component to wrap an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_discounts_alliance_detail and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FragmentDiscountsAllianceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiscountsAllianceDetailBinding)bind(component, view, R.layout.fragment_discounts_alliance_detail);
  }
}
