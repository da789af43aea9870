/*
 * Gives the address-confirmation layout typed access to its confirm button, the button container
 * and a frame container, plus a SearchFormViewModel variable the layout can read. Creation runs
 * through the same inflate and bind overloads, each ending in ViewDataBinding with this layout id;
 * the library builds the concrete subclass, which supplies the three views and implements
 * setViewModel.
 */
package com.renretix.location_flows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.location_flows.R;

/**
 * Typed access to the views of location_flows_fragment_address_confirmation and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowsFragmentAddressConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.views.PeyaButton btnConfirm;

  @NonNull
  public final android.widget.LinearLayout buttonContainer;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @Bindable
  protected com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel mViewModel;

  protected LocationFlowsFragmentAddressConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.views.PeyaButton btnConfirm,
      android.widget.LinearLayout buttonContainer,
      android.widget.FrameLayout fragmentContainer) {
    // The three views arrive already located and, being final, keep the same references for the
    // binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.buttonContainer = buttonContainer;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Abstract so the concrete subclass decides how a new model reaches the views; getViewModel only
   * reads mViewModel, so the subclass has to store the model there for the getter to see it.
   */
  public abstract void setViewModel(@Nullable com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel viewModel);

  @Nullable
  public com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel getViewModel() {
    // Null until a model has been stored.
    return mViewModel;
  }

  @NonNull
  public static LocationFlowsFragmentAddressConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil's default component is passed on and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowsFragmentAddressConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot true adds the new tree to it, false only borrows its layout
    // params.
    return ViewDataBinding.<LocationFlowsFragmentAddressConfirmationBinding>inflateInternal(inflater, R.layout.location_flows_fragment_address_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowsFragmentAddressConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowsFragmentAddressConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the caller must attach the returned root and then set the view model.
    return ViewDataBinding.<LocationFlowsFragmentAddressConfirmationBinding>inflateInternal(inflater, R.layout.location_flows_fragment_address_confirmation, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flows_fragment_address_confirmation, tagged layout/location_flows_fragment_address_confirmation_0.
   */
  public static LocationFlowsFragmentAddressConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowsFragmentAddressConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the root's layout tag, so the cast holds only for a
    // root of this layout.
    return (LocationFlowsFragmentAddressConfirmationBinding)bind(component, view, R.layout.location_flows_fragment_address_confirmation);
  }
}
