/*
 * Turns a Retrofit instance into the PerseusHitsApi through
 * MainModule.providesPerseusHitsApi$perseus_release.
 */
package com.taltedex.perseus.di;

import com.taltedex.perseus.PerseusHitsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainModule_ProvidesPerseusHitsApi$perseus_releaseFactory implements Factory<PerseusHitsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MainModule_ProvidesPerseusHitsApi$perseus_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PerseusHitsApi get() {
    // Retrofit is read from the provider on each call. In the component that provider is
    // DoubleCheck-cached, so every API built here comes from one Retrofit.
    return providesPerseusHitsApi$perseus_release(retrofitProvider.get());
  }

  public static MainModule_ProvidesPerseusHitsApi$perseus_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MainModule_ProvidesPerseusHitsApi$perseus_releaseFactory(retrofitProvider);
  }

  public static PerseusHitsApi providesPerseusHitsApi$perseus_release(Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException with the message instead.
    return Preconditions.checkNotNull(MainModule.providesPerseusHitsApi$perseus_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
