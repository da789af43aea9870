/*
 * Injects four collaborators into a SearchExpandedActivity for Dagger: a shop renderer, a
 * groceries container renderer, a header renderer and a pre-order dialog manager. Each comes from
 * its own provider stored at construction. injectMembers asks every provider once and hands the
 * result to a matching static setter, which assigns the activity field directly. Because the
 * setters are public and static, a field can also be set without an injector instance.
 */
package com.renretix.shoplist.ui.activity;

import com.renretix.shoplist.cells.shop.ShopRenderer;
import com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerRender;
import com.renretix.shoplist.cells.shopsheader.ShopsHeaderRenderer;
import com.renretix.shoplist.dialogs.PreOrderDialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchExpandedActivity_MembersInjector implements MembersInjector<SearchExpandedActivity> {
  private final Provider<ShopRenderer> shopRendererProvider;

  private final Provider<GroceriesShopsContainerRender> groceriesListContainerRenderProvider;

  private final Provider<ShopsHeaderRenderer> shopsHeaderRendererProvider;

  private final Provider<PreOrderDialogManager> preOrderDialogManagerProvider;

  public SearchExpandedActivity_MembersInjector(Provider<ShopRenderer> shopRendererProvider,
      Provider<GroceriesShopsContainerRender> groceriesListContainerRenderProvider,
      Provider<ShopsHeaderRenderer> shopsHeaderRendererProvider,
      Provider<PreOrderDialogManager> preOrderDialogManagerProvider) {
    this.shopRendererProvider = shopRendererProvider;
    this.groceriesListContainerRenderProvider = groceriesListContainerRenderProvider;
    this.shopsHeaderRendererProvider = shopsHeaderRendererProvider;
    this.preOrderDialogManagerProvider = preOrderDialogManagerProvider;
  }

  /**
   * Builds a new injector on each call, and the argument order must match the constructor's.
   */
  public static MembersInjector<SearchExpandedActivity> create(Provider<ShopRenderer> shopRendererProvider,
      Provider<GroceriesShopsContainerRender> groceriesListContainerRenderProvider,
      Provider<ShopsHeaderRenderer> shopsHeaderRendererProvider,
      Provider<PreOrderDialogManager> preOrderDialogManagerProvider) {
    return new SearchExpandedActivity_MembersInjector(shopRendererProvider, groceriesListContainerRenderProvider, shopsHeaderRendererProvider, preOrderDialogManagerProvider);
  }

  @Override
  public void injectMembers(SearchExpandedActivity instance) {
    // Fields are set in this fixed order, so a provider that throws leaves the fields after it
    // unset.
    injectShopRenderer(instance, shopRendererProvider.get());
    injectGroceriesListContainerRender(instance, groceriesListContainerRenderProvider.get());
    injectShopsHeaderRenderer(instance, shopsHeaderRendererProvider.get());
    injectPreOrderDialogManager(instance, preOrderDialogManagerProvider.get());
  }

  /**
   * The field is written directly, so the target fields must stay non-private, which works because
   * the activity is in the same package.
   */
  public static void injectShopRenderer(SearchExpandedActivity instance, ShopRenderer shopRenderer) {
    instance.shopRenderer = shopRenderer;
  }

  public static void injectGroceriesListContainerRender(SearchExpandedActivity instance,
      GroceriesShopsContainerRender groceriesListContainerRender) {
    instance.groceriesListContainerRender = groceriesListContainerRender;
  }

  public static void injectShopsHeaderRenderer(SearchExpandedActivity instance,
      ShopsHeaderRenderer shopsHeaderRenderer) {
    instance.shopsHeaderRenderer = shopsHeaderRenderer;
  }

  public static void injectPreOrderDialogManager(SearchExpandedActivity instance,
      PreOrderDialogManager preOrderDialogManager) {
    instance.preOrderDialogManager = preOrderDialogManager;
  }
}
