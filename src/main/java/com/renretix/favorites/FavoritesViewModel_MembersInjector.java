/*
 * Sets the three injectable fields of a FavoritesViewModel from Dagger providers. injectMembers
 * asks each provider for a value, in the order context wrapper, adapter, pre-order dialog manager,
 * and assigns it directly to the instance field. The static inject methods let a caller set one
 * field without building the injector. Fields are written by direct access, so they must stay
 * reachable from this package.
 */
package com.renretix.favorites;

import com.renretix.shoplist.dialogs.PreOrderDialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesViewModel_MembersInjector implements MembersInjector<FavoritesViewModel> {
  private final Provider<FavoritesContextWrapper> contextWrapperProvider;

  private final Provider<FavoritesAdapter> adapterProvider;

  private final Provider<PreOrderDialogManager> preOrderDialogManagerProvider;

  public FavoritesViewModel_MembersInjector(
      Provider<FavoritesContextWrapper> contextWrapperProvider,
      Provider<FavoritesAdapter> adapterProvider,
      Provider<PreOrderDialogManager> preOrderDialogManagerProvider) {
    this.contextWrapperProvider = contextWrapperProvider;
    this.adapterProvider = adapterProvider;
    this.preOrderDialogManagerProvider = preOrderDialogManagerProvider;
  }

  public static MembersInjector<FavoritesViewModel> create(
      Provider<FavoritesContextWrapper> contextWrapperProvider,
      Provider<FavoritesAdapter> adapterProvider,
      Provider<PreOrderDialogManager> preOrderDialogManagerProvider) {
    return new FavoritesViewModel_MembersInjector(contextWrapperProvider, adapterProvider, preOrderDialogManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesViewModel instance) {
    // Each call to injectMembers calls get on every provider again, so whether instances are
    // shared depends on how each provider is scoped.
    injectContextWrapper(instance, contextWrapperProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectPreOrderDialogManager(instance, preOrderDialogManagerProvider.get());
  }

  public static void injectContextWrapper(FavoritesViewModel instance,
      FavoritesContextWrapper contextWrapper) {
    instance.contextWrapper = contextWrapper;
  }

  public static void injectAdapter(FavoritesViewModel instance, FavoritesAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPreOrderDialogManager(FavoritesViewModel instance,
      PreOrderDialogManager preOrderDialogManager) {
    instance.preOrderDialogManager = preOrderDialogManager;
  }
}
