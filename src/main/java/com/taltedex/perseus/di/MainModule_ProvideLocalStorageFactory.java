/*
 * Creates the LocalStorage from the Application by delegating to MainModule.provideLocalStorage.
 */
package com.taltedex.perseus.di;

import android.app.Application;

import com.taltedex.persistence.cache.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLocalStorageFactory implements Factory<LocalStorage> {
  private final Provider<Application> appProvider;

  public MainModule_ProvideLocalStorageFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LocalStorage get() {
    // Every call builds new storage from the current Application. Sharing one instance relies on
    // the component's DoubleCheck wrapper.
    return provideLocalStorage(appProvider.get());
  }

  public static MainModule_ProvideLocalStorageFactory create(Provider<Application> appProvider) {
    return new MainModule_ProvideLocalStorageFactory(appProvider);
  }

  public static LocalStorage provideLocalStorage(Application app) {
    // Rejects a null result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(MainModule.provideLocalStorage(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
