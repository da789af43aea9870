/*
 * Provides factory methods for fragment_plus_onboarding_rebrand. Four inflate overloads build the
 * view tree and two bind overloads adopt an existing one, and all of them return this abstract
 * type. The component-free overloads resolve DataBindingUtil.getDefaultComponent() and forward, so
 * the deprecated overloads are the only place the layout id is passed to ViewDataBinding.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.fragment_plus_onboarding_rebrand: the layout has no views with ids and no variables.
 */
public abstract class FragmentPlusOnboardingRebrandBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track; this class adds no
   * fields of its own.
   */
  protected FragmentPlusOnboardingRebrandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPlusOnboardingRebrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlusOnboardingRebrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot as given, unlike the overload below, which forces null and
    // false.
    return ViewDataBinding.<FragmentPlusOnboardingRebrandBinding>inflateInternal(inflater, R.layout.fragment_plus_onboarding_rebrand, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlusOnboardingRebrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlusOnboardingRebrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlusOnboardingRebrandBinding>inflateInternal(inflater, R.layout.fragment_plus_onboarding_rebrand, null, false, component);
  }

  public static FragmentPlusOnboardingRebrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlusOnboardingRebrandBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which relies on the view having been inflated from
    // this layout.
    return (FragmentPlusOnboardingRebrandBinding)bind(component, view, R.layout.fragment_plus_onboarding_rebrand);
  }
}
