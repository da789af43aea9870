/*
 * Declares the typed binding for the alliances layout. Its four views with ids are final fields
 * set once in the constructor, and the viewModel variable is kept in mViewModel. The inflate
 * overloads inflate R.layout.account_alliances through ViewDataBinding and return the binding made
 * for it. bind instead wraps a view already inflated from that layout. The overloads without a
 * component pass DataBindingUtil's default component, and setViewModel is left to the implementing
 * class.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.R;
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel;

/**
 * Binding for R.layout.account_alliances: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class AccountAlliancesBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView alliancesContainer;

  @NonNull
  public final RecyclerView alliancesList;

  @NonNull
  public final ImageView emptyAllianceIcon;

  @NonNull
  public final TextView emptyAllianceText;

  @Bindable
  protected AccountAlliancesViewModel mViewModel;

  protected AccountAlliancesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView alliancesContainer,
      RecyclerView alliancesList,
      ImageView emptyAllianceIcon,
      TextView emptyAllianceText) {
    // The base class keeps one observer slot for each local field, so the count must match what
    // the implementation registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.alliancesContainer = alliancesContainer;
    this.alliancesList = alliancesList;
    this.emptyAllianceIcon = emptyAllianceIcon;
    this.emptyAllianceText = emptyAllianceText;
  }

  public abstract void setViewModel(@Nullable AccountAlliancesViewModel viewModel);

  @Nullable
  public AccountAlliancesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountAlliancesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountAlliancesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated views and, when attachToRoot is true, becomes
    // their parent.
    return ViewDataBinding.<AccountAlliancesBinding>inflateInternal(inflater, R.layout.account_alliances, root, attachToRoot, component);
  }

  @NonNull
  public static AccountAlliancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountAlliancesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<AccountAlliancesBinding>inflateInternal(inflater, R.layout.account_alliances, null, false, component);
  }

  public static AccountAlliancesBinding bind(@NonNull View view) {
    // Same lookup as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from account_alliances and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static AccountAlliancesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the binding class registered for
    // account_alliances.
    return (AccountAlliancesBinding)bind(component, view, R.layout.account_alliances);
  }
}
