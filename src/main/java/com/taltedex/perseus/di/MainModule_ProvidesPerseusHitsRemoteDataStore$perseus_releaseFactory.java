/*
 * Wraps the hits API in a PerseusHitsRemoteDataStore. The API is taken from the held provider and
 * passed to MainModule.providesPerseusHitsRemoteDataStore$perseus_release.
 */
package com.taltedex.perseus.di;

import com.taltedex.perseus.PerseusHitsApi;
import com.taltedex.perseus.PerseusHitsRemoteDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesPerseusHitsRemoteDataStore$perseus_releaseFactory implements Factory<PerseusHitsRemoteDataStore> {
  /**
   * In the component this is the SingleCheck-cached API provider, so the remote store uses the API
   * built from the shared Retrofit.
   */
  private final Provider<PerseusHitsApi> perseusHitsApiProvider;

  public MainModule_ProvidesPerseusHitsRemoteDataStore$perseus_releaseFactory(
      Provider<PerseusHitsApi> perseusHitsApiProvider) {
    this.perseusHitsApiProvider = perseusHitsApiProvider;
  }

  @Override
  public PerseusHitsRemoteDataStore get() {
    // The API, and through it Retrofit, is resolved only when get() runs. Creating this factory
    // builds neither.
    return providesPerseusHitsRemoteDataStore$perseus_release(perseusHitsApiProvider.get());
  }

  public static MainModule_ProvidesPerseusHitsRemoteDataStore$perseus_releaseFactory create(
      Provider<PerseusHitsApi> perseusHitsApiProvider) {
    return new MainModule_ProvidesPerseusHitsRemoteDataStore$perseus_releaseFactory(perseusHitsApiProvider);
  }

  public static PerseusHitsRemoteDataStore providesPerseusHitsRemoteDataStore$perseus_release(
      PerseusHitsApi perseusHitsApi) {
    // Throws NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(MainModule.providesPerseusHitsRemoteDataStore$perseus_release(perseusHitsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
