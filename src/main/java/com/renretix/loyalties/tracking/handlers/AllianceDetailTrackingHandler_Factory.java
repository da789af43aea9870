/*
 * Builds AllianceDetailTrackingHandler instances: each get() call makes a new handler with its
 * no-argument constructor, then sets its ShopListTracker through the members injector, asking the
 * provider for a tracker every time.
 */
package com.renretix.loyalties.tracking.handlers;

import com.renretix.gtmtracking.shoplist.ShopListTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllianceDetailTrackingHandler_Factory implements Factory<AllianceDetailTrackingHandler> {
  private final Provider<ShopListTracker> shopListTrackerProvider;

  public AllianceDetailTrackingHandler_Factory(Provider<ShopListTracker> shopListTrackerProvider) {
    this.shopListTrackerProvider = shopListTrackerProvider;
  }

  @Override
  public AllianceDetailTrackingHandler get() {
    AllianceDetailTrackingHandler instance = newAllianceDetailTrackingHandler();
    // The tracker is assigned only after construction, so the handler's constructor runs without
    // it and must not rely on it.
    AllianceDetailTrackingHandler_MembersInjector.injectShopListTracker(instance, shopListTrackerProvider.get());
    return instance;
  }

  public static AllianceDetailTrackingHandler_Factory create(
      Provider<ShopListTracker> shopListTrackerProvider) {
    return new AllianceDetailTrackingHandler_Factory(shopListTrackerProvider);
  }

  public static AllianceDetailTrackingHandler newAllianceDetailTrackingHandler() {
    return new AllianceDetailTrackingHandler();
  }
}
