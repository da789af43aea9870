/*
 * Dagger factory that builds a PreOrderDialogManager from a provided Context. get asks the
 * provider for a Context on every call, so each call returns a new manager.
 */
package com.renretix.shoplist.dialogs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreOrderDialogManager_Factory implements Factory<PreOrderDialogManager> {
  private final Provider<Context> contextProvider;

  public PreOrderDialogManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreOrderDialogManager get() {
    return newPreOrderDialogManager(contextProvider.get());
  }

  public static PreOrderDialogManager_Factory create(Provider<Context> contextProvider) {
    return new PreOrderDialogManager_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context and do not need a provider.
   */
  public static PreOrderDialogManager newPreOrderDialogManager(Context context) {
    return new PreOrderDialogManager(context);
  }
}
