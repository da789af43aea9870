/*
 * Fills the lastProductRender field of an already constructed LastProductSectionView.
 * injectMembers asks the provider for a render on each call and hands it to the static
 * injectLastProductRender, which assigns the field directly. The view must be injected before it
 * uses that field.
 */
package com.renretix.shopdetail.cells.lastproducts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastProductSectionView_MembersInjector implements MembersInjector<LastProductSectionView> {
  private final Provider<LastProductRender> lastProductRenderProvider;

  public LastProductSectionView_MembersInjector(
      Provider<LastProductRender> lastProductRenderProvider) {
    this.lastProductRenderProvider = lastProductRenderProvider;
  }

  public static MembersInjector<LastProductSectionView> create(
      Provider<LastProductRender> lastProductRenderProvider) {
    return new LastProductSectionView_MembersInjector(lastProductRenderProvider);
  }

  @Override
  public void injectMembers(LastProductSectionView instance) {
    injectLastProductRender(instance, lastProductRenderProvider.get());
  }

  public static void injectLastProductRender(LastProductSectionView instance,
      LastProductRender lastProductRender) {
    // Direct field assignment needs the field to be visible from this package, so it cannot be
    // private.
    instance.lastProductRender = lastProductRender;
  }
}
