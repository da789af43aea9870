/*
 * Fills a SwimlaneDetailFragment's preOrderDialogManager field for Dagger. injectMembers asks the
 * held provider for an instance on each call and passes it to the static
 * injectPreOrderDialogManager. Other code can also call that method directly with a manager it
 * already has.
 */
package com.renretix.shoplist.ui.fragment;

import com.renretix.shoplist.dialogs.PreOrderDialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injectable field of a SwimlaneDetailFragment from its provider and keeps no other state.
 */
public final class SwimlaneDetailFragment_MembersInjector implements MembersInjector<SwimlaneDetailFragment> {
  private final Provider<PreOrderDialogManager> preOrderDialogManagerProvider;

  public SwimlaneDetailFragment_MembersInjector(Provider<PreOrderDialogManager> preOrderDialogManagerProvider) {
    this.preOrderDialogManagerProvider = preOrderDialogManagerProvider;
  }

  public static MembersInjector<SwimlaneDetailFragment> create(Provider<PreOrderDialogManager> preOrderDialogManagerProvider) {
    return new SwimlaneDetailFragment_MembersInjector(preOrderDialogManagerProvider);
  }

  @Override
  public void injectMembers(SwimlaneDetailFragment instance) {
    // A fresh get() runs on every call, so whether two fragments share one manager depends on the
    // provider's scope.
    injectPreOrderDialogManager(instance, preOrderDialogManagerProvider.get());
  }

  public static void injectPreOrderDialogManager(SwimlaneDetailFragment instance, PreOrderDialogManager preOrderDialogManager) {
    instance.preOrderDialogManager = preOrderDialogManager;
  }
}
