/*
 * Dagger members injector for LauncherFragment that assigns nine dependencies: a pre-order dialog
 * manager plus the renderers for the search launcher, shops, shops header, filter help, promo
 * banner, launcher banner, groceries container and shop counter. The constructor and create take
 * the providers in one fixed order that the injector's caller must match. injectMembers then pulls
 * one value from each provider and hands it to a matching static setter that writes the field.
 * Each setter can also be used alone to replace a single dependency.
 */
package com.renretix.shoplist.ui.fragment;

import com.renretix.shoplist.cells.bannerpromo.BannerPromoRenderer;
import com.renretix.shoplist.cells.filterhelp.FilterHelpRenderer;
import com.renretix.shoplist.cells.launcherbanner.LauncherBannerRenderer;
import com.renretix.shoplist.cells.search.SearchLauncherRenderer;
import com.renretix.shoplist.cells.shop.ShopRenderer;
import com.renretix.shoplist.cells.shopcategory.grocerieslist.container.GroceriesShopsContainerRender;
import com.renretix.shoplist.cells.shopcounter.ShopCounterRenderer;
import com.renretix.shoplist.cells.shopsheader.ShopsHeaderRenderer;
import com.renretix.shoplist.dialogs.PreOrderDialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherFragment_MembersInjector implements MembersInjector<LauncherFragment> {
  /**
   * One provider per injected field. Each is kept rather than resolved here, so nothing is built
   * until injectMembers runs.
   */
  private final Provider<PreOrderDialogManager> preOrderDialogManagerProvider;

  private final Provider<SearchLauncherRenderer> searchLauncherRendererProvider;

  private final Provider<ShopRenderer> shopRendererProvider;

  private final Provider<ShopsHeaderRenderer> shopsHeaderRendererProvider;

  private final Provider<FilterHelpRenderer> filterHelpRendererProvider;

  private final Provider<BannerPromoRenderer> bannerPromoRendererProvider;

  private final Provider<LauncherBannerRenderer> launcherBannerRendererProvider;

  /**
   * The field is named groceriesListContainerRender while its type is
   * GroceriesShopsContainerRender; the setter below uses the field name.
   */
  private final Provider<GroceriesShopsContainerRender> groceriesListContainerRenderProvider;

  private final Provider<ShopCounterRenderer> shopCounterRendererProvider;

  /**
   * The parameter order here is the contract with whoever builds this injector. Swapping two
   * arguments of the same generic shape is not possible, because each Provider type differs, but
   * the count of nine must match.
   */
  public LauncherFragment_MembersInjector(
      Provider<PreOrderDialogManager> preOrderDialogManagerProvider,
      Provider<SearchLauncherRenderer> searchLauncherRendererProvider,
      Provider<ShopRenderer> shopRendererProvider,
      Provider<ShopsHeaderRenderer> shopsHeaderRendererProvider,
      Provider<FilterHelpRenderer> filterHelpRendererProvider,
      Provider<BannerPromoRenderer> bannerPromoRendererProvider,
      Provider<LauncherBannerRenderer> launcherBannerRendererProvider,
      Provider<GroceriesShopsContainerRender> groceriesListContainerRenderProvider,
      Provider<ShopCounterRenderer> shopCounterRendererProvider) {
    this.preOrderDialogManagerProvider = preOrderDialogManagerProvider;
    this.searchLauncherRendererProvider = searchLauncherRendererProvider;
    this.shopRendererProvider = shopRendererProvider;
    this.shopsHeaderRendererProvider = shopsHeaderRendererProvider;
    this.filterHelpRendererProvider = filterHelpRendererProvider;
    this.bannerPromoRendererProvider = bannerPromoRendererProvider;
    this.launcherBannerRendererProvider = launcherBannerRendererProvider;
    this.groceriesListContainerRenderProvider = groceriesListContainerRenderProvider;
    this.shopCounterRendererProvider = shopCounterRendererProvider;
  }

  /**
   * Static factory that only forwards to the constructor, in the same argument order.
   */
  public static MembersInjector<LauncherFragment> create(
      Provider<PreOrderDialogManager> preOrderDialogManagerProvider,
      Provider<SearchLauncherRenderer> searchLauncherRendererProvider,
      Provider<ShopRenderer> shopRendererProvider,
      Provider<ShopsHeaderRenderer> shopsHeaderRendererProvider,
      Provider<FilterHelpRenderer> filterHelpRendererProvider,
      Provider<BannerPromoRenderer> bannerPromoRendererProvider,
      Provider<LauncherBannerRenderer> launcherBannerRendererProvider,
      Provider<GroceriesShopsContainerRender> groceriesListContainerRenderProvider,
      Provider<ShopCounterRenderer> shopCounterRendererProvider) {
    return new LauncherFragment_MembersInjector(preOrderDialogManagerProvider, searchLauncherRendererProvider, shopRendererProvider, shopsHeaderRendererProvider, filterHelpRendererProvider, bannerPromoRendererProvider, launcherBannerRendererProvider, groceriesListContainerRenderProvider, shopCounterRendererProvider);
  }

  /**
   * Calls get() on every provider on each invocation, so injecting two fragments resolves each
   * binding twice. Whether that yields shared objects depends on the binding's scope.
   */
  @Override
  public void injectMembers(LauncherFragment instance) {
    // Assignment order follows the field order above; no setter reads another field, so the order
    // carries no dependency between them.
    injectPreOrderDialogManager(instance, preOrderDialogManagerProvider.get());
    injectSearchLauncherRenderer(instance, searchLauncherRendererProvider.get());
    injectShopRenderer(instance, shopRendererProvider.get());
    injectShopsHeaderRenderer(instance, shopsHeaderRendererProvider.get());
    injectFilterHelpRenderer(instance, filterHelpRendererProvider.get());
    injectBannerPromoRenderer(instance, bannerPromoRendererProvider.get());
    injectLauncherBannerRenderer(instance, launcherBannerRendererProvider.get());
    injectGroceriesListContainerRender(instance, groceriesListContainerRenderProvider.get());
    injectShopCounterRenderer(instance, shopCounterRendererProvider.get());
  }

  /**
   * Writes the field directly, so LauncherFragment must declare it with at least package access in
   * this package.
   */
  public static void injectPreOrderDialogManager(LauncherFragment instance,
      PreOrderDialogManager preOrderDialogManager) {
    instance.preOrderDialogManager = preOrderDialogManager;
  }

  public static void injectSearchLauncherRenderer(LauncherFragment instance,
      SearchLauncherRenderer searchLauncherRenderer) {
    instance.searchLauncherRenderer = searchLauncherRenderer;
  }

  /**
   * Same direct write as the other setters; the renderer is not copied or wrapped.
   */
  public static void injectShopRenderer(LauncherFragment instance, ShopRenderer shopRenderer) {
    instance.shopRenderer = shopRenderer;
  }

  public static void injectShopsHeaderRenderer(LauncherFragment instance,
      ShopsHeaderRenderer shopsHeaderRenderer) {
    instance.shopsHeaderRenderer = shopsHeaderRenderer;
  }

  public static void injectFilterHelpRenderer(LauncherFragment instance,
      FilterHelpRenderer filterHelpRenderer) {
    instance.filterHelpRenderer = filterHelpRenderer;
  }

  public static void injectBannerPromoRenderer(LauncherFragment instance,
      BannerPromoRenderer bannerPromoRenderer) {
    instance.bannerPromoRenderer = bannerPromoRenderer;
  }

  public static void injectLauncherBannerRenderer(LauncherFragment instance,
      LauncherBannerRenderer launcherBannerRenderer) {
    instance.launcherBannerRenderer = launcherBannerRenderer;
  }

  /**
   * The parameter name follows the field name, not the type name GroceriesShopsContainerRender.
   */
  public static void injectGroceriesListContainerRender(LauncherFragment instance,
      GroceriesShopsContainerRender groceriesListContainerRender) {
    instance.groceriesListContainerRender = groceriesListContainerRender;
  }

  public static void injectShopCounterRenderer(LauncherFragment instance,
      ShopCounterRenderer shopCounterRenderer) {
    instance.shopCounterRenderer = shopCounterRenderer;
  }
}
