/*
 * Dagger factory for HomeViewContextWrapperImpl. get() takes a Context from the provider and
 * builds a wrapper with it, and create and newHomeViewContextWrapperImpl let callers build the
 * factory or the wrapper directly.
 */
package com.renretix.shoplist.wrappers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewContextWrapperImpl_Factory implements Factory<HomeViewContextWrapperImpl> {
  private final Provider<Context> contextProvider;

  public HomeViewContextWrapperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeViewContextWrapperImpl get() {
    // Each call builds a new wrapper, and this factory caches nothing.
    return newHomeViewContextWrapperImpl(contextProvider.get());
  }

  public static HomeViewContextWrapperImpl_Factory create(Provider<Context> contextProvider) {
    return new HomeViewContextWrapperImpl_Factory(contextProvider);
  }

  public static HomeViewContextWrapperImpl newHomeViewContextWrapperImpl(Context context) {
    return new HomeViewContextWrapperImpl(context);
  }
}
