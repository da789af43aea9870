/*
 * Supplies a ClientIdProvider by reading a LocalStorage from the held provider and handing it to
 * MainModule.provideClientIdProvider.
 */
package com.taltedex.perseus.di;

import com.taltedex.perseus.ClientIdProvider;
import com.taltedex.persistence.cache.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideClientIdProviderFactory implements Factory<ClientIdProvider> {
  private final Provider<LocalStorage> localStorageProvider;

  public MainModule_ProvideClientIdProviderFactory(
      Provider<LocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public ClientIdProvider get() {
    // Storage is fetched on each call. With the component's cached storage, this is the same
    // LocalStorage the app session provider reads.
    return provideClientIdProvider(localStorageProvider.get());
  }

  public static MainModule_ProvideClientIdProviderFactory create(
      Provider<LocalStorage> localStorageProvider) {
    return new MainModule_ProvideClientIdProviderFactory(localStorageProvider);
  }

  public static ClientIdProvider provideClientIdProvider(LocalStorage localStorage) {
    // Turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(MainModule.provideClientIdProvider(localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
