/*
 * Abstract binding type for the loyalty subscription document screen. The subclass uses the
 * viewModel held here to give the documents list its adapter. The static inflate helpers build the
 * binding from loyalty_subscription_document_activity, and bind wraps a view already inflated from
 * that layout. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones that do the work.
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
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.loyalties.viewmodels.AlliancesDocumentsViewModel;

/**
 * Binding for R.layout.loyalty_subscription_document_activity: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class LoyaltySubscriptionDocumentActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView alliancesDocumentsList;

  @NonNull
  public final CustomPrimaryToolbar customPrimaryToolbar;

  /**
   * Set through setViewModel in the subclass; getViewModel returns it as is, which is null before
   * the first set.
   */
  @Bindable
  protected AlliancesDocumentsViewModel mViewModel;

  protected LoyaltySubscriptionDocumentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView alliancesDocumentsList,
      CustomPrimaryToolbar customPrimaryToolbar) {
    // _localFieldCount is the number of observable fields the subclass watches; the impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.alliancesDocumentsList = alliancesDocumentsList;
    this.customPrimaryToolbar = customPrimaryToolbar;
  }

  public abstract void setViewModel(@Nullable AlliancesDocumentsViewModel viewModel);

  @Nullable
  public AlliancesDocumentsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoyaltySubscriptionDocumentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoyaltySubscriptionDocumentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; attachToRoot decides whether the new view is also added to it.
    return ViewDataBinding.<LoyaltySubscriptionDocumentActivityBinding>inflateInternal(inflater, R.layout.loyalty_subscription_document_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoyaltySubscriptionDocumentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoyaltySubscriptionDocumentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return ViewDataBinding.<LoyaltySubscriptionDocumentActivityBinding>inflateInternal(inflater, R.layout.loyalty_subscription_document_activity, null, false, component);
  }

  public static LoyaltySubscriptionDocumentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from loyalty_subscription_document_activity and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static LoyaltySubscriptionDocumentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoyaltySubscriptionDocumentActivityBinding)bind(component, view, R.layout.loyalty_subscription_document_activity);
  }
}
