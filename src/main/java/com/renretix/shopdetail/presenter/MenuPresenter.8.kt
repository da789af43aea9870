package com.renretix.shopdetail.presenter

import com.renretix.agevalidation.AgeValidationState
import com.renretix.agevalidation.AgeValidationViewModel
import com.renretix.detail.entities.tracking.ShownMessageOrigin
import com.renretix.detail.entities.tracking.ShownMessageType
import com.renretix.detail.entities.ui.DemandCapacity
import com.renretix.detail.entities.ui.ProductListUiModel
import com.renretix.detail.views.component.header.groceries.TabTypes
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.ProfileGTMHandler
import com.renretix.listadapters.items.SectionHeaderListUiModel
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.stripAccents
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.asOriginal
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.results.GetMenuSectionsServiceResult
import com.renretix.models.tracking.ShopDetailSwimlaneTypes
import com.renretix.ncr_banners.extensions.getTrackingBusinessType
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.presenters.menu.MenuSaveInstanceWrapper
import com.renretix.presenters.menu.MenuState
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.core.connection.ConnectionError
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.shopdetail.tracking.ShopDetailTrackingHandler
import com.renretix.shopdetail.tracking.ShownMessagesTracking
import com.renretix.shopdetail.viewmodel.ProductClickData
import com.renretix.shopdetail.viewmodel.asSearchData
import kotlinx.coroutines.CompletableJob
import kotlin.text.contains

/**
 * Presenter for the shop menu. It serves both the shelves and sections layouts, receives menu and
 * product data callbacks, filters search results and sends menu tracking.
 */
class MenuPresenter(
    private val taskScheduler: TaskScheduler,
    private val shopDetailContextWrapper: ShopDetailContextWrapper
) : Presenter<ShopMenuContract.View>(), MenuContract.Presenter<MenuContract.View>,
    PizzaPizzaPromotionsManager.PromotionsPPRetrieveCallback, PizzaPizzaMenuManager.MenuPPRetrieveCallback,
    MenuDataManager.Callback,
    ProductDataManager.Callback, Task.TaskCallback, MenuItemClickedListener, ShelveMenuItemClickedListener,
    PeyaKoinComponent {
    private var showShopDemand: Boolean = false
    private var hidePrices: Boolean = false
    private var trackSectionListExpanded: Boolean = false
    private var sendTackingFeedbackButton: Boolean = false
    private lateinit var menuItemListHelper: MenuItemListHelper
    private lateinit var menuState: MenuState
    private lateinit var menuDataManagerShelves: MenuDataManager
    private lateinit var productDataManager: ProductDataManager
    private lateinit var ageValidationState: AgeValidationState
    private var itemClicked: Boolean = false
    private var restaurantMenuLayout: RestaurantMenuLayout? = null
    private var shop: Shop? = null
    private var filterWord: String? = null
    private var deliveryProvider: String? = null
    private var shopId: Long? = null
    private lateinit var menuDataManagerSections: MenuDataManager
    private var excludeProducts: Boolean = false
    private var currentTabType: TabTypes? = null
    private var brandedShelves: Boolean? = null
    private lateinit var coroutineJob: CompletableJob
    override fun onMenuItemClicked(menuProduct: MenuProduct, clickedPosition: Int, type: ProductClickedSection) {
        onMenuItemClickedEvent(menuProduct, clickedPosition, type, null)
    }

    fun onMenuItemClickedEvent(
        id: Long?,
        productClickedSection: ProductClickedSection,
        shopDetailSwimlaneTypes: ShopDetailSwimlaneTypes?,
        clickLocation: String = String.empty(),
        copyProduct: Boolean = false
    ) {
        if (!itemClicked) {
            itemClicked = true
            // When safeShop yields true, the click is released and the warning dialog is evaluated
            // instead of opening a product.
            var isError = safeShop({ shop ->
                false
            }, false)

            if (isError) {
                itemClicked = false
                evaluateShowWarningDialog()
            } else {
                try {
                    val product = findIndexedProduct(id)
                    // A product found in the local list opens at once with its index. Otherwise it
                    // is fetched by shop id and product id, and the answer comes back through the
                    // ProductDataManager callback. With copyProduct set, the original of the
                    // product is shown.
                    product.second?.let { selectedProduct ->
                        showProduct(ProductClickData(if (copyProduct) selectedProduct.asOriginal() else selectedProduct, productClickedSection, product.first, shopDetailSwimlaneTypes, clickLocation))
                    } ?: safeShop({ shop ->
                        productDataManager.getProductByIdData(shop.id, id, this)
                    })
                } catch (ex: Exception) {
                    itemClicked = false
                    ex.printStackTrace()
                }
            }
        }
        // Released after every call, so the flag only blocks clicks that arrive while this method
        // is still running. onResume also clears it.
        itemClicked = false
    }

    override fun onMenuSectionsFailed() {
        view?.onMenuLoaded(false)
        view?.showMenuErrorMessageTooltip()
        view?.hideProgressBar()
    }

    override fun onMenuSectionsSuccess(sectionsResult: GetMenuSectionsServiceResult) {
        // Section results are applied only while the catalogs or sections tab is current. Results
        // that arrive after a switch to another tab are dropped.
        if (currentTabType == TabTypes.CATALOGS || currentTabType == TabTypes.SECTIONS) {
            setMenuSectionResult(sectionsResult)
        }
    }

    override fun promotionsPPRetrieveDidFail(error: ConnectionError) {
        view?.showErrorDialog()
    }

    override fun onMenuViewAllClicked(sectionId: Long?, bannerUrl: String?, viewAllCellTracking: String) {
        viewAllClicked(sectionId, bannerUrl, viewAllCellTracking)
    }

    override fun pagingInvoked() {
        // The sections tab sets excludeProducts, so paging goes to the sections manager with
        // brandedShelves false and the next page is tracked as a list expansion. Otherwise the
        // shelves manager pages with brandedShelves.
        if (excludeProducts) {
            trackSectionListExpanded = true
            menuDataManagerSections.getMenuData(excludeProducts, false, this)
        } else {
            menuDataManagerShelves.getMenuData(excludeProducts, brandedShelves, this)
        }
        trackMenuPagingInvoked(getLocalShop())
    }

    override fun onNotifyFeedbackButtonTracking() {
        // The feedback-button flag result is tracked at most once per presenter.
        if (!sendTackingFeedbackButton && currentState.fwfAbTestFeedbackButton != null) {
            shopDetailContextWrapper.trackFwfResult(currentState.fwfAbTestFeedbackButton)
            sendTackingFeedbackButton = true
        }
    }

    override fun onResume() {
        itemClicked = false
    }

    //  region savedInstance
    override fun onSaveInstanceState(instanceWrapper: MenuSaveInstanceWrapper): MenuSaveInstanceWrapper {
        return instanceWrapper.saveData(menuState.isRestaurantMenuDeepLinking)
    }

    /**
     * Creates the search result list of Items
     *
     * @param text Filter word
     * @param items Items to filter
     * @return Filter model list
     */
    fun onSearch(text: String, items: List<Any?>): List<Any?> {
        // Matching strips accents and ignores case, and a header is emitted only just before the
        // first kept item under it. Headers with no matching products are dropped. Age-validation
        // rows are always kept, and other types never are. Example: [H1, "Pizza", H2, "Soda"] with
        // text "pizzá" gives [H1, "Pizza"]. Empty text keeps every product with its header.
        val filterString: String = text.stripAccents()
        val isRestricted: Boolean = ageValidationState.isRestricted()

        val filteredModelList: MutableList<Any?> = ArrayList()
        var aux: SectionHeaderListUiModel? = null
        for (model in items) {
            if (model is ProductListUiModel) {
                val textFound: Boolean =
                    model.name.stripAccents().contains(filterString, ignoreCase = true)
                val textFoundCategory: Boolean =
                    model.category.stripAccents().contains(filterString, ignoreCase = true)
                if (textFound || textFoundCategory) {
                    if (aux != null) {
                        filteredModelList.add(aux)
                        aux = null
                    }
                    filteredModelList.add(model)
                }
            } else if (model is SectionHeaderListUiModel) {
                aux = model
            } else if (model is AgeValidationViewModel) {
                if (aux != null) {
                    filteredModelList.add(aux)
                    aux = null
                }
                filteredModelList.add(model)
            }
        }
        return filteredModelList
    }

    override fun onStart() {
        try {
            // Tracking errors are caught and printed so that starting the menu never fails because
            // of them.
            shopDetailContextWrapper.trackMenuOnStart(session, view?.menuVisible() ?: false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Every lateinit manager and coroutineJob must be set before onStop, or this throws
     * UninitializedPropertyAccessException.
     */
    override fun onStop() {
        unsubscribeRxBus()
        subscriptions.clear()
        menuDataManagerShelves.clear()
        menuDataManagerSections.clear()
        taskScheduler.clear()
        productDataManager.clear()
        coroutineJob.cancel()
    }

    fun searchBarOnClick() {
        safeShop({ shop ->
            if (restaurantMenuLayout == RestaurantMenuLayout.SHELVES) {
                checkoutStateRepository.menuSections = menuItemListHelper.getMenuSections()
                checkoutStateRepository.section = MenuSection()
                view?.onSearchTap(shop.asSearchData())
            }
            trackProductSearchClicked()
        })
    }

    fun sectionListRequiresAgeCheck(sectionId: Long?) {
        view.setSectionListRequiresAgeCheck(menuItemListHelper.sectionListRequiresAgeCheck(sectionId))
    }

    fun setDeliverByTrackingTag(tag: String) {
        deliveryProvider = tag
    }

    fun setHidePrices(hidePrices: Boolean) {
        this.hidePrices = hidePrices
    }

    fun setOnTabClick(type: TabTypes) {
        currentTabType = type
        when (type) {
            // Catalogs load products and sections exclude them. Categories switch to the second
            // layer, and any other tab is only recorded.
            TabTypes.CATALOGS -> setExcludeProducts(false)

            TabTypes.SECTIONS -> setExcludeProducts(true)

            TabTypes.CATEGORIES -> setSecondLayer(true)

            else -> {}
        }
    }

    fun shareMenu() {
        view?.onShareMenu()
        trackShareClicked()
    }

    fun showShopDemand(showShopDemand: Boolean) {
        this.showShopDemand = showShopDemand
    }


    fun trackClosedClickedMenuOptions() {
        ShopDetailTrackingHandler.menuOptionsSectionClosed(
            shop?.id,
            shop?.getTrackingBusinessType()
        )
    }

    fun trackDemandParams(capacity: DemandCapacity) {
        val messageOrigin = ShownMessageOrigin.CELL
        // Capacities with no mapping add no shown message, but the shop menu load is still
        // tracked.
        val messageType: ShownMessageType? = when (capacity) {
            DemandCapacity.NONE -> ShownMessageType.NO_PREORDER_BUCKETS_AVAILABLE
            DemandCapacity.MEDIUM -> ShownMessageType.NO_IMMEDIATE_DELIVERY
            DemandCapacity.LOW -> ShownMessageType.HIGH_DEMAND
            else -> null
        }
        messageType?.let {
            // The shared map is keyed by message type, so a later origin for the same type
            // overwrites the earlier one.
            ShownMessagesTracking.messagesForTracking[it.value] = messageOrigin.value
            groceriesDetailTrackingManager.addMessageShowToTracking(it, messageOrigin)
        }
        safeShop({ shop ->
            trackShopMenuLoaded(shop)
        })
    }

    fun trackMenuSearchFailed(searchString: String, shopItemsQuantity: Int) {
        // The failed-search section depends on the layout: section detail for shelves, menu
        // otherwise.
        val productClickedSection = if (restaurantMenuLayout == RestaurantMenuLayout.SHELVES) {
            ProductClickedSection.SEARCH_FAILED_SECTION_DETAIL
        } else {
            ProductClickedSection.SEARCH_FAILED_MENU
        }

        safeShop({ shop ->
            shopDetailContextWrapper.productSearchFailed(
                searchString,
                shopItemsQuantity,
                productClickedSection,
                checkoutStateRepository.section,
                shop,
                false,
                false,
                emptyList()
            )
        })
    }

    fun trackMenuSearchSuccess(quantityResults: Int) {
        shopDetailContextWrapper.productSearchSuccess(
            filterWord,
            ProductClickedSection.MENU,
            checkoutStateRepository.section,
            getLocalShop(),
            false,
            false,
            quantityResults,
            null
        )
    }

    @Deprecated("temporal implementation")
    fun trackProductClicked(
        menuProduct: MenuProduct,
        productClickedSection: ProductClickedSection,
        shopDetailSwimlaneTypes: ShopDetailSwimlaneTypes?,
        clickLocation: String
    ) {
        val indexedProduct = findIndexedProduct(menuProduct.id)
        // The position comes from the local product list. clickLocation is assigned after
        // construction because this constructor call does not take it.
        val productClickData = ProductClickData(
            menuProduct,
            productClickedSection,
            indexedProduct.first,
            shopDetailSwimlaneTypes
        )
        productClickData.clickLocation = clickLocation
        trackProductClicked(productClickData)
    }

    fun trackShare() {
        val localShop: Shop? = getLocalShop()
        if (localShop != null) {
            ProfileGTMHandler.getInstance()
                .profileShareClicked(session, localShop, getSharedLink())
        }
    }


    fun trackShelvesLoaded(products: List<Any>?) {
        val shop: Shop? = shopDataRepository.selectedShop
        // Shelves are tracked only for the shelves layout, with a selected shop and a non-null
        // product list.
        if (restaurantMenuLayout == RestaurantMenuLayout.SHELVES && shop != null && !products.isNull()) {
            shopDetailContextWrapper.trackShelvesLoaded(session, shop, products)
        }
    }


    fun trackWarningClosedForDemand() {
        // shopId is null until it is set, and the event is still sent then.
        ModalsGTMHandler.getInstance()
            .modalLoadedEvent("checkout_unavailable_delivery_time", shopId)
    }

    fun trackWarningClosedPartner() {
        ModalsGTMHandler.getInstance()
            .modalLoadedEvent("checkout_unavailable_closed_partner", shopId)
    }

    fun trackWarningDeletedPartner() {
        ModalsGTMHandler.getInstance()
            .modalLoadedEvent("checkout_unavailable_deleted_partner", shopId)
    }

    fun updateFilterWord(filterWord: String) {
        this.filterWord = filterWord
    }

    companion object
}
