/*
 * Builds a PerseusHitsRequestProvider from two inputs, an AppSessionProvider and a
 * ClientIdProvider, each pulled from its own provider and passed to
 * MainModule.providePerseusHitsRequestProvider.
 */
package com.taltedex.perseus.di;

import com.taltedex.perseus.AppSessionProvider;
import com.taltedex.perseus.ClientIdProvider;
import com.taltedex.perseus.PerseusHitsRequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePerseusHitsRequestProviderFactory implements Factory<PerseusHitsRequestProvider> {
  private final Provider<AppSessionProvider> appSessionProvider;

  private final Provider<ClientIdProvider> clientIdProvider;

  public MainModule_ProvidePerseusHitsRequestProviderFactory(
      Provider<AppSessionProvider> appSessionProvider, Provider<ClientIdProvider> clientIdProvider) {
    this.appSessionProvider = appSessionProvider;
    this.clientIdProvider = clientIdProvider;
  }

  @Override
  public PerseusHitsRequestProvider get() {
    // The session provider is fetched before the client id provider. In the component both are
    // DoubleCheck-cached, so the request provider gets the same instances the component's getters
    // return. Each call here still asks the module for a new request provider, and reuse comes
    // only from the component's SingleCheck wrapper.
    return providePerseusHitsRequestProvider(appSessionProvider.get(), clientIdProvider.get());
  }

  public static MainModule_ProvidePerseusHitsRequestProviderFactory create(
      Provider<AppSessionProvider> appSessionProvider, Provider<ClientIdProvider> clientIdProvider) {
    return new MainModule_ProvidePerseusHitsRequestProviderFactory(appSessionProvider, clientIdProvider);
  }

  public static PerseusHitsRequestProvider providePerseusHitsRequestProvider(
      AppSessionProvider appSessionProvider, ClientIdProvider clientIdProvider) {
    // A null module result throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(MainModule.providePerseusHitsRequestProvider(appSessionProvider, clientIdProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
