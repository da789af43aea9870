/*
 * Fills four fields of an existing SubscribedAllianceViewModel: its alliance-detail tracking
 * handler, pending-benefits renderer, shop renderer and alliance header renderer. The constructor
 * and create only keep the four providers. injectMembers then calls each provider once, in that
 * field order, and hands each value to the matching static setter, which assigns the field
 * directly. A caller that already holds one of these objects can use its setter alone.
 */
package com.renretix.loyalties.viewmodels;

import com.renretix.loyalties.AllianceHeaderRenderer;
import com.renretix.loyalties.adapters.PendingBenefitsRenderer;
import com.renretix.loyalties.tracking.handlers.AllianceDetailTrackingHandler;
import com.renretix.shoplist.cells.shop.ShopRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribedAllianceViewModel_MembersInjector implements MembersInjector<SubscribedAllianceViewModel> {
  private final Provider<AllianceDetailTrackingHandler> allianceDetailTrackingHandlerProvider;

  private final Provider<PendingBenefitsRenderer> pendingBenefitsRendererProvider;

  private final Provider<ShopRenderer> shopRendererProvider;

  private final Provider<AllianceHeaderRenderer> allianceHeaderRendererProvider;

  public SubscribedAllianceViewModel_MembersInjector(
      Provider<AllianceDetailTrackingHandler> allianceDetailTrackingHandlerProvider,
      Provider<PendingBenefitsRenderer> pendingBenefitsRendererProvider,
      Provider<ShopRenderer> shopRendererProvider,
      Provider<AllianceHeaderRenderer> allianceHeaderRendererProvider) {
    this.allianceDetailTrackingHandlerProvider = allianceDetailTrackingHandlerProvider;
    this.pendingBenefitsRendererProvider = pendingBenefitsRendererProvider;
    this.shopRendererProvider = shopRendererProvider;
    this.allianceHeaderRendererProvider = allianceHeaderRendererProvider;
  }

  public static MembersInjector<SubscribedAllianceViewModel> create(
      Provider<AllianceDetailTrackingHandler> allianceDetailTrackingHandlerProvider,
      Provider<PendingBenefitsRenderer> pendingBenefitsRendererProvider,
      Provider<ShopRenderer> shopRendererProvider,
      Provider<AllianceHeaderRenderer> allianceHeaderRendererProvider) {
    return new SubscribedAllianceViewModel_MembersInjector(allianceDetailTrackingHandlerProvider, pendingBenefitsRendererProvider, shopRendererProvider, allianceHeaderRendererProvider);
  }

  @Override
  public void injectMembers(SubscribedAllianceViewModel instance) {
    // The provider is read at injection time; when it is backed by
    // AllianceDetailTrackingHandler_Factory.get(), each view model gets a newly built handler with
    // its own tracker.
    injectAllianceDetailTrackingHandler(instance, allianceDetailTrackingHandlerProvider.get());
    injectPendingBenefitsRenderer(instance, pendingBenefitsRendererProvider.get());
    // If any provider's get() throws, the fields already assigned keep their new values and the
    // later fields stay as they were.
    injectShopRenderer(instance, shopRendererProvider.get());
    injectAllianceHeaderRenderer(instance, allianceHeaderRendererProvider.get());
  }

  public static void injectAllianceDetailTrackingHandler(SubscribedAllianceViewModel instance,
      AllianceDetailTrackingHandler allianceDetailTrackingHandler) {
    // This is a plain assignment with no null check, so injecting a second time replaces the
    // previous handler.
    instance.allianceDetailTrackingHandler = allianceDetailTrackingHandler;
  }

  public static void injectPendingBenefitsRenderer(SubscribedAllianceViewModel instance,
      PendingBenefitsRenderer pendingBenefitsRenderer) {
    instance.pendingBenefitsRenderer = pendingBenefitsRenderer;
  }

  public static void injectShopRenderer(SubscribedAllianceViewModel instance,
      ShopRenderer shopRenderer) {
    instance.shopRenderer = shopRenderer;
  }

  public static void injectAllianceHeaderRenderer(SubscribedAllianceViewModel instance,
      AllianceHeaderRenderer allianceHeaderRenderer) {
    // Like the other setters, this makes no ordering demand, so a single field can be replaced at
    // any time without touching the other three.
    instance.allianceHeaderRenderer = allianceHeaderRenderer;
  }
}
