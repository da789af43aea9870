/*
 * Creates ShopListTracker instances for Dagger injection. get builds a new tracker from whatever
 * context its provider returns at that moment, and the static helpers build either the factory or
 * a tracker directly.
 */
package com.renretix.gtmtracking.shoplist;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Factory class for a ShopListTracker provider
 */
public final class ShopListTracker_Factory implements Factory<ShopListTracker> {
  private final Provider<Context> contextProvider;

  public ShopListTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShopListTracker get() {
    // Nothing is cached, so each call yields a separate tracker.
    return new ShopListTracker(contextProvider.get());
  }

  public static ShopListTracker_Factory create(Provider<Context> contextProvider) {
    return new ShopListTracker_Factory(contextProvider);
  }

  /**
   * Proxies {@link ShopListTracker#ShopListTracker(Context)}.
   */
  public static ShopListTracker newShopListTracker(Context context) {
    return new ShopListTracker(context);
  }
}
