/*
 * Dagger factory that builds a BaseContextWrapper from the Context its provider supplies, either
 * per get() call or through the static helpers.
 */
package com.renretix.presenters.base;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseContextWrapper_Factory implements Factory<BaseContextWrapper> {
  private final Provider<Context> contextProvider;

  public BaseContextWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseContextWrapper get() {
    // The provider is asked again on every call, so each get() returns a new wrapper.
    return newBaseContextWrapper(contextProvider.get());
  }

  public static BaseContextWrapper_Factory create(Provider<Context> contextProvider) {
    return new BaseContextWrapper_Factory(contextProvider);
  }

  public static BaseContextWrapper newBaseContextWrapper(Context context) {
    return new BaseContextWrapper(context);
  }
}
