/*
 * Supplies LastProductRender instances to dagger. Each get() pulls a fresh DisplayMetrics from the
 * provider and passes it to the constructor, so nothing is cached here. create wraps a provider,
 * and newLastProductRender builds a render from metrics directly.
 */
package com.renretix.shopdetail.cells.lastproducts;

import android.util.DisplayMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastProductRender_Factory implements Factory<LastProductRender> {
  private final Provider<DisplayMetrics> metricsProvider;

  public LastProductRender_Factory(Provider<DisplayMetrics> metricsProvider) {
    this.metricsProvider = metricsProvider;
  }

  @Override
  public LastProductRender get() {
    return newLastProductRender(metricsProvider.get());
  }

  public static LastProductRender_Factory create(Provider<DisplayMetrics> metricsProvider) {
    return new LastProductRender_Factory(metricsProvider);
  }

  public static LastProductRender newLastProductRender(DisplayMetrics metrics) {
    return new LastProductRender(metrics);
  }
}
