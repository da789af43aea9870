/*
 * Assigns shopListTracker on an AllianceDetailTrackingHandler that is already built. injectMembers
 * asks the provider for a tracker on every call.
 */
package com.renretix.loyalties.tracking.handlers;

import com.renretix.gtmtracking.shoplist.ShopListTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the shop-list tracker of an AllianceDetailTrackingHandler after it is built.
 */
public final class AllianceDetailTrackingHandler_MembersInjector implements MembersInjector<AllianceDetailTrackingHandler> {
  private final Provider<ShopListTracker> shopListTrackerProvider;

  public AllianceDetailTrackingHandler_MembersInjector(Provider<ShopListTracker> shopListTrackerProvider) {
    this.shopListTrackerProvider = shopListTrackerProvider;
  }

  public static MembersInjector<AllianceDetailTrackingHandler> create(Provider<ShopListTracker> shopListTrackerProvider) {
    return new AllianceDetailTrackingHandler_MembersInjector(shopListTrackerProvider);
  }

  @Override
  public void injectMembers(AllianceDetailTrackingHandler instance) {
    injectShopListTracker(instance, shopListTrackerProvider.get());
  }

  /**
   * This method is static so a component can set the field from a tracker it already holds,
   * bypassing the provider. The assignment needs the handler's field to be non-private.
   */
  public static void injectShopListTracker(AllianceDetailTrackingHandler instance, ShopListTracker shopListTracker) {
    instance.shopListTracker = shopListTracker;
  }
}
