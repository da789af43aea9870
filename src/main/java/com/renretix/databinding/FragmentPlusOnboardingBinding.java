/*
 * Gives callers two ways to get a binding for fragment_plus_onboarding: inflate the layout, or
 * wrap a view that was already inflated from it. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with the layout id.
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
 * Binding for R.layout.fragment_plus_onboarding: the layout has no views with ids and no variables.
 */
public abstract class FragmentPlusOnboardingBinding extends ViewDataBinding {
  /**
   * The concrete subclass calls this with a field count of 0.
   */
  protected FragmentPlusOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPlusOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component; root and attachToRoot are
    // forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlusOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlusOnboardingBinding>inflateInternal(inflater, R.layout.fragment_plus_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlusOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlusOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlusOnboardingBinding>inflateInternal(inflater, R.layout.fragment_plus_onboarding, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one; for the cast in the two-argument form to
   * hold, the view must come from this layout.
   */
  public static FragmentPlusOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlusOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlusOnboardingBinding)bind(component, view, R.layout.fragment_plus_onboarding);
  }
}
