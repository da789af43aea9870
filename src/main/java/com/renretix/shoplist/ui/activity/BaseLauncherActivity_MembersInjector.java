/*
 * Sets the bannerVerticalRenderer field of a BaseLauncherActivity for Dagger. injectMembers takes
 * one renderer from the provider stored at construction and passes it to the static setter, which
 * writes the field directly.
 */
package com.renretix.shoplist.ui.activity;

import com.renretix.listadapters.BannerVerticalRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLauncherActivity_MembersInjector implements MembersInjector<BaseLauncherActivity> {
  private final Provider<BannerVerticalRenderer> bannerVerticalRendererProvider;

  public BaseLauncherActivity_MembersInjector(Provider<BannerVerticalRenderer> bannerVerticalRendererProvider) {
    this.bannerVerticalRendererProvider = bannerVerticalRendererProvider;
  }

  public static MembersInjector<BaseLauncherActivity> create(
      Provider<BannerVerticalRenderer> bannerVerticalRendererProvider) {
    return new BaseLauncherActivity_MembersInjector(bannerVerticalRendererProvider);
  }

  @Override
  public void injectMembers(BaseLauncherActivity instance) {
    // The provider is asked again on every call, so each injected activity gets whatever the
    // provider returns at that moment.
    injectBannerVerticalRenderer(instance, bannerVerticalRendererProvider.get());
  }

  public static void injectBannerVerticalRenderer(BaseLauncherActivity instance,
      BannerVerticalRenderer bannerVerticalRenderer) {
    instance.bannerVerticalRenderer = bannerVerticalRenderer;
  }
}
