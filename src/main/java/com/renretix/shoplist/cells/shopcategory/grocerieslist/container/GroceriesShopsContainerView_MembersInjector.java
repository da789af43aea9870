/*
 * Fills the groceriesListRender field of a GroceriesShopsContainerView after the view already
 * exists, taking the value from a Provider. create and the constructor only store the provider,
 * and no renderer is requested until injectMembers runs, so each call asks the provider again and
 * assigns whatever it returns.
 */
package com.renretix.shoplist.cells.shopcategory.grocerieslist.container;

import com.renretix.shoplist.cells.shopcategory.grocerieslist.item.GroceriesShopItemRender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroceriesShopsContainerView_MembersInjector implements MembersInjector<GroceriesShopsContainerView> {
  private final Provider<GroceriesShopItemRender> groceriesListRenderProvider;

  public GroceriesShopsContainerView_MembersInjector(
      Provider<GroceriesShopItemRender> groceriesListRenderProvider) {
    this.groceriesListRenderProvider = groceriesListRenderProvider;
  }

  public static MembersInjector<GroceriesShopsContainerView> create(
      Provider<GroceriesShopItemRender> groceriesListRenderProvider) {
    return new GroceriesShopsContainerView_MembersInjector(groceriesListRenderProvider);
  }

  @Override
  public void injectMembers(GroceriesShopsContainerView instance) {
    injectGroceriesListRender(instance, groceriesListRenderProvider.get());
  }

  public static void injectGroceriesListRender(GroceriesShopsContainerView instance,
      GroceriesShopItemRender groceriesListRender) {
    // Writes the field directly, so the field must be visible from this package; there is no null
    // check, and any earlier value is overwritten.
    instance.groceriesListRender = groceriesListRender;
  }
}
