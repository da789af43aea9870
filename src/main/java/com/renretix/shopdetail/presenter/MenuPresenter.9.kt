package com.renretix.shopdetail.presenter

import com.renretix.cart.service.CartManager
import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.handlers.AppboyEventHandler
import com.renretix.joker.services.repositories.JokerRepository
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.asOriginal
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.models.tracking.ShopDetailSwimlaneTypes
import com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepository
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTracking
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.servicecore.repositories.MeasurementUnitsRepository
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.pizzapizzamanager.PizzaPizzaPromotionResult
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.shopdetail.cells.shelve.ShelveSectionViewModel
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.repositories.RestaurantDetailRepository
import com.renretix.shopdetail.tracking.ProductClickedEvent
import com.renretix.shopdetail.viewmodel.ProductClickData
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask
import com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler
import com.renretix.utils.Preferences
import com.renretix.utils.ProfileUtils
import org.koin.core.inject

class MenuPresenter(
    private val menuItemListHelper: MenuItemListHelper,
    private val shopDetailContextWrapper: ShopDetailContextWrapper
) : Presenter<ShopMenuContract.View>(), MenuContract.Presenter<MenuContract.View>, PizzaPizzaPromotionsManager.PromotionsPPRetrieveCallback, PizzaPizzaMenuManager.MenuPPRetrieveCallback, MenuDataManager.Callback, ProductDataManager.Callback, Task.TaskCallback, MenuItemClickedListener, ShelveMenuItemClickedListener, PeyaKoinComponent {
    private val managerProvider: ConnectionManagerProvider by inject()
    private val profileUtils: ProfileUtils by inject()
    private val reportHandlerInterface: ReportHandlerInterface by inject()
    private val fwfExecutor: FwfExecutor by inject()
    private val swimLaneTrackingHandler: SwimLaneTrackingHandler by inject()
    private val brandedBannerRepository: BrandedBannerRepository by inject()
    private val brandedBannerTracking: BrandedBannerTracking by inject()
    private val shopDataRepository: ShopDataRepository by inject()
    private val shelveTrackingManager: ShelveDetailTrackingManager by inject()
    private val taggedProductLoadedTrackingManager: TaggedProductLoadedTrackingManager by inject()
    private val favoriteTask: UpdateFavoriteTask by inject()
    private val checkoutStateRepository: CheckoutStateRepository by inject()
    private val measurementUnitsRepository: MeasurementUnitsRepository by inject()
    private val cartManager: CartManager by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val initialDataManager: InitialDataManager by inject()
    private val currentState: CurrentState by inject()
    private val jokerRepository: JokerRepository by inject()
    private val tagsHelper: TagsHelper by inject()
    internal val restaurantDetailRepository: RestaurantDetailRepository by inject()
    private val groceriesDetailTrackingManager: GroceriesDetailTrackingManager by inject()
    private var shop: Shop? = null
    private var menuSection: MenuSection? = null
    private var filterWord: String? = null
    private var featuredProductId: Long? = null
    private var reorder = false
    private var itemClicked = false
    private var currentBannerIndex = 0

    override fun onMenuItemClicked(productId: Long?, section: ProductClickedSection, shopDetailSwimlaneTypes: ShopDetailSwimlaneTypes?) {
        onMenuItemClickedEvent(productId, section, shopDetailSwimlaneTypes)
    }

    override fun promotionsPPRetrieveDidSuccess(restaurantId: Long, pizzaPizzaPromotionResult: PizzaPizzaPromotionResult) {
        processPromotions(
            restaurantId,
            pizzaPizzaPromotionResult
        )
    }

    /**
     * The helper list must be updated before the view reads sectionNavigations from it. A null
     * section only refreshes the navigation.
     */
    override fun selectSection(navigationSection: NavigationSection?, position: Int, menuSectionClicked: Boolean) {
        menuItemListHelper.updateSectionNavigationList(position)
        view?.updateNavigationSection(menuItemListHelper.sectionNavigations)
        navigationSection?.let {
            shopDetailContextWrapper.menuSectionClicked(it, menuSectionClicked)
        }
    }

    override fun start(view: MenuContract.View) {
        // The cast throws if the view is not a ShopMenuContract.View.
        super.setView(view as ShopMenuContract.View)
    }

    // Applies the predicate to the local shop, or returns the fallback when there is no shop.
    @Deprecated("temporal support to selectedShop from current state")
    private fun <R> safeShop(predicate: (Shop) -> R, fallback: R): R = with(getLocalShop()) {
        when {
            this != null -> predicate(this)
            else -> fallback
        }
    }

    /**
     * Tracks even when there is no local shop, leaving the event's shop null; a missing shelves
     * list is sent as empty.
     */
    private fun trackProductClicked(menuProduct: MenuProduct, clickedPosition: Int, clickedSection: ProductClickedSection, shelves: List<ShelveSectionViewModel>?, clickLocationStr: String) {
        ProductClickedEvent().apply {
            this.menuProduct = menuProduct
            this.clickedPosition = clickedPosition
            this.categoryIndex = currentBannerIndex
            // An absent filter is reported as an empty search text.
            this.textSearched = filterWord ?: ""
            this.productClickedSection = clickedSection
            this.shop = getLocalShop()
            this.sectionHasPhoto = getSectionImage(menuSection?.sectionName) != null
            this.shelves = shelves ?: emptyList()
            this.clickedLocation = clickLocationStr
        }.also { event ->
            shopDetailContextWrapper.trackProductClicked(event)
        }
    }

    /**
     * Unlike the overload above, nothing is tracked when there is no local shop.
     */
    private fun trackProductClicked(productClickData: ProductClickData) {
        safeShop { shop ->
            ProductClickedEvent().apply {
                this.menuProduct = productClickData.menuProduct
                this.clickedPosition = productClickData.clickedPosition
                this.categoryIndex = currentBannerIndex
                this.textSearched = filterWord ?: ""
                this.productClickedSection = productClickData.productClickedSection
                this.shop = shop
                this.sectionHasPhoto = getSectionImage(menuSection?.sectionName) != null
                this.clickedLocation = productClickData.clickLocation
            }.also { event ->
                shopDetailContextWrapper.trackProductClicked(event)
            }
        }
    }

    /**
     * Opens product detail for a click, unless the local shop exists and is closed for ordering,
     * in which case the warning dialog is evaluated instead. A null product does nothing beyond
     * resetting the click state.
     */
    fun onMenuItemClickedEvent(menuProduct: MenuProduct?, clickedPosition: Int, productClickedSection: ProductClickedSection, shelves: List<ShelveSectionViewModel>? = null, clickLocation: String = "", copyProduct: Boolean = false) {
        // The flag is cleared again at the end of every call, so this guard only drops a nested
        // click raised during this same call, for example from tracking or navigation.
        if (itemClicked.not()) {
            itemClicked = true

            val safeCondition: (Shop) -> Boolean = {
                it.isOpenForOrdering.not()
            }

            // With no local shop the fallback is false, so the click goes on as if the shop were
            // open.
            if (safeShop(safeCondition, false)) {
                itemClicked = false
                evaluateShowWarningDialog()
            } else if (menuProduct != null) {
                try {
                    // The copied product is used for Appboy and navigation, while tracking and the
                    // section still come from the product as passed in.
                    val product = when (copyProduct) {
                        true -> menuProduct.asOriginal()
                        else -> menuProduct
                    }

                    if (Preferences.usesAppboy) {
                        AppboyEventHandler.appLastViewedProduct(view?.context(), product)
                    }

                    // Must run before tracking, because the event's sectionHasPhoto is read from
                    // this field, and before it is stored in the checkout state.
                    menuSection = menuProduct.section

                    trackProductClicked(menuProduct, clickedPosition, productClickedSection, shelves, clickLocation)
                    checkoutStateRepository.setSection(menuSection)

                    view?.let {
                        val cartItemData = cartManager.adapter.adaptMenuProduct(product)
                        // Detail-only view needs a featured id that is neither null nor zero. With
                        // featuredProductId 42 the first click gets true, and the reset below
                        // makes later clicks false.
                        val displayProductDetailOnly = featuredProductId != null && (featuredProductId == 0L).not()
                        it.navigateToProduct(product, cartItemData, displayProductDetailOnly, clickedPosition, productClickedSection, reorder, filterWord)
                    }

                    // Reached only after navigation, so the detail-only mode applies to a single
                    // click. If an exception is thrown first, the id is kept for the next click.
                    featuredProductId = 0
                } catch (e: Exception) {
                    // Clearing the flag here lets the next click through; the error is only
                    // printed and not rethrown.
                    itemClicked = false
                    e.printStackTrace()
                }
            }
        }

        // Runs on every path, including the closed-shop and null-product ones.
        itemClicked = false
        // Every click event ends by resetting the index, so a later event reports -1 as
        // categoryIndex unless the index is set again.
        currentBannerIndex = -1
    }

    inner class CartEvent(var session: Session, var shop: Shop)

    override fun onBrandedSectionsFailed() {}

    companion object
}
