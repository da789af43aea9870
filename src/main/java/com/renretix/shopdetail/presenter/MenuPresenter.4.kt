package com.renretix.shopdetail.presenter

import com.renretix.R
import com.renretix.detail.views.component.header.groceries.TabTypes
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.handlers.AppboyEventHandler
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.isNull
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.banner.BannerProduct
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.results.GetMenuByRestaurantIDResult
import com.renretix.models.results.PizzaPizzaMenuResult
import com.renretix.models.utils.PizzaPizzaHelper
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.services.core.RxBus
import com.renretix.services.pizzapizzamanager.PizzaPizzaPromotionResult
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.utils.Preferences

class MenuPresenter :
        Presenter<ShopMenuContract.View>(),
        MenuContract.Presenter<MenuContract.View>,
        PizzaPizzaPromotionsManager.PromotionsPPRetrieveCallback,
        PizzaPizzaMenuManager.MenuPPRetrieveCallback,
        MenuDataManager.Callback,
        ProductDataManager.Callback,
        Task.TaskCallback,
        MenuItemClickedListener,
        ShelveMenuItemClickedListener,
        PeyaKoinComponent {

    private var menuSections: List<MenuSection>? = null
    private var shop: Shop? = null
    private var bannerUrl: String? = null
    private var featuredProductId: Long? = null
    private var productBanner: BannerProduct? = null
    private var excludeProducts = false
    private var reorder = false

    private var searchValue: String? = null
    private var categoryId: Long? = null
    private var brandedBannerList: List<BrandedBanner>? = null
    internal var flagBrandedBannersPcm: FwfResult? = null
    internal var flagBrandedBannersBig: FwfResult? = null

    private var brandedShelves: Boolean? = null

    // dependencies properties
    private val shopDetailContextWrapper: ShopDetailContextWrapper
    private val menuDataManagerShelves: MenuDataManager

    private val menuItemListHelper: MenuItemListHelper

    private var restaurantMenuLayout: RestaurantMenuLayout? = null

    // present tab
    private var currentTabType: TabTypes? = null

    internal fun resolveInitialTab() {
        val isDefaultTab = isSectionsTabDefault()

        // currentTabType is only set here, never cleared, so a non-default result keeps any
        // earlier value.
        if (isDefaultTab) {
            currentTabType = TabTypes.SECTIONS
        }

        // When the sections tab is default, processMenu passes every section through unfiltered.
        excludeProducts = isDefaultTab
    }

    internal fun resolveShowBanners(shop: Shop) {
        flagBrandedBannersPcm?.let { shopDetailContextWrapper.trackFwfResult(it) }
        if (flagBrandedBannersPcm?.isEnabled == true) {
            // Both the first callback and the data callback end in notifyShopLoaded, so the shop
            // is reported loaded even when banner data is null, empty or never arrives.
            getBrandedBannerRepository().getBrandedBannersForShop(
                shop.id,
                { this.notifyShopLoaded(shop) },
                null
            ) { brandedBannerData ->
                brandedBannerData?.let {
                    if (it.isNotEmpty()) {
                        getBrandedBannerTracking().sendBrandedBannersLoaded(
                            brandedBannerData = it,
                            currency = getLocationDataRepository().getCurrency(),
                            currentShopData = shop,
                            screen = "shop_menu"
                        )
                        // With the sections tab as default, banners are only kept in
                        // brandedBannerList; otherwise they go straight into the shelf list.
                        if (isSectionsTabDefault()) {
                            brandedBannerList = it
                        } else {
                            menuItemListHelper.populateBrandedBannersPcmShelve(it)
                        }
                    }
                }
                this.notifyShopLoaded(shop)
            }
        } else if (flagBrandedBannersBig != null) {

            // true when big branded banners are enabled, null otherwise
            brandedShelves = flagBrandedBannersBig?.isEnabled?.takeIf { it }
            menuDataManagerShelves.getBrandedData(this)

        } else {
            this.notifyShopLoaded(shop)
        }
    }

    // Sorting applies to restaurants opened with a search value or a category and with the sorting flag present
    private fun preconditionSortingMenuFlag(isRestaurant: Boolean): Boolean {
        return isRestaurant &&
                (!searchValue.isNullOrEmpty() || !categoryId.isNull()) &&
                getCurrentState().fwfShopDetailSortingMenu != null
    }

    private fun processMenu(result: GetMenuByRestaurantIDResult) {
        try {
            // The local shop receives all sections before filtering, so it can hold more sections
            // than the displayed menu.
            updateLocalShop { shop -> shop.apply { sections = result.sections } }
            preLoadMenu(
                if (excludeProducts)
                    result.sections
                else
                    filterEnabledSections(result.sections), result.bannerUrl, result.bannerProduct)
        } catch (e: Exception) {
            // Any failure is only logged, and loadMenu is then not reached.
            e.printStackTrace()
        }
    }

    /**
     * Fields are stored before loadMenu so the state is already set when it runs.
     */
    private fun preLoadMenu(menuSections: List<MenuSection>, bannerUrl: String?, productBanner: BannerProduct?) {
        this.menuSections = menuSections
        this.bannerUrl = bannerUrl
        this.productBanner = productBanner
        loadMenu(menuSections)
    }

    private fun processPPMenu(result: PizzaPizzaMenuResult) {
        try {
            safeShop { shop ->
                shop.sections = result.sections
                restaurantMenuLayout = RestaurantMenuLayout.fromString(shop.menuType.layout)
                preLoadMenu(result.sections, null, null)

                view?.onMenuLoaded(true)


                // The match needs "PizzaPizza " with the trailing space, plus a reorder.
                if (shop.name.contains("PizzaPizza ") && reorder) {
                    setCartStartTime()
                    // Each cart product is compared by id against every product in productsAux, so
                    // the cost is cart size times menu size.
                    for (i in 0 until session.cart.products.size) {
                        for (product in menuItemListHelper.productsAux) {
                            if (product.id == session.cart.products[i].id) {
                                restartProductTags(i, product.tags)
                                addOptionsToPizzaPizzaProduct(i, product)
                            }
                        }
                    }


                    // Promotions are applied only after tags and options are restored, so they see
                    // the rebuilt cart products.
                    PizzaPizzaHelper.getPizzaPizzaHelper().applyPromo(
                            shop.isPickUp,
                            session.cart.products,
                            session.cart.promotions,
                            session.cart.dayOfWeek,
                            session.cart.hour)

                    RxBus.getInstance().send(CartEvent(session, shop))

                } else {
                    // -1 is treated the same as null, meaning no featured product to open.
                    if (featuredProductId != null && featuredProductId != -1L) {
                        onMenuItemClickedEvent(featuredProductId, ProductClickedSection.MENU)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun restartProductTags(i: Int, tags: String) {
        // With no view, these labels become null.
        session.cart.products[i].half_pizza = view?.context()?.getString(R.string.half_pizza)
        session.cart.products[i].personal_pizza = view?.context()?.getString(R.string.personal_pizza)
        session.cart.products[i].personal_half_pizza = view?.context()?.getString(R.string.personal_half_pizza)
        session.cart.products[i].pps_s_ingred_f = view?.context()?.getString(R.string.pps_s_ingred_f)
        session.cart.products[i].pps_s_ingred_1 = view?.context()?.getString(R.string.pps_s_ingred_1)
        session.cart.products[i].pps_s_ingred_2 = view?.context()?.getString(R.string.pps_s_ingred_2)
        session.cart.products[i].no_ingredient = view?.context()?.getString(R.string.no_ingredient)
        session.cart.products[i].tags = tags
    }

    private fun processPromotions(shopId: Long, result: PizzaPizzaPromotionResult) {
        try {
            session.cart.promotions = result.promotions

            view?.showPizzaPizzaPromotions(shopId, !result.promotions.isEmpty())

            val happyHourPromo = result.promotions.find {
                // Only an exact, case-sensitive name match counts; the first match wins.
                it.name == "Happy Hour"
            }
            happyHourPromo?.let { applyPromotions(it) }
            // invokePPMenu runs on both paths, so the menu still loads when handling the
            // promotions throws.
            invokePPMenu(shopId)

        } catch (e: Exception) {
            invokePPMenu(shopId)
        }
    }

    private fun processUpdateFavorites(shop: Shop) {
        // This is a toggle, so calling it twice restores the old value; the Appboy event reports
        // the new value.
        shop.isFavorite = !shop.isFavorite

        if (Preferences.usesAppboy) {
            AppboyEventHandler.eventFavoritedResto(view?.context(), shop.isFavorite, shop)
        }
    }

    /**
     * As an inner class, each event holds a reference to this presenter.
     */
    inner class CartEvent(var session: Session, var shop: Shop)

    companion object {
        private const val MENU = "menu"
    }
}
