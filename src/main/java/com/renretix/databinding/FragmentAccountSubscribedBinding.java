/*
 * Gives typed access to the confirm button and the subscription list of the subscribed-account
 * layout, plus its single viewModel variable. Callers create the binding through inflate or bind.
 * The overloads without a component fetch DataBindingUtil's default component and forward to the
 * overloads that take one, which delegate to ViewDataBinding with this layout's id. setViewModel
 * is abstract so the implementation can mark the binding dirty, and getViewModel returns whatever
 * was last stored.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel;

/**
 * Binding for R.layout.fragment_account_subscribed: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class FragmentAccountSubscribedBinding extends ViewDataBinding {
  /**
   * No binding pass touches this button, so any listener on it must be set in code.
   */
  @NonNull
  public final PeyaButton confirmDataButton;

  /**
   * The implementation sets its adapter from viewModel.getSubscriptionListAdapter in each pass
   * where the flags are dirty and the view model is non-null.
   */
  @NonNull
  public final RecyclerView subscriptionDetailsList;

  /**
   * Null until setViewModel is called; while it stays null, binding passes skip the adapter.
   */
  @Bindable
  protected AccountAlliancesViewModel mViewModel;

  /**
   * The views arrive in the order of the implementation's bindings slots 1 and 2.
   */
  protected FragmentAccountSubscribedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeyaButton confirmDataButton,
      RecyclerView subscriptionDetailsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmDataButton = confirmDataButton;
    this.subscriptionDetailsList = subscriptionDetailsList;
  }

  public abstract void setViewModel(@Nullable AccountAlliancesViewModel viewModel);

  @Nullable
  public AccountAlliancesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountSubscribedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and the binding works without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSubscribedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentAccountSubscribedBinding>inflateInternal(inflater, R.layout.fragment_account_subscribed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSubscribedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the root view without parent layout params.
    return ViewDataBinding.<FragmentAccountSubscribedBinding>inflateInternal(inflater, R.layout.fragment_account_subscribed, null, false, component);
  }

  public static FragmentAccountSubscribedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_account_subscribed and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FragmentAccountSubscribedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountSubscribedBinding)bind(component, view, R.layout.fragment_account_subscribed);
  }
}
