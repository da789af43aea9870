package com.renretix.shopdetail.presenter

import com.renretix.detail.entities.enums.SectionClickPlace
import com.renretix.detail.entities.tracking.TaggedProductsLoadedTrackingDataItem
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.ShopUtils
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.getBeforePriceCampaign
import com.renretix.models.models.shopping.product.getDiscountCampaign
import com.renretix.models.models.shopping.product.getFreeShippingFeeCampaign
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.results.GetMenuSectionsServiceResult
import com.renretix.ncr_banners.extensions.getTrackingBusinessType
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.shopdetail.cells.populardishes.PopularDishesSectionUIModel
import com.renretix.shopdetail.tracking.BrandedShelveEvent
import com.renretix.shopdetail.tracking.ShopDetailLoadedEvent
import com.renretix.shopdetail.tracking.ShopDetailTrackingHandler
import io.reactivex.disposables.Disposable

class MenuPresenter : MenuContract.Presenter<MenuContract.View>,
    Presenter<ShopMenuContract.View>(),
    PizzaPizzaPromotionsManager.PromotionsPPRetrieveCallback,
    PizzaPizzaMenuManager.MenuPPRetrieveCallback,
    MenuDataManager.Callback,
    ProductDataManager.Callback,
    Task.TaskCallback,
    MenuItemClickedListener,
    ShelveMenuItemClickedListener,
    PeyaKoinComponent {

    private val shopDetailContextWrapper: ShopDetailContextWrapper
    private lateinit var menuSections: List<MenuSection>
    private var brandedShelvesResult: GetMenuSectionsServiceResult? = null

    private var shopMenuLoadedDone = false

    private var trackSectionListExpanded = false

    private var clickedOnTabCatalog = false

    private var channelName: String? = null
    private var deliveryProvider: String? = null
    private var origin: String? = null

    private val menuItemListHelper: MenuItemListHelper
    private var restaurantMenuLayout: RestaurantMenuLayout? = null
    private val menuDataManagerShelves: MenuDataManager
    private val menuDataManagerSections: MenuDataManager
    private var excludeProducts = false
    private var businessType: String? = null
    private var menuSection: MenuSection? = null
    private var rxBusSubscription: Disposable? = null
    private var shop: Shop? = null

    private fun trackDeliveryFeeFree(shopId: Long, shopName: String, menuSections: List<MenuSection>) {
        val products = mutableListOf<MenuProduct>()
        menuSections.forEach {
            // Products from all sections are collected in section order; map is used only for its
            // side effect.
            it.products.map { product -> products.add(product) }
        }
        val taggedProductItems = products.map {
            TaggedProductsLoadedTrackingDataItem(
                productId = it.id.toString(),
                campaignBeforePrice = getBeforePriceCampaign(it).takeIf { beforePriceCampaignItem ->
                    tagsHelper.canShowBeforePrice(beforePriceCampaignItem, it.price)
                },
                campaignFreeDelivery = getFreeShippingFeeCampaign(it),
                campaignDiscount = getDiscountCampaign(it),
                tagList = it.campaignTags
            )
        }
        taggedProductLoadedTrackingManager.trackTaggedProductsLoaded(
            shopId = shopId.toString(),
            shopNameRaw = shopName,
            sectionNameRaw = "menu",
            taggedProductItems = taggedProductItems
        )
    }

    private fun trackMenuPagingInvoked(shop: Shop) {
        // Nothing is tracked without a local shop, although the event reports the shop passed in.
        getLocalShop()?.let {
            shopDetailContextWrapper.trackShopDetailsExpandedPaging(
                session = session,
                shop = shop,
                productClickedSection = ProductClickedSection.MENU,
                searchMethod = "(not set)",
                localItemCount = menuDataManagerShelves.totalLocalCount,
                totalItemCount = menuDataManagerShelves.totalCountOnServer,
                itemsPerPage = menuDataManagerShelves.pageSize,
                pageCount = menuDataManagerShelves.currentPage
            )
        }
    }

    private fun trackMenuSectionClicked() {
        ShopDetailTrackingHandler.menuOptionsSectionClicked(
            shopId = shop?.id,
            channel = shop?.getTrackingBusinessType()
        )
    }

    private fun trackProductSearchClicked() {
        safeShop { shop ->
            shopDetailContextWrapper.trackProductSearchClicked(
                session = session,
                shop = shop
            )
        }
    }

    private fun trackShareClicked() {
        ShopDetailTrackingHandler.shareClicked(
            shopId = shop?.id,
            businessName = shop?.businessType?.value
        )
    }

    private fun trackShopDetailsTabClickedAndSectionsShown() {
        safeShop {
            // Sections tracking applies only when products are excluded, and only on the first
            // page or right after a catalog tab click.
            if (excludeProducts && (menuDataManagerSections.isShowingFirstPage || clickedOnTabCatalog)) {
                shopDetailContextWrapper.trackShopDetailsTabClicked(
                    shopId = it.id ?: 0L,
                    methodName = "sections_list",
                    businessType = businessType
                )
                trackSectionsListShown()
            } else if (!excludeProducts) {
                sendTrackShopDetailsTabClicked(it)
            }
        }
    }

    private fun trackSectionsListShown() {
        safeShop {
            val listedInfo = getListedInfoForSectionsTracking()
            if (excludeProducts && (menuDataManagerSections.isShowingFirstPage || clickedOnTabCatalog)) {
                shopDetailContextWrapper.trackSectionsListShown(
                    shopId = it.id ?: 0L,
                    promoted = businessType,
                    listedInfo = listedInfo,
                    totalItemCount = menuDataManagerSections.totalCountOnServer,
                    itemsPerPage = menuItemListHelper.sectionListViewModels.size
                )
            }
        }
    }

    private fun trackSectionsListExpanded() {
        safeShop {
            if (excludeProducts && trackSectionListExpanded) {
                val listedInfo = getListedInfoForSectionsTracking()
                // Clearing the tab flag here stops a later expansion from counting as a tab click
                // in the first-page checks.
                clickedOnTabCatalog = false
                shopDetailContextWrapper.trackSectionsListExpanded(
                    shopId = it.id ?: 0L,
                    promoted = businessType,
                    listedInfo = listedInfo,
                    totalItemCount = menuDataManagerSections.totalCountOnServer,
                    itemsPerPage = menuItemListHelper.sectionListViewModels.size,
                    pageCount = menuDataManagerSections.currentPage
                )
                // Reset so one expansion request produces one expanded event.
                trackSectionListExpanded = false
            }
        }
    }

    /**
     * Tracking failures are caught and printed so that a caller that navigates afterwards still
     * does so.
     */
    internal fun trackSectionClicked(shop: Shop, menuSection: MenuSection, viewAllCell: String?) {
        try {
            // Any other value, null included, counts as a view-all click; only the sections-list
            // cell tracks a section detail click.
            if (viewAllCell != SectionClickPlace.VIEW_ALL_SECTIONS_LIST.toString()) {
                shelveTrackingManager.trackViewAllClicked(
                    shop.isDarkstore,
                    menuSection.id.toString(),
                    menuSection.sectionName,
                    shop.businessTypeId
                )
            } else {
                shelveTrackingManager.trackSectionDetailClicked(
                    shopId = shop.id.toString(),
                    businessType = shop.getTrackingBusinessType(),
                    sectionId = menuSection.id.toString(),
                    sectionName = menuSection.sectionName,
                    sectionIndex = getCategoryIndex(menuSection.id).toString()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackShopMenuLoaded(shop: Shop, showMenuSection: Boolean = false) {
        // The loaded event is sent at most once per presenter, because the flag is set only after
        // sending and nothing shown resets it.
        if (!shopMenuLoadedDone) {
            // Shelves layouts report "sections,server total" and other layouts repeat the section
            // count, e.g. 5 sections with 40 on the server give "5,40", otherwise "5,5".
            val shopCategoryQuantity = if (restaurantMenuLayout == RestaurantMenuLayout.SHELVES)
                menuSections.size
                    .toString() + "," + menuDataManagerShelves.totalCountOnServer
            else
                menuSections.size
                    .toString() + "," + menuSections.size

            // Adds the dish counts of every popular-dishes cell, e.g. two cells with 3 and 4
            // dishes give 7.
            val recommendedDishesQuantity = menuItemListHelper
                .productsUiModels
                .filterIsInstance<PopularDishesSectionUIModel>()
                .sumOf { it.popularDishesSection.size }

            val event = ShopDetailLoadedEvent()
            event.session = session
            event.shop = shop
            event.section = menuSections
            event.shopLayout = restaurantMenuLayout
            event.shopCategoryQuantity = shopCategoryQuantity
            event.origin = origin
            event.channelName = channelName
            event.deliveryProvider = deliveryProvider
            event.businessType = shop.businessTypeId ?: ""
            event.cuisineMain = ShopUtils.obtainMainCuisine(shop, initialDataManager.businessCategories)
            event.recommendedDishesQuantity = recommendedDishesQuantity
            event.showMenuSection = showMenuSection
            event.swimlaneTitleList = getSwimlaneTitleList(menuItemListHelper.productsUiModels)
            ShopDetailTrackingHandler.shopDetailLoaded(event)

            shopMenuLoadedDone = true
        }
    }

    private fun trackBrandedBannerLoaded(shop: Shop) {
        // Null or empty branded results send no event.
        brandedShelvesResult?.menuSections.orEmpty().takeIf {
            it.isNotEmpty()
        }?.let {
            val event = BrandedShelveEvent()
            event.shop = shop
            event.currency = locationDataRepository.selectedCountry?.currencyIsoCode ?: String.empty()
            event.branded = brandedShelvesResult?.menuSections
            ShopDetailTrackingHandler.brandedShelvesLoaded(event)
        }
    }

    private fun trackingSortingMenuFlag(isRestaurant: Boolean) {
        // The flag result is tracked only when the sorting precondition holds and a flag value
        // exists.
        if (preconditionSortingMenuFlag(isRestaurant) && currentState.fwfShopDetailSortingMenu != null) {
            shopDetailContextWrapper.trackFwfResult(
                fwfShopDetailSortingMenu = currentState.fwfShopDetailSortingMenu
            )
        }
    }

    private fun unsubscribeRxBus() {
        rxBusSubscription?.dispose()
    }

    @Deprecated(message = "temporal support to selectedShop from current state")
    private fun updateLocalShop(update: Shop.() -> Shop?) {
        // If there is no local shop or the update returns null, the current shop is left
        // unchanged.
        val updatedShop = getLocalShop()?.run(update)
        updatedShop?.let { setCurrentShop(it) }
    }

    private fun viewAllClicked(
        sectionId: Long?,
        bannerUrl: String?,
        viewAllCell: String?
    ) {
        menuSection = menuItemListHelper.findSectionById(sectionId)

        // menuSection is a mutable property, so it is read again through let instead of relying on
        // the null check.
        if (view != null && menuSection != null) {
            checkoutStateRepository.setMenuSections(emptyList())
            checkoutStateRepository.setSection(menuSection)
            menuSection?.let { section ->
                safeShop { shop ->
                    trackSectionClicked(shop, section, viewAllCell)
                    view?.startViewAllActivity(
                        shopId = sectionId,
                        bannerUrl = bannerUrl,
                        legalNotice = shop.legalNotice,
                        excludeProducts = excludeProducts
                    )
                }
            }
        }
    }

    override fun blockChangeOfferJoker() {
        // jokerFlow is checked for null first; the accept is sent only while offers are not yet
        // blocked.
        if (session.jokerFlow != null && session.jokerFlow.isAvailable && !session.jokerFlow.blockedOffers) {
            sendJokerAccept()
            // Marking offers blocked after sending stops later calls from sending the accept
            // again.
            session.jokerFlow.blockedOffers = true
        }
    }

    override fun dropView() {
        // Callers check view for null, so after this they stop updating the screen.
        view = null
    }

    @Deprecated(message = "this function not usage")
    override fun appInitEndedCallback() {
        // A pending favourite update is retried in place of loading the menu.
        if (lastServiceCalled == "mTaskGetMyUpdateFavorite") {
            invokeUpdateFavorite()
        } else {
            // Without a shop the layout falls back to STANDARD, which loads the full menu instead
            // of paginated sections.
            restaurantMenuLayout = safeShop({ RestaurantMenuLayout.getEnum(it.layout) }, RestaurantMenuLayout.STANDARD)
            if (restaurantMenuLayout == RestaurantMenuLayout.SHELVES) {
                invokeGetMenuSectionsPaginated()
            } else {
                safeShop {
                    invokeGetRestaurantMenu(
                        shopId = it.id,
                        shopName = it.name,
                        isRestaurant = ShopUtils.isRestaurant(it)
                    )
                }
            }
        }
    }
}
