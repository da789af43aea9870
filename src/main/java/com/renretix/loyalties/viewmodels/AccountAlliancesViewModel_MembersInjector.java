/*
 * Fills the two tracking-handler fields of an AccountAlliancesViewModel that already exists.
 * injectMembers asks each provider for one value, the subscriptions-list handler first and then
 * the subscription handler. It passes each value to a static setter that writes the field
 * directly. The setters can also be called on their own to set a single field. Nothing is checked,
 * so whatever a provider returns, null included, is stored.
 */
package com.renretix.loyalties.viewmodels;

import com.renretix.loyalties.tracking.handlers.SubscriptionTrackingHandler;
import com.renretix.loyalties.tracking.handlers.SubscriptionsListTrackingHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAlliancesViewModel_MembersInjector implements MembersInjector<AccountAlliancesViewModel> {
  private final Provider<SubscriptionsListTrackingHandler> subscriptionsListTrackingHandlerProvider;

  private final Provider<SubscriptionTrackingHandler> subscriptionTrackingHandlerProvider;

  public AccountAlliancesViewModel_MembersInjector(
      Provider<SubscriptionsListTrackingHandler> subscriptionsListTrackingHandlerProvider,
      Provider<SubscriptionTrackingHandler> subscriptionTrackingHandlerProvider) {
    this.subscriptionsListTrackingHandlerProvider = subscriptionsListTrackingHandlerProvider;
    this.subscriptionTrackingHandlerProvider = subscriptionTrackingHandlerProvider;
  }

  public static MembersInjector<AccountAlliancesViewModel> create(
      Provider<SubscriptionsListTrackingHandler> subscriptionsListTrackingHandlerProvider,
      Provider<SubscriptionTrackingHandler> subscriptionTrackingHandlerProvider) {
    // The providers are only stored here and are not called, so no handler is obtained until
    // injectMembers runs.
    return new AccountAlliancesViewModel_MembersInjector(subscriptionsListTrackingHandlerProvider, subscriptionTrackingHandlerProvider);
  }

  @Override
  public void injectMembers(AccountAlliancesViewModel instance) {
    injectSubscriptionsListTrackingHandler(instance, subscriptionsListTrackingHandlerProvider.get());
    injectSubscriptionTrackingHandler(instance, subscriptionTrackingHandlerProvider.get());
  }

  public static void injectSubscriptionsListTrackingHandler(AccountAlliancesViewModel instance,
      SubscriptionsListTrackingHandler subscriptionsListTrackingHandler) {
    // This writes the field directly, so the field must be reachable from this package; any
    // earlier value is overwritten.
    instance.subscriptionsListTrackingHandler = subscriptionsListTrackingHandler;
  }

  public static void injectSubscriptionTrackingHandler(AccountAlliancesViewModel instance,
      SubscriptionTrackingHandler subscriptionTrackingHandler) {
    instance.subscriptionTrackingHandler = subscriptionTrackingHandler;
  }
}
