/*
 * Dagger factory that builds a new CrashLogHelper from the Context provider on every get call;
 * create and newCrashLogHelper expose the same steps statically.
 */
package com.renretix.handlers.fabric;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashLogHelper_Factory implements Factory<CrashLogHelper> {
  private final Provider<Context> contextProvider;

  public CrashLogHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CrashLogHelper get() {
    // Nothing is cached, so each call yields a separate helper.
    return newCrashLogHelper(contextProvider.get());
  }

  public static CrashLogHelper_Factory create(Provider<Context> contextProvider) {
    return new CrashLogHelper_Factory(contextProvider);
  }

  public static CrashLogHelper newCrashLogHelper(Context context) {
    return new CrashLogHelper(context);
  }
}
