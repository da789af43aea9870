/*
 * Sets the fragment's soundManager field, taking one value from the provider on each injectMembers
 * call. The constructor and create only store the provider.
 */
package com.renretix.activities.orderstatus.confirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderStatusConfirmationFragment_MembersInjector implements MembersInjector<OrderStatusConfirmationFragment> {
  private final Provider<SoundManager> soundManagerProvider;

  public OrderStatusConfirmationFragment_MembersInjector(Provider<SoundManager> soundManagerProvider) {
    this.soundManagerProvider = soundManagerProvider;
  }

  public static MembersInjector<OrderStatusConfirmationFragment> create(
      Provider<SoundManager> soundManagerProvider) {
    return new OrderStatusConfirmationFragment_MembersInjector(soundManagerProvider);
  }

  @Override
  public void injectMembers(OrderStatusConfirmationFragment instance) {
    injectSoundManager(instance, soundManagerProvider.get());
  }

  public static void injectSoundManager(OrderStatusConfirmationFragment instance,
      SoundManager soundManager) {
    // This writes the field directly from another class, so soundManager must not be private in
    // the fragment.
    instance.soundManager = soundManager;
  }
}
