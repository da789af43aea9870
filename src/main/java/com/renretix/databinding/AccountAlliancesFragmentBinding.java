/*
 * Declares the typed binding for the alliances fragment layout. Its pager and tab strip are final
 * fields, and the viewModel variable is kept in mViewModel. The inflate overloads inflate
 * R.layout.account_alliances_fragment through ViewDataBinding and return its binding. bind wraps a
 * view already inflated from that layout. The overloads without a component use DataBindingUtil's
 * default, and only setViewModel is left to the implementing class.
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
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.renretix.R;
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel;

/**
 * Binding for R.layout.account_alliances_fragment: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class AccountAlliancesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager alliancesPager;

  @NonNull
  public final TabLayout alliancesPagerTab;

  @Bindable
  protected AccountAlliancesViewModel mViewModel;

  protected AccountAlliancesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager alliancesPager,
      TabLayout alliancesPagerTab) {
    // The base class sizes its observer slots from _localFieldCount, so it must match what the
    // implementation registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.alliancesPager = alliancesPager;
    this.alliancesPagerTab = alliancesPagerTab;
  }

  public abstract void setViewModel(@Nullable AccountAlliancesViewModel viewModel);

  @Nullable
  public AccountAlliancesViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null if none was passed.
    return mViewModel;
  }

  @NonNull
  public static AccountAlliancesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountAlliancesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated views and, when attachToRoot is true, becomes
    // their parent.
    return ViewDataBinding.<AccountAlliancesFragmentBinding>inflateInternal(inflater, R.layout.account_alliances_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountAlliancesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountAlliancesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<AccountAlliancesFragmentBinding>inflateInternal(inflater, R.layout.account_alliances_fragment, null, false, component);
  }

  public static AccountAlliancesFragmentBinding bind(@NonNull View view) {
    // Same lookup as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from account_alliances_fragment and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static AccountAlliancesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id maps to the fragment binding class.
    return (AccountAlliancesFragmentBinding)bind(component, view, R.layout.account_alliances_fragment);
  }
}
