/*
 * Dagger's member injector for BaseActivity: create pairs it with the two providers, and
 * injectMembers pulls one value from each provider and stores it in the activity's public fields.
 * The static inject methods set a single field each, with no provider involved.
 */
package com.renretix.activities;

import com.renretix.handlers.fabric.CrashLogHelper;
import com.renretix.presenters.base.BaseContextWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injectable fields of a BaseActivity from their providers and keeps no other state.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<BaseContextWrapper> contextWrapperProvider;

  private final Provider<CrashLogHelper> crashLogHelperProvider;

  public BaseActivity_MembersInjector(Provider<BaseContextWrapper> contextWrapperProvider,
      Provider<CrashLogHelper> crashLogHelperProvider) {
    this.contextWrapperProvider = contextWrapperProvider;
    this.crashLogHelperProvider = crashLogHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<BaseContextWrapper> contextWrapperProvider,
      Provider<CrashLogHelper> crashLogHelperProvider) {
    return new BaseActivity_MembersInjector(contextWrapperProvider, crashLogHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call asks the providers again, so whether two activities get the same instance depends
    // on the providers' scope, not on this class.
    injectContextWrapper(instance, contextWrapperProvider.get());
    injectCrashLogHelper(instance, crashLogHelperProvider.get());
  }

  public static void injectContextWrapper(BaseActivity instance, BaseContextWrapper contextWrapper) {
    instance.contextWrapper = contextWrapper;
  }

  public static void injectCrashLogHelper(BaseActivity instance, CrashLogHelper crashLogHelper) {
    instance.crashLogHelper = crashLogHelper;
  }
}
