/*
 * Supplies an AppSessionProvider by reading a LocalStorage from the held provider and passing it
 * to MainModule.provideAppSessionProvider.
 */
package com.taltedex.perseus.di;

import com.taltedex.perseus.AppSessionProvider;
import com.taltedex.persistence.cache.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideAppSessionProviderFactory implements Factory<AppSessionProvider> {
  private final Provider<LocalStorage> localStorageProvider;

  public MainModule_ProvideAppSessionProviderFactory(
      Provider<LocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public AppSessionProvider get() {
    // Asks the provider for storage on every call. The component passes its DoubleCheck-wrapped
    // storage, so each call sees the same LocalStorage.
    return provideAppSessionProvider(localStorageProvider.get());
  }

  public static MainModule_ProvideAppSessionProviderFactory create(
      Provider<LocalStorage> localStorageProvider) {
    return new MainModule_ProvideAppSessionProviderFactory(localStorageProvider);
  }

  public static AppSessionProvider provideAppSessionProvider(LocalStorage localStorage) {
    // A null from the module method becomes a NullPointerException with this message rather than
    // an injected null.
    return Preconditions.checkNotNull(MainModule.provideAppSessionProvider(localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
