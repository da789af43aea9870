package com.renretix.shopdetail.presenter

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.banner.BannerProduct
import com.renretix.models.models.shopdetail.FeedbackButtonFwfResult
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.models.utils.BusinessType
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionViewModel
import com.renretix.shopdetail.cells.populardishes.PopularDishesSectionUIModel
import com.renretix.shopdetail.cells.sectionslist.SectionListViewModel
import com.renretix.shopdetail.extension.ShopDetailUtils
import com.renretix.shopdetail.viewmodel.ProductListData
import com.renretix.shopdetail.viewmodel.ProductListExtraData
import kotlinx.coroutines.CompletableJob

class MenuPresenter(
    private val menuItemListHelper: MenuItemListHelper,
    private val shopDetailContextWrapper: ShopDetailContextWrapper,
    private val menuDataManagerShelves: MenuDataManager,
    private val menuDataManagerSections: MenuDataManager,
    private val shopDetailFwfManager: GenericFwfManager,
    private val coroutineJob: CompletableJob
) : Presenter<ShopMenuContract.View>(),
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
    private var measurementUnits: Map<Long, MeasurementUnit>? = null
    private var excludeProducts: Boolean = false
    private var brandedShelves: Boolean? = null
    private var shopId: Long? = null
    private var shop: Shop? = null
    private var brandedBannerList: List<BrandedBanner>? = null
    private var searchValue: String? = null
    /**
     * Must be assigned before loadNavigationSection runs with four or more sections, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var flagMenuSectionResult: FwfResult
    private var productBanner: BannerProduct? = null
    private var bannerUrl: String? = null
    private var businessType: String? = null

    companion object {
        private const val MENU = "menu"
    }

    private fun loadMenu(menuSections: List<MenuSection>) {
        safeShop { shop ->
            when {
                ShopDetailUtils.isMenuShelves(shop) -> {
                    when (excludeProducts) {
                        true -> loadMenuForSectionsList(shop, menuSections)
                        false -> loadMenuForShelves(shop, menuSections)
                    }
                    // When demand is shown and the shop has a capacity check, the menu-loaded
                    // event is not sent from here.
                    if (!showShopDemand || !shop.capacityCheck) {
                        trackShopMenuLoaded(shop)
                    }
                }
                else -> {
                    checkExperimentOnMenu(shop, menuSections)
                }
            }

            featuredProductId?.let {
                // Both -1 and 0 mean no featured product. This runs after either menu branch, so a
                // featured product is opened for every shop type.
                if (it != -1L && it != 0L) {
                    onMenuItemClickedEvent(
                        productId = featuredProductId,
                        section = ProductClickedSection.MENU
                    )
                }
            }
        }
    }

    private fun loadMenuForSectionsList(shop: Shop, menuSections: List<MenuSection>) {
        // The helper's section list is filled first, because getListedInfoForSectionsTracking and
        // the tab models read it.
        menuItemListHelper.populateSectionsListViewModelList(menuSections, this, businessType, flagABImagesOnSections)
        trackSectionsListExpanded()

        val sectionTabUiModels = menuItemListHelper.getSectionTabUiModels(
            isSectionsTabDefault(),
            showShopDemand,
            shop,
            canShowBannerCarouselOnSectionsTab(),
            brandedBannerList ?: emptyList()
        )

        // Paging comes from the sections manager, the same one invokeGetMenuSectionsPaginated uses
        // when products are excluded.
        view?.showMenu(sectionTabUiModels, menuDataManagerSections.hasMorePages())
    }

    private val flagABImagesOnSections: Boolean
        get() = shopDetailFwfManager.isEnabled(ShopDetailFlags.AND_SHOP_DETAILS_SECTION_TAB_IMAGE)

    // Tracking value in the form "brandedIds|defaultIds", with "(not_set)" for missing parts
    private fun getListedInfoForSectionsTracking(): String {
        val sectionsListViewModel: List<SectionListViewModel> =
            menuItemListHelper.sectionListViewModels.filterIsInstance<SectionListViewModel>()

        // A section can count as both branded (non-empty imageFeatureId) and default (imageType
        // "DEFAULT").
        val brandedSectionsDisplayed = sectionsListViewModel
            .filter { it.customSectionImage?.imageFeatureId.isNullOrEmpty().not() }

        val defaultSectionsDisplayed = sectionsListViewModel
            .filter { it.customSectionImage?.imageType == "DEFAULT" }

        // With the flag off the value has one part. For example, branded ids "7" and no default
        // sections give "7|(not_set)".
        return if (flagABImagesOnSections) {
            if (brandedSectionsDisplayed.isNotEmpty() && defaultSectionsDisplayed.isNotEmpty())
                "${getBrandedSectionsIds(brandedSectionsDisplayed)}|${getDefaultSectionsIds(defaultSectionsDisplayed)}"
            else {
                if (brandedSectionsDisplayed.isNotEmpty())
                    "${getBrandedSectionsIds(brandedSectionsDisplayed)}|(not_set)"
                else if (defaultSectionsDisplayed.isNotEmpty())
                    "(not_set)|${getDefaultSectionsIds(defaultSectionsDisplayed)}"
                else
                    "(not_set)|(not_set)"
            }
        } else {
            "(not_set)"
        }
    }

    private fun loadMenuForShelves(shop: Shop, menuSections: List<MenuSection>) {
        // This local shadows the field, so demand is hidden on shelves whenever the sections tab
        // is the default.
        val showShopDemand = this.showShopDemand && !isSectionsTabDefault()

        val cells = menuItemListHelper.populateShelveMenuViewModelList(
            session,
            shop,
            menuSections,
            measurementUnits,
            hidePrices,
            showShopDemand,
            this,
            flagIsBrandedSection
        )

        trackBrandedBannerLoaded(shop)
        trackDeliveryFeeFree(shop.id, shop.name, menuSections)
        view?.showMenu(cells, menuDataManagerShelves.hasMorePages())
    }

    private fun getFeedbackButtonFwfResult(isRestaurant: Boolean): FeedbackButtonFwfResult? {
        var result: FeedbackButtonFwfResult? = null
        val feedbackButtonFwfResult = currentState.fwfAbTestFeedbackButton

        // Returns null for non-restaurants or when the flag is missing. A disabled flag is still
        // tracked, but only for restaurants.
        if (feedbackButtonFwfResult != null && isRestaurant) {
            if (feedbackButtonFwfResult.isEnabled) {
                result = FeedbackButtonFwfResult.getFeedbackButtonFwfResult(
                    currentState.fwfShopDetailButtonOptions
                )
            } else {
                shopDetailContextWrapper.trackFwfResult(currentState.fwfAbTestFeedbackButton)
            }
        }
        return result
    }

    private fun loadMenuList(
        isRestaurant: Boolean,
        shop: Shop,
        menuSections: List<MenuSection>,
        hideSectionHeader: Boolean = false
    ) {
        // A missing sorting flag counts as disabled.
        val showSortingMenu = if (preconditionSortingMenuFlag(isRestaurant)) {
            currentState.fwfShopDetailSortingMenu?.isEnabled == true
        } else {
            false
        }

        val productListData = ProductListData(
            isPeyaPlusUser = session.isJokerAvailable,
            shopId = shop.id,
            storeDiscountMarkedPercentage = shop.discount,
            businessType = shop.businessType,
            hidePrices = hidePrices,
            showSortingMenu = showSortingMenu,
            enableOneClickToAdd = enableOneClickToAdd,
            currency = locationDataRepository.currency
        ).apply {
            this.hideSectionHeader = hideSectionHeader
        }

        val productListExtraData = ProductListExtraData(
            menuSections = menuSections,
            measurementUnits = measurementUnits,
            bannerUrl = bannerUrl,
            productBanner = productBanner,
            feedbackButtonFwfResult = getFeedbackButtonFwfResult(isRestaurant)
        )

        menuItemListHelper.populateProductsMenuList(
            productListData,
            shop,
            currentState,
            productListExtraData,
            showShopDemand,
            hidePrices,
            showDiscountSwimlane
        )

        trackDeliveryFeeFree(shop.id, shop.name, menuSections)
        evaluateShowNavigationSection(isRestaurant)
        view?.initViewModel(currentState.fwfRepeatProduct, menuItemListHelper)
    }

    private fun loadNavigationSection() {
        menuItemListHelper.populateSectionNavigationList()

        // The navigation section needs at least 4 sections
        val showNavigationSection =
            menuItemListHelper.getSectionNavigations().size >= 4 &&
                flagMenuSection

        // The exposure event goes out whenever there are at least four sections, even when
        // flagMenuSection is false.
        if (menuItemListHelper.getSectionNavigations().size >= 4) {
            trackFwfEvent(flagMenuSectionResult)
        }

        safeShop { shop ->
            if (!showShopDemand || !shop.capacityCheck) {
                trackShopMenuLoaded(shop, showNavigationSection)
            }
        }

        view?.loadNavigationSection(menuItemListHelper.getSectionNavigations(), showNavigationSection)
    }

    private fun getMenuFlags(shop: Shop) {
        fwfExecutor.getFeatures(
            apiCallForParameters = true,
            listener = MenuFlagsCallback(this, shop)
        )
    }

    private fun loadRenders() {
        // Nothing is loaded while shopId is null.
        shopId?.let { view.loadRenders(it, BusinessType.getValueOf(businessType)) }
    }

    @Deprecated("temporal support to selectedShop from current state")
    private val localShop: Shop?
        get() = shop ?: shopDataRepository.selectedShop

    private val sharedLink: String?
        get() = localShop?.let {
            profileUtils.getProfileUrl(
                it.restaurantLink ?: ""
            ) + "?ic=si"
        }

    private val originFromCurrentState: String?
        get() = currentState.requestOrigin

    fun getSearchValue(isRestaurant: Boolean): String? {
        // Gives the stored search only under the same conditions that turn on showSortingMenu in
        // loadMenuList.
        val searchValue = if (currentState.fwfShopDetailSortingMenu != null &&
            preconditionSortingMenuFlag(isRestaurant) &&
            currentState.fwfShopDetailSortingMenu?.isEnabled == true
        ) {
            this.searchValue
        } else {
            null
        }
        return searchValue
    }

    private fun getSwimlaneTitleList(productsUiModels: ArrayList<Any>): String {
        val swimlaneTitles = ArrayList<String>()
        if (productsUiModels.any { it is DiscountProductSectionViewModel }) {
            swimlaneTitles.add("product_discounts")
        }
        if (productsUiModels.any { it is PopularDishesSectionUIModel }) {
            swimlaneTitles.add("recommended_products")
        }
        // joinToString uses ", " as the separator. When both swimlanes are present this gives
        // "product_discounts, recommended_products".
        return if (swimlaneTitles.isEmpty()) "" else swimlaneTitles.joinToString()
    }

    private fun invokeGetMenuSectionsPaginated() {
        // The manager picked here must match the branch in loadMenu, since each load path reads
        // hasMorePages from the same manager. With excludeProducts on, brandedShelves is always
        // sent as false.
        if (excludeProducts) {
            menuDataManagerSections.getMenuData(excludeProducts = excludeProducts, brandedShelves = false, callback = this)
        } else {
            menuDataManagerShelves.getMenuData(excludeProducts = excludeProducts, brandedShelves = brandedShelves, callback = this)
        }
    }

    private fun invokeGetRestaurantMenu(shopId: Long, shopName: String, isRestaurant: Boolean) {
        // The match needs the trailing space, so a name ending in "PizzaPizza" goes the coroutine
        // route. Promotions go through an Rx subscription kept in subscriptions. Every other shop
        // loads on the IO dispatcher under coroutineJob, so cancelling that job cancels the load.
        if (shopName.contains("PizzaPizza ")) {
            subscriptions.add(pizzaPizzaPromotionsManager.invokePromotions(shopId, this))
        } else {
            launchTask(
                dispatchers = DispatcherType.IO,
                job = coroutineJob,
                call = InvokeGetRestaurantMenu(this, shopId, isRestaurant)
            )
        }
    }

    private fun invokePPMenu(shopId: Long) {
        subscriptions.add(pizzaPizzaMenuManager.invokeMenu(shopId, this))
    }

    private fun getSectionImage(sectionName: String?): String? {
        // Takes the first section whose name matches. A null sectionName matches a section whose
        // name is null.
        val section = menuItemListHelper.getMenuSections().firstOrNull { it.sectionName == sectionName }
        return section?.sectionImage
    }

    /**
     * Both managers must be set before invokePPMenu or invokeGetRestaurantMenu is called, or
     * access throws.
     */
    private lateinit var pizzaPizzaMenuManager: PizzaPizzaMenuManager
    private lateinit var pizzaPizzaPromotionsManager: PizzaPizzaPromotionsManager

    var flagIsBrandedSection: Boolean = false

    private var showShopDemand = false
    var flagMenuSection = false
    private var hidePrices = false
    var enableOneClickToAdd = false
    var showDiscountSwimlane = false

    private var featuredProductId: Long? = null

}
