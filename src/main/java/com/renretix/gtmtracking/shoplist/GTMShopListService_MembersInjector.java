/*
 * Dagger members injector for GTMShopListService. injectMembers takes a ShopListTracker from the
 * provider and hands it to the static helper, which writes it straight into the service's field.
 * Callers can also use that helper directly with a tracker they already hold.
 */
package com.renretix.gtmtracking.shoplist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injectable field of a GTMShopListService from its provider and keeps no other state.
 */
public final class GTMShopListService_MembersInjector implements MembersInjector<GTMShopListService> {
  private final Provider<ShopListTracker> shopListTrackerProvider;

  public GTMShopListService_MembersInjector(Provider<ShopListTracker> shopListTrackerProvider) {
    this.shopListTrackerProvider = shopListTrackerProvider;
  }

  public static MembersInjector<GTMShopListService> create(Provider<ShopListTracker> shopListTrackerProvider) {
    return new GTMShopListService_MembersInjector(shopListTrackerProvider);
  }

  @Override
  public void injectMembers(GTMShopListService instance) {
    // The provider is asked on each injection, so its scope decides whether services share one
    // tracker.
    injectShopListTracker(instance, shopListTrackerProvider.get());
  }

  /**
   * Assigns the field directly, so shopListTracker in GTMShopListService must stay visible to this
   * package.
   */
  public static void injectShopListTracker(GTMShopListService instance, ShopListTracker shopListTracker) {
    instance.shopListTracker = shopListTracker;
  }
}
