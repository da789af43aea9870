/*
 * Dagger factory that builds a new OnboardingAdapter on each get. It holds no state, so create
 * always returns the one shared static instance.
 */
package com.renretix.shoplist.ui.adapter;

import dagger.internal.Factory;

public final class OnboardingAdapter_Factory implements Factory<OnboardingAdapter> {
  private static final OnboardingAdapter_Factory INSTANCE = new OnboardingAdapter_Factory();

  @Override
  public OnboardingAdapter get() {
    return new OnboardingAdapter();
  }

  public static OnboardingAdapter_Factory create() {
    return INSTANCE;
  }

  public static OnboardingAdapter newOnboardingAdapter() {
    return new OnboardingAdapter();
  }
}
