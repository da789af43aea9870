/*
 * Supplies the Retrofit instance by calling MainModule.providesPerseusRetrofit, which takes no
 * inputs.
 */
package com.taltedex.perseus.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class MainModule_ProvidesPerseusRetrofitFactory implements Factory<Retrofit> {
  /**
   * With no dependencies to hold, one shared factory serves every caller, and create() returns it.
   */
  private static final MainModule_ProvidesPerseusRetrofitFactory INSTANCE = new MainModule_ProvidesPerseusRetrofitFactory();

  @Override
  public Retrofit get() {
    // Each call asks the module for a new Retrofit. The component's DoubleCheck wrapper is what
    // limits it to one.
    return providesPerseusRetrofit();
  }

  public static MainModule_ProvidesPerseusRetrofitFactory create() {
    return INSTANCE;
  }

  public static Retrofit providesPerseusRetrofit() {
    // A null Retrofit is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(MainModule.providesPerseusRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
