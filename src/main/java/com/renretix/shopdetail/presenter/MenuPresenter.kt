/*
 * Drives a shop's menu screen: it takes a shop, resolves feature flags and branded content,
 * fetches the menu, turns it into rows through MenuItemListHelper and hands them to the view, then
 * sends product, banner, section and tab taps on to navigation and tracking. A shop reaches
 * notifyShopLoaded, the flags' answer leads to onActivityCreated, and that loads measurement units
 * and then fetches either paginated sections through one of two MenuDataManager instances (chosen
 * by excludeProducts) or a whole menu. Every result funnels into preLoadMenu and loadMenu. Shop,
 * shopId and businessType are shared state set by init and setCurrentShop, so init must run before
 * the shop arrives.
 */
package com.renretix.shopdetail.presenter

import android.os.Handler
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.R
import com.renretix.agevalidation.AgeValidationState
import com.renretix.agevalidation.AgeValidationViewModel
import com.renretix.cart.service.CartManager
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager
import com.renretix.detail.entities.enums.SectionClickPlace
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.detail.entities.tracking.ShownMessageOrigin
import com.renretix.detail.entities.tracking.ShownMessageType
import com.renretix.detail.entities.tracking.TaggedProductsLoadedTrackingDataItem
import com.renretix.detail.entities.ui.BannerUiModel
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.DemandCapacity
import com.renretix.detail.entities.ui.ProductListUiModel
import com.renretix.detail.views.component.header.groceries.TabTypes
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.handlers.AppboyEventHandler
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoGTMHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.ProfileGTMHandler
import com.renretix.joker.services.repositories.JokerRepository
import com.renretix.listadapters.items.SectionHeaderListUiModel
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.managers.NotificationToastManger
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaMenuManager.Companion.TYPE_QO_INSTANCE_ADDED
import com.renretix.managers.PizzaPizzaMenuManager.Companion.TYPE_QO_INSTANCE_DELETED
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.enums.SwimlaneViewModelType
import com.renretix.utils.ShopUtils
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.equalsIgnoreCase
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.stripAccents
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.banner.BannerProduct
import com.renretix.models.models.banner.MenuBanner
import com.renretix.models.models.filter.shops.VerticalType
import com.renretix.models.models.joker.JokerBodyRequest
import com.renretix.models.models.shopdetail.FeedbackButtonFwfResult
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.MenuProductOption
import com.renretix.models.models.shopping.product.PizzaPizzaPromotion
import com.renretix.models.models.shopping.product.asOriginal
import com.renretix.models.models.shopping.product.getBeforePriceCampaign
import com.renretix.models.models.shopping.product.getDiscountCampaign
import com.renretix.models.models.shopping.product.getFreeShippingFeeCampaign
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.response.Response
import com.renretix.models.results.GetMenuByRestaurantIDResult
import com.renretix.models.results.GetMenuSectionsServiceResult
import com.renretix.models.results.PizzaPizzaMenuResult
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.models.shop.repository.selectedShop
import com.renretix.models.tracking.ShopDetailSwimlaneTypes
import com.renretix.models.utils.PizzaPizzaHelper
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepository
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTracking
import com.renretix.ncr_banners.extensions.getTrackingBusinessType
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.presenters.menu.MenuSaveInstanceWrapper
import com.renretix.presenters.menu.MenuState
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.repositories.MeasurementUnitsRepository
import com.renretix.services.core.RxBus
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.pizzapizzamanager.PizzaPizzaPromotionResult
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionViewModel
import com.renretix.shopdetail.cells.populardishes.PopularDishesSectionUIModel
import com.renretix.shopdetail.cells.sectionslist.SectionListViewModel
import com.renretix.shopdetail.cells.shelve.ShelveSectionViewModel
import com.renretix.shopdetail.extension.ShopDetailUtils
import com.renretix.shopdetail.header.HeaderItemViewModel
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.repositories.RestaurantDetailRepository
import com.renretix.shopdetail.tracking.BrandedShelveEvent
import com.renretix.shopdetail.tracking.ProductClickedEvent
import com.renretix.shopdetail.tracking.ShopDetailLoadedEvent
import com.renretix.shopdetail.tracking.ShopDetailTrackingHandler
import com.renretix.shopdetail.tracking.ShownMessagesTracking
import com.renretix.shopdetail.viewmodel.CategoryData
import com.renretix.shopdetail.viewmodel.ProductClickData
import com.renretix.shopdetail.viewmodel.ProductListData
import com.renretix.shopdetail.viewmodel.ProductListExtraData
import com.renretix.shopdetail.viewmodel.asSearchData
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask
import com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler
import com.renretix.utils.Preferences
import com.renretix.utils.ProfileUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.text.contains
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import org.koin.core.Koin
import org.koin.core.inject

/**
 * Presenter and callback target at once: it passes itself to the data managers, the promotion and
 * menu managers, the task scheduler and the row cells, so their results and clicks come back
 * through the overridden callbacks further down. menuDataManagerShelves serves product shelves and
 * menuDataManagerSections serves the section list, and excludeProducts decides which of the two
 * each request goes to. Most collaborators below are resolved from Koin by inject(), which defers
 * the lookup to first access, so they only have to be registered before that first use.
 */
class MenuPresenter(
    session: Session,
    private val menuItemListHelper: MenuItemListHelper,
    private val shopDetailContextWrapper: ShopDetailContextWrapper,
    private val taskScheduler: TaskScheduler,
    private val menuState: MenuState,
    private val menuDataManagerShelves: MenuDataManager,
    private val menuDataManagerSections: MenuDataManager,
    private val productDataManager: ProductDataManager,
    private val notificationToastManger: NotificationToastManger,
    private val ageValidationState: AgeValidationState,
    private val shopDetailFwfManager: GenericFwfManager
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
    /**
     * Tracking labels, modal tag names and section image types; several of these literals are also
     * written inline further down, so a label changed here must be changed at those places too.
     */
    companion object {
            private const val SECTION_LIST_ORIGIN_FOR_TRACKING = "sections_list"

            private const val TRACKING_SEPARATOR = "|"

            private const val CATALOG_ORIGIN_FOR_TRACKING = "catalog"

            private const val MATCHED_SECTION_IMAGE_FOR_TRACKING = "matched"

            private const val BRANDED_SECTION_IMAGE_FOR_TRACKING = "branded"

            private const val DEFAULT_SECTION_IMAGE_FOR_TRACKING = "default"

            private const val NOT_SET = "(not_set)"

            private const val DELIVERY_TAG = "checkout_unavailable_delivery_time"

            private const val CLOSED_PARTNER_TAG = "checkout_unavailable_closed_partner"

            private const val DELETED_PARTNER_TAG = "checkout_unavailable_deleted_partner"

            private const val DEFAULT_SECTION_IMAGE = "DEFAULT"

            private const val PAID_SECTION_IMAGE = "PAID"

            private const val SUGGESTED_SECTION_IMAGE = "SUGGESTED"

            private const val SEACH_BAR_CLICKED = "search_bar.clicked"

            private const val MENU = "menu"

            private const val RECOMMENDED_PRODUCTS = "recommended_products"

            private const val PRODUCT_DISCOUNT = "product_discounts"

            private const val DEEPLINK_ATTRIBUTES = "?ic=si"

            private const val VARIATION_1 = "Variation1"

            /**
             * Milliseconds: 5 * 60 * 1000 = 300000.
             */
            private const val FIVE_MINUTES = (5 * 60 * 1000).toLong()

            /**
             * Milliseconds: 2 * 1000 = 2000, the same length as the delay written inline in
             * setSecondLayer.
             */
            private const val SECOND_LAYER_DELAY = (2 * 1000).toLong()

            private const val SHOP_DETAIL_HEADER_SECTION = "and-food-shopdetail-headersection"

            /**
             * onMenuClicked opens the full options screen at this many navigation items or more,
             * and the bottom sheet below it.
             */
            private const val MAX_NAV_ITEMS_TO_OPEN_BOTTOM_SHEET = 10
    }

    /**
     * Filled from the saved instance in init and from the shop in setCurrentShop; safeShop uses it
     * to load the shop by id when no shop is held locally.
     */
    internal var shopId: Long? = null

    private var origin: String? = null

    private var businessType: String? = null

    /**
     * Read from the saved instance; when set, processPPMenu rebuilds the cart products from the
     * fetched menu, and the value is also passed to product and branded banner navigation.
     */
    private var reorder = false

    private var rxBusSubscription: Disposable? = null

    private var channelName: String? = null

    /**
     * Kept so onActivityCreated can re-read the deep-linking flag after init.
     */
    private var menuSaveInstanceWrapper: MenuSaveInstanceWrapper? = null

    /**
     * The section of the last product or view-all target handled; trackProductClicked reads its
     * name to decide whether that section has an image.
     */
    private var menuSection: MenuSection? = null

    private var categoryId: Long? = null

    /**
     * Product to open as soon as the menu is loaded; -1 and 0 mean none, and it is set to 0 after
     * a product is shown so a later loadMenu does not open it again.
     */
    private var featuredProductId: Long? = null

    private var hidePrices = false

    /**
     * Makes onActivityCreated do its work only once per presenter.
     */
    private var menuLoaded = false

    /**
     * Guard against a second product tap being handled while one is being processed; it is reset
     * at the end of each click handler and in onResume and onActivityResult.
     */
    private var itemClicked = false

    private var filterWord: String? = null

    /**
     * One-shot switch for trackShopMenuLoaded, so the loaded event goes out once however many load
     * paths reach it.
     */
    private var shopMenuLoadedDone = false

    private var searchValue: String? = null

    /**
     * One-shot switch so the feedback button flag result is tracked once.
     */
    private var sendTackingFeedbackButton: Boolean = false

    /**
     * Set by setSecondLayer for the categories tab and reset by setExcludeProducts; passed to
     * section requests and to reloads caused by quick order events.
     */
    private var secondLayerEnable = false

    /**
     * Raised by pagingInvoked on the sections tab and consumed by trackSectionsListExpanded, so
     * one expansion event goes out per requested page.
     */
    private var trackSectionListExpanded = false

    /**
     * False until the first notifyShopLoaded, which uses it to tell the flag-loading call from the
     * menu-building call.
     */
    private var ready = false

    /**
     * Filled by resolveShowBanners only when the sections tab is the default; otherwise the
     * banners go straight into the shelves.
     */
    private var brandedBannerList: List<BrandedBanner>? = null

    private var productBanner: BannerProduct? = null

    private var bannerUrl: String? = null

    /**
     * Whether demand warnings are shown; it also suppresses the immediate loaded tracking when the
     * shop has capacityCheck, leaving that to trackDemandParams.
     */
    private var showShopDemand: Boolean = false

    internal var showDiscountSwimlane: Boolean = false

    /**
     * Shop held by this presenter; localShop falls back to the repository's selected shop when
     * this is null.
     */
    private var shop: Shop? = null

    /**
     * Either true or null, taken from the big branded banner flag in resolveShowBanners; passed to
     * shelf requests and checked before branded shelves are built.
     */
    private var brandedShelves: Boolean? = null

    private var discountViewModelList: List<HeaderItemViewModel> = ArrayList()

    /**
     * Sections last handed to preLoadMenu; while empty, onActivityCreated fetches the menu, and
     * once filled it is not fetched again there.
     */
    private var menuSections: List<MenuSection> = ArrayList()

    /**
     * Units keyed by id; stays empty if loading them fails, because the menu is fetched in both
     * outcomes.
     */
    private var measurementUnits = emptyMap<Long, MeasurementUnit>()

    /**
     * Kept only when branded shelves were populated, so trackBrandedBannerLoaded reports nothing
     * otherwise.
     */
    private var brandedShelvesResult: GetMenuSectionsServiceResult? = null

    private var restaurantMenuDeepLinking = false

    internal var enableOneClickToAdd = false

    private var deliveryProvider: String? = null

    private lateinit var pizzaPizzaMenuManager: PizzaPizzaMenuManager

    private lateinit var pizzaPizzaPromotionsManager: PizzaPizzaPromotionsManager

    /**
     * The Pizza Pizza menu manager, read only once a bus event arrives.
     */
    private val menuManagerPP = lazy { pizzaPizzaMenuManager }

    internal var flagBrandedBannersBig: FwfResult? = null

    internal var flagBrandedBannersPcm: FwfResult? = null

    internal lateinit var flagMenuSectionResult: FwfResult

    internal var flagIsBrandedSection = false

    internal var flagMenuSection = false

    internal var flagNiles = false

    /**
     * Chooses between paginated section loading (SHELVES) and a whole menu fetch; it is recomputed
     * from the shop in setCurrentShop, onActivityCreated, processPPMenu and appInitEndedCallback.
     */
    private var restaurantMenuLayout: RestaurantMenuLayout = RestaurantMenuLayout.STANDARD

    /**
     * onMenuSectionsSuccess applies results only while this is CATALOGS or SECTIONS;
     * resolveInitialTab moves it to SECTIONS when that tab is the default.
     */
    private var currentTabType: TabTypes = TabTypes.CATALOGS

    /**
     * -1 means no banner; onBannerClicked stores the banner's index plus one, product click
     * tracking reports it as categoryIndex, and it is put back to -1 after a product is shown.
     */
    private var currentBannerIndex = -1

    /**
     * Set when a catalog tab click is tracked and cleared by trackSectionsListExpanded; it lets
     * the section list tracking fire even when the sections manager is past its first page.
     */
    private var clickedOnTabCatalog: Boolean=false

    /**
     * Counts catalog loads; the first one (count 0) is the initial load and is not tracked as a
     * tab click.
     */
    private var countClickTabCatalog: Int = 0

    /**
     * True for the sections tab, where sections are listed without products and requests go to
     * menuDataManagerSections; false for product shelves through menuDataManagerShelves.
     */
    private var excludeProducts:Boolean=false

    private val _restoreFlow = MutableLiveData<Boolean>()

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

    /**
     * Parent job for the restaurant menu coroutine, so onStop can cancel it; as a SupervisorJob a
     * failing child does not cancel its siblings.
     */
    private val coroutineJob: CompletableJob = SupervisorJob()

    /**
     * Resolved from Koin when the presenter is built, unlike the injected properties above, which
     * resolve on first access.
     */
    private var bannerPromoGTMHandler: BannerPromoGTMHandler = getKoin().get()

    /**
     * The managers are built from the provider's connection managers here, which is why the
     * lateinit fields are safe to read afterwards; subscriptions has to exist before
     * invokeGetRestaurantMenu or invokePPMenu add their disposables to it.
     */
    init {
        pizzaPizzaMenuManager = PizzaPizzaMenuManager(managerProvider.menuPPConnectionManager)
        pizzaPizzaPromotionsManager = PizzaPizzaPromotionsManager(managerProvider.promotionsPPConnectionManager)
        setSession(session)
        userSessionManager = getUserSessionManager()
        subscriptions = CompositeDisposable()
    }

    /**
     * Copies name, tags and repeat options from the matching options of [mp] into the cart product at index [i],
     * splits that product into single-count entries and sets its section.
     */
    private fun addOptionsToPizzaPizzaProduct(i: Int, mp: MenuProduct) {
        // For each option of the cart product, every option of the fetched product is compared by
        // id, and only a matching pair has its name, tags and details copied over.
        session.cart.run {
            (products[i] as MenuProduct).options.indices.forEach { j ->
                mp.options.forEach { option ->
                    (session.cart.products[i] as MenuProduct).options[j].calculateSelectionMode()
                    if ((session.cart.products[i] as MenuProduct).options[j].id == option.id) {
                        (session.cart.products[i] as MenuProduct).options[j].name = option.name
                        (session.cart.products[i] as MenuProduct).options[j].tags = option.tags
                        (session.cart.products[i] as MenuProduct).options[j] = setPizzaPizzaRepeatOptions(option, (session.cart.products[i] as MenuProduct).options[j])
                    }
                }
            }
            // Repeats the product so that each unit is its own cart entry
            if ((session.cart.products[i] as MenuProduct).count > 1) {
                // Example: a count of 3 becomes a count of 1, and the loop adds the product at
                // this index 2 more times, giving 3 cart entries.
                val pizzaCount = (session.cart.products[i] as MenuProduct).count
                (session.cart.products[i] as MenuProduct).count = 1
                for (x in 0 until pizzaCount - 1) {
                    session.cart.products.add((session.cart.products[i]))
                }
            }
            (session.cart.products[i] as MenuProduct).section = mp.section
        }
    }

    /**
     * Schedules the promotion notification when the current time and weekday fall inside the
     * promotion's schedule text, a days part and an hours part separated by a space.
     */
    private fun applyPromotions(happyHour: PizzaPizzaPromotion) {
        // The days part has its colons removed and is split on "-", and the hours part is split on
        // "-" into HHMM values; text that does not fit this shape throws here, and
        // processPromotions catches that and still loads the menu.
        val schedule = happyHour.schedule.split(" ")
        val days: List<String> = schedule[0].replace(":", "").split("-")
        val initDay = PizzaPizzaHelper.getPizzaPizzaHelper().dayMapped(days[0])
        val finishDay = PizzaPizzaHelper.getPizzaPizzaHelper().dayMapped(days[1])

        val hours: List<String> = schedule[1].split("-")
        val timeFinish = hours[1].substring(0, 2).toInt()
        val minutesFinish = hours[1].substring(2, 4).toInt()
        val timeInit = hours[0].substring(0, 2).toInt()
        val minutesInit = hours[0].substring(2, 4).toInt()

        // scheduleInit takes the hour and minute after the dash and scheduleFinish those before
        // it, both on today's date with seconds set to 0.
        val scheduleInit: Date = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, timeFinish)
            set(Calendar.MINUTE, minutesFinish)
            set(Calendar.SECOND, 0)
        }.time

        val scheduleFinish: Date = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, timeInit)
            set(Calendar.MINUTE, minutesInit)
            set(Calendar.SECOND, 0)
        }.time

        val now = Calendar.getInstance()

        // Calendar numbers Sunday as 1, so it is moved to 8 to let a week run from Monday (2) to
        // Sunday (8) when it is compared with the mapped start and end days.
        var today = now.get(Calendar.DAY_OF_WEEK)
        if (today == 1) {
            today = 8
        }

        val currentTime = now.time

        // Example: hours "1800-2000" and now 19:30 give scheduleFinish 18:00 and scheduleInit
        // 20:00, so the current time is inside the window.
        if (currentTime <= scheduleInit && currentTime >= scheduleFinish) {
            // The day passes if it lies between the start and end day, or if it is on or after
            // both of them.
            if ((initDay <= today && finishDay >= today) || (today >= initDay && today >= finishDay)) {
                // Continuing the example: elapsed is 20:00 minus 5 minutes minus 19:30, that is 25
                // minutes or 1500000 ms, and the second delay is 30 minutes or 1800000 ms; at
                // 19:58 elapsed would be negative, so 0 is sent with 120000 ms.
                val elapsed = (scheduleInit.time - (5 * 60 * 1000)) - currentTime.time
                val msNotificationBeforeTime = (scheduleInit.time) - currentTime.time
                if (elapsed > 0) {
                    notificationToastManger.programPromoNotification(elapsed, msNotificationBeforeTime)
                } else {
                    notificationToastManger.programPromoNotification(0, msNotificationBeforeTime)
                }
            }
        }
    }

    /**
     * The carousel needs all three: the sections tab as default, the branded banner flag on, and
     * at least one banner loaded.
     */
    private fun canShowBannerCarouselOnSectionsTab(): Boolean {
        return isSectionsTabDefault() && flagBrandedBannersPcm?.isEnabled.toNotNullable() && brandedBannerList?.isNotEmpty() == true
    }

    /**
     * The header section flag is only asked for restaurants that have at least one section image,
     * and its answer becomes hideSectionHeader; every other shop builds the list with the header
     * shown.
     */
    private fun checkExperimentOnMenu(shop: Shop, menuSections: List<MenuSection>) {
        // Protection only for Restaurants exp
        val isRestaurant = ShopUtils.isRestaurant(shop)
        val hasImage = menuSections.any { !it.sectionImage.isNullOrEmpty() }

        if (isRestaurant && hasImage) {
            fwfExecutor.getFeature("and-food-shopdetail-headersection", false, true, true) {
                loadMenuList(isRestaurant, shop, menuSections, it.isEnabled)
            }
        } else {
            loadMenuList(isRestaurant, shop, menuSections)
        }
    }

    /**
     * Only loads the navigation section; the restaurant argument does not change what happens.
     */
    private fun evaluateShowNavigationSection(isRestaurant: Boolean) {
        loadNavigationSection()
    }

    /**
     * Closed for demand is checked first, then closed or deleted, so a shop matching both gets the
     * demand dialog.
     */
    private fun evaluateShowWarningDialog() = safeShop { shop ->
        when {
            shop.isClosedForDemand() -> view?.showWarningClosedForDemandDialog(shop)
            shop.isShopClosedOrDeleted() -> view?.showWarningClosedOrDeleteShopDialog(shop.businessTypeId)
            else -> view?.showWarningDialog(shop.businessTypeId)
        }
    }

    // The shelves layout loads its sections paginated.
    private fun fetchMenu(shopId: Long, shopName: String, isRestaurant: Boolean) = if (restaurantMenuLayout == RestaurantMenuLayout.SHELVES) {
        invokeGetMenuSectionsPaginated()
    } else {
        // Non-shelves shops get their whole menu in one request.
        invokeGetRestaurantMenu(shopId, shopName, isRestaurant)
    }

    /**
     * Drops sections with no products and returns a new mutable list; processMenu uses it only for
     * the shelves tab, the sections tab keeps empty sections.
     */
    private fun filterEnabledSections(sections: List<MenuSection>) = sections.filter { it.products.isNotEmpty() }.toMutableList()

    /**
     * Searches the sections in order and returns the first product with this id along with its
     * position inside its own section, not in the whole menu; a null or unknown id gives (0,
     * null), which makes callers fetch the product by id.
     */
    private fun findIndexedProduct(id: Long?): Pair<Int, MenuProduct?> {
        if (id == null) {
            return Pair(0, null)
        }
        menuItemListHelper.menuSections.forEach {
            val indexMenuProduct = it.products.withIndex().find { product -> product.value.id == id }
            if (indexMenuProduct != null) {
                return Pair(indexMenuProduct.index, indexMenuProduct.value)
            }
        }
        return Pair(0, null)
    }

    /**
     * Section ids joined with "+", e.g. sections 12 and 15 give "12+15".
     */
    private fun getBrandedSectionsIds(brandedSectionsDisplayed: List<SectionListViewModel>) = brandedSectionsDisplayed.joinToString("+", transform = { it.sectionId.toString() })

    /**
     * Returns the stored category id only when the sorting preconditions hold and the sorting flag
     * is on, otherwise null.
     */
    internal fun getCategoryId(isRestaurant: Boolean) = with(currentState.fwfShopDetailSortingMenu) {
        if (this != null && preconditionSortingMenuFlag(isRestaurant) && isEnabled) {
            categoryId
        } else {
            null
        }
    }

    private fun getDefaultSectionsIds(defaultSectionsDisplayed: List<SectionListViewModel>) = defaultSectionsDisplayed.joinToString("+", transform = { it.sectionId.toString() })

    /**
     * Shelves shops build either the section list or the product shelves depending on
     * excludeProducts; every other shop goes through the header experiment into loadMenuList.
     */
    private fun loadMenu(menuSections: List<MenuSection>) {
        safeShop { shop ->
            when {
                ShopDetailUtils.isMenuShelves(shop) -> {
                    when (excludeProducts) {
                        true -> loadMenuForSectionsList(shop, menuSections)
                        false -> loadMenuForShelves(shop, menuSections)
                    }
                    // With demand shown and capacityCheck on, the loaded event waits for
                    // trackDemandParams instead.
                    if (!showShopDemand || !shop.capacityCheck) {
                        trackShopMenuLoaded(shop)
                    }
                }
                else -> {
                    checkExperimentOnMenu(shop, menuSections)
                }
            }

            // A featured product opens itself once the rows exist; 0 is what showProduct leaves
            // behind, so it does not reopen on later loads.
            featuredProductId?.let {
                if (it != -1L && it != 0L) {
                    onMenuItemClickedEvent(
                        id = featuredProductId,
                        productClickedSection = ProductClickedSection.MENU,
                        shopDetailSwimlaneTypes = null
                    )
                }
            }
        }
    }

    /**
     * Fills the section list rows first, so the expansion tracking and the tab models both see the
     * new rows.
     */
    private fun loadMenuForSectionsList(shop: Shop, menuSections: List<MenuSection>) {
        menuItemListHelper.populateSectionsListViewModelList(menuSections, this, businessType, flagABImagesOnSections)
        trackSectionsListExpanded()

        val sectionTabUiModels = menuItemListHelper.getSectionTabUiModels(
            isSectionsTabDefault(),
            showShopDemand,
            shop,
            canShowBannerCarouselOnSectionsTab(),
            brandedBannerList ?: emptyList()
        )

        // hasMorePages tells the view whether to ask for another page, which comes back through
        // pagingInvoked.
        view?.showMenu(sectionTabUiModels, menuDataManagerSections.hasMorePages())
    }

    /**
     * Read from the feature flag manager on every access rather than cached.
     */
    private val flagABImagesOnSections: Boolean

        get() = shopDetailFwfManager.isEnabled(ShopDetailFlags.AND_SHOP_DETAILS_SECTION_TAB_IMAGE)

    // Tracking value in the form "brandedIds|defaultIds", with "(not_set)" for missing parts
    private fun getListedInfoForSectionsTracking(): String {
        val sectionsListViewModel: List<SectionListViewModel> =
            menuItemListHelper.sectionListViewModels.filterIsInstance<SectionListViewModel>()

        val brandedSectionsDisplayed = sectionsListViewModel
            .filter { it.customSectionImage?.imageFeatureId.isNullOrEmpty().not() }

        val defaultSectionsDisplayed = sectionsListViewModel
            .filter { it.customSectionImage?.imageType == "DEFAULT" }

        // Example with the flag on: branded sections 3 and 7 and default section 9 give "3+7|9";
        // only branded gives "3+7|(not_set)"; nothing gives "(not_set)|(not_set)". With the flag
        // off the value is a single "(not_set)". A section with a feature id and a DEFAULT type
        // counts in both lists.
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

    /**
     * The demand banner is not shown in shelves when the sections tab is the default.
     */
    private fun loadMenuForShelves(shop: Shop, menuSections: List<MenuSection>) {
        val showShopDemand = this.showShopDemand && !isSectionsTabDefault()

        // Passes this presenter as the click listener of the shelf cells and the branded section
        // flag from the menu flags.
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

    /**
     * Returns null for non-restaurants or when no feedback flag is stored; a present but disabled
     * flag is still tracked, and an enabled one builds its result from the button options flag.
     */
    private fun getFeedbackButtonFwfResult(isRestaurant: Boolean): FeedbackButtonFwfResult? {
        var result: FeedbackButtonFwfResult? = null
        val feedbackButtonFwfResult = currentState.fwfAbTestFeedbackButton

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
        // Sorting is on only when its preconditions hold and the flag is enabled; the value goes
        // to excludeProductsDishes.
        val showSortingMenu = if (preconditionSortingMenuFlag(isRestaurant)) {
            currentState.fwfShopDetailSortingMenu?.isEnabled == true
        } else {
            false
        }

        val productListData = ProductListData(
            isJokerAvailable = session.isJokerAvailable,
            shopId = shop.id,
            discount = shop.discount,
            businessType = shop.businessType,
            hidePrices = hidePrices,
            excludeProductsDishes = showSortingMenu,
            enableOneClick = enableOneClickToAdd,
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

        // Builds productsUiModels in the helper; tracking and the view below read them from there,
        // so this call has to come first.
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
        // The navigation section is built from the rows just populated.
        evaluateShowNavigationSection(isRestaurant)
        view?.initViewModel(currentState.fwfRepeatProduct, menuItemListHelper)
    }

    private fun loadNavigationSection() {
        menuItemListHelper.populateSectionNavigationList()

        // The navigation section needs at least 4 sections
        val showNavigationSection =
            menuItemListHelper.getSectionNavigations().size >= 4 &&
                flagMenuSection

        // The flag result is tracked whenever there are at least 4 sections, whether or not
        // flagMenuSection turns the navigation section on.
        if (menuItemListHelper.getSectionNavigations().size >= 4) {
            trackFwfEvent(flagMenuSectionResult)
        }

        // Tracks the loaded event with whether the navigation section shows, unless demand is
        // displayed and the shop checks capacity.
        safeShop { shop ->
            if (!showShopDemand || !shop.capacityCheck) {
                trackShopMenuLoaded(shop, showNavigationSection)
            }
        }

        view?.loadNavigationSection(menuItemListHelper.getSectionNavigations(), showNavigationSection)
    }

    private fun getMenuFlags(shop: Shop) {
        // Passes this presenter and the shop to MenuFlagsInitializer, which receives the flags
        // answer.
        fwfExecutor.getFeatures(true, MenuFlagsInitializer(this, shop))

    }

    /**
     * Rows are registered only when a shop id and a recognised business type are both known;
     * otherwise nothing happens.
     */
    private fun loadRenders() {
        shopId?.let { id -> BusinessType.getValueOf(businessType)?.let { view.loadRenders(id, it) } }
    }

    @Deprecated("temporal support to selectedShop from current state")
    private val localShop: Shop?

        get() = shop ?: shopDataRepository.selectedShop

    /**
     * Profile URL of the shop's link (an empty link when it has none) plus the share attributes;
     * null when there is no shop.
     */
    private val sharedLink: String?

        get() = localShop?.let {
            profileUtils.getProfileUrl(
                it.restaurantLink ?: ""
            ) + "?ic=si"
        }

    private val originFromCurrentState: String?

        get() = currentState.requestOrigin

    /**
     * Returns the stored search value only when the sorting preconditions hold and the sorting
     * flag is enabled, otherwise null.
     */
    fun getSearchValue(isRestaurant: Boolean): String? {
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

    /**
     * Example: rows with both a discount and a popular dishes section give "product_discounts,
     * recommended_products", joinToString's default ", " separator; no such rows give an empty
     * string.
     */
    private fun getSwimlaneTitleList(productsUiModels: ArrayList<Any>): String {
        val swimlaneTitles = ArrayList<String>()
        if (productsUiModels.any { it is DiscountProductSectionViewModel }) {
            swimlaneTitles.add("product_discounts")
        }
        if (productsUiModels.any { it is PopularDishesSectionUIModel }) {
            swimlaneTitles.add("recommended_products")
        }
        return if (swimlaneTitles.isEmpty()) "" else swimlaneTitles.joinToString()
    }

    /**
     * The sections manager is never asked for branded shelves; the shelves manager gets the
     * branded flag.
     */
    private fun invokeGetMenuSectionsPaginated() {
        if (excludeProducts) {
            menuDataManagerSections.getMenuData(excludeProducts = excludeProducts, brandedShelves = false, callback = this)
        } else {
            menuDataManagerShelves.getMenuData(excludeProducts = excludeProducts, brandedShelves = brandedShelves, callback = this)
        }
    }

    private fun invokeGetRestaurantMenu(shopId: Long, shopName: String, isRestaurant: Boolean) {
        // Shops whose name contains this text load their promotions first, and processPromotions
        // then requests their menu.
        if (shopName.contains("PizzaPizza ")) {
            subscriptions.add(pizzaPizzaPromotionsManager.invokePromotions(shopId, this))
        } else {
            // Other shops load the menu on the IO dispatcher under coroutineJob, so onStop can
            // cancel the request.
            launchTask(dispatcherType = DispatcherType.IO, supervisorJob = coroutineJob) {
                fetchRestaurantMenu(this@MenuPresenter, shopId, isRestaurant)
            }
        }
    }

    private fun invokePPMenu(shopId: Long) {
        subscriptions.add(pizzaPizzaMenuManager.invokeMenu(shopId, this))
    }

    /**
     * Matches by section name and takes the first hit; null when no section matches or it has no
     * image.
     */
    private fun getSectionImage(sectionName: String?): String? {
        val section = menuItemListHelper.getMenuSections().firstOrNull { it.sectionName == sectionName }
        return section?.sectionImage
    }

    // dependencies properties



    internal fun resolveInitialTab() {
        // This only ever switches to SECTIONS; excludeProducts follows the same answer so the
        // first request goes to the right manager.
        val isDefaultTab = isSectionsTabDefault()

        if (isDefaultTab) {
            currentTabType = TabTypes.SECTIONS
        }

        excludeProducts = isDefaultTab
    }

    internal fun resolveShowBanners(shop: Shop) {
        // The banner flag result is tracked whenever it is present, enabled or not.
        flagBrandedBannersPcm?.let { shopDetailContextWrapper.trackFwfResult(it) }
        if (flagBrandedBannersPcm?.isEnabled == true) {
            // Both the error callback and the data callback end in notifyShopLoaded, so the menu
            // loads even when no banners come back.
            brandedBannerRepository.getBrandedBannersForShop(
                shop.id,
                { this.notifyShopLoaded(shop) },
                null
            ) { brandedBannerData ->
                brandedBannerData?.let {
                    if (it.isNotEmpty()) {
                        brandedBannerTracking.sendBrandedBannersLoaded(
                            brandedBanners = it,
                            currencyCode = locationDataRepository.getCurrency(),
                            shop = shop,
                            origin = "shop_menu"
                        )
                        // With the sections tab as default the banners wait for the carousel;
                        // otherwise they become shelf rows right away.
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
            // The answer comes back through onBrandedSectionsSuccess, whose
            // setBrandedSectionResult calls notifyShopLoaded.
            menuDataManagerShelves.getBrandedData(this)

        } else {
            // Neither banner flag is present, so the shop moves on straight away.
            this.notifyShopLoaded(shop)
        }
    }

    // Sorting applies to restaurants opened with a search value or a category and with the sorting flag present
    private fun preconditionSortingMenuFlag(isRestaurant: Boolean): Boolean {
        return isRestaurant &&
                (!searchValue.isNullOrEmpty() || !categoryId.isNull()) &&
                currentState.fwfShopDetailSortingMenu != null
    }

    /**
     * Stores the sections on the local shop before building rows; an exception here is printed and
     * swallowed, and menuRetrieveDidSuccess still reports the menu as loaded.
     */
    private fun processMenu(result: GetMenuByRestaurantIDResult) {
        try {
            updateLocalShop { apply { sections = result.sections } }
            preLoadMenu(
                if (excludeProducts)
                    result.sections
                else
                    filterEnabledSections(result.sections), result.bannerUrl, result.bannerProduct)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeping the sections here stops onActivityCreated from fetching again and gives
     * trackShopMenuLoaded its counts.
     */
    private fun preLoadMenu(menuSections: List<MenuSection>, bannerUrl: String?, productBanner: BannerProduct?) {
        this.menuSections = menuSections
        this.bannerUrl = bannerUrl
        this.productBanner = productBanner
        loadMenu(menuSections)
    }

    /**
     * Loads a menu fetched by pizzaPizzaMenuManager, then either rebuilds a reordered cart or
     * opens the featured product.
     */
    private fun processPPMenu(result: PizzaPizzaMenuResult) {
        try {
            safeShop { shop ->
                shop.sections = result.sections
                restaurantMenuLayout = RestaurantMenuLayout.fromString(shop.menuType.layout)
                preLoadMenu(result.sections, null, null)

                view?.onMenuLoaded(true)


                if (shop.name.contains("PizzaPizza ") && reorder) {
                    setCartStartTime()
                    // The range is fixed when the loop starts, so the extra entries that
                    // addOptionsToPizzaPizzaProduct appends are not visited again.
                    for (i in 0 until session.cart.products.size) {
                        for (product in menuItemListHelper.productsAux) {
                            if (product.id == session.cart.products[i].id) {
                                restartProductTags(i, product.tags)
                                addOptionsToPizzaPizzaProduct(i, product)
                            }
                        }
                    }


                    // Reapplies promotions with the hour and weekday that setCartStartTime has
                    // just written to the cart.
                    PizzaPizzaHelper.getPizzaPizzaHelper().applyPromo(
                            shop.isPickUp,
                            session.cart.products,
                            session.cart.promotions,
                            session.cart.dayOfWeek,
                            session.cart.hour)

                    // Posted on the shared bus, which this presenter's own subscription also
                    // receives.
                    RxBus.getInstance().send(CartEvent(session, shop))

                } else {
                    if (featuredProductId != null && featuredProductId != -1L) {
                        onMenuItemClickedEvent(featuredProductId, ProductClickedSection.MENU, null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Strings come from the view's context; while the view is detached these fields become null.
     */
    private fun restartProductTags(i: Int, tags: String) {
        session.cart.products[i].half_pizza = view?.context()?.getString(R.string.half_pizza)
        session.cart.products[i].personal_pizza = view?.context()?.getString(R.string.personal_pizza)
        session.cart.products[i].personal_half_pizza = view?.context()?.getString(R.string.personal_half_pizza)
        session.cart.products[i].pps_s_ingred_f = view?.context()?.getString(R.string.pps_s_ingred_f)
        session.cart.products[i].pps_s_ingred_1 = view?.context()?.getString(R.string.pps_s_ingred_1)
        session.cart.products[i].pps_s_ingred_2 = view?.context()?.getString(R.string.pps_s_ingred_2)
        session.cart.products[i].no_ingredient = view?.context()?.getString(R.string.no_ingredient)
        session.cart.products[i].tags = tags
    }

    /**
     * The promotions are stored on the cart before the menu is requested; whatever fails here, the
     * menu is still requested.
     */
    private fun processPromotions(shopId: Long, result: PizzaPizzaPromotionResult) {
        try {
            session.cart.promotions = result.promotions

            view?.showPizzaPizzaPromotions(shopId, !result.promotions.isEmpty())

            // Only a promotion named exactly "Happy Hour" schedules a notification.
            val happyHourPromo = result.promotions.find {
                it.name == "Happy Hour"
            }
            happyHourPromo?.let { applyPromotions(it) }
            invokePPMenu(shopId)

        } catch (e: Exception) {
            invokePPMenu(shopId)
        }
    }

    /**
     * The local shop's favorite flag flips right after the task is scheduled, before its result is
     * known.
     */
    private fun processUpdateFavorites(shop: Shop) {
        shop.isFavorite = !shop.isFavorite

        if (Preferences.usesAppboy) {
            AppboyEventHandler.eventFavoritedResto(view?.context(), shop.isFavorite, shop)
        }
    }

    /**
     * Inner class, so each event also holds a reference to this presenter.
     */
    inner class CartEvent(var session: Session, var shop: Shop)

    // Uses the local shop when present, otherwise loads it by id and stores it as the selected shop
    @Deprecated("temporal support to selectedShop from current state")
    private fun safeShop(onSuccess: (Shop) -> Unit) = safeShop(onSuccess, {})

    /**
     * The local shop's answer to [onShop], or [default] when there is no local shop.
     */
    private fun <T> safeShop(onShop: (Shop) -> T, default: T): T = localShop?.let { onShop(it) } ?: default

    /**
     * With no local shop but a known id, the shop is loaded in a background task and onSuccess
     * runs only when it arrives, so the caller carries on without waiting; a failed load or a
     * missing id calls onError.
     */
    @Deprecated("temporal support to selectedShop from current state")
    private fun safeShop(onSuccess: (Shop) -> Unit, onError: () -> Unit = {}) {
        val selectedShop = localShop
        if (selectedShop == null) {
            if (shopId != null) {
                launchTask {
                    val response = shopDataRepository.get(shopId!!)
                    if (response is Response.Success) {
                        // The loaded shop becomes both the repository's selected shop and this
                        // presenter's shop, so later calls find it locally.
                        shopDataRepository.selectedShop = response.output
                        setCurrentShop(response.output)
                        onSuccess(response.output)
                    } else {
                        onError()
                    }
                }
            } else {
                onError()
            }
        } else {
            onSuccess(selectedShop)
        }
    }

    /**
     * The booked flag reflects the request's outcome once it returns, true on success and false on
     * error.
     */
    private fun sendJokerAccept() {
        jokerRepository.book(
            session.jokerFlow.offerId,
            session.jokerFlow.offerCode,
            JokerBodyRequest(session.jokerFlow.token),
            { _ -> session.jokerFlow.book = true },
            { _, _, _ -> session.jokerFlow.book = false }
        )
    }

    private fun sendTrackShopDetailsTabClicked(shop: Shop) {
        // The first call (count 0) is the initial load and is not tracked; later catalog loads of
        // a shelves shop are tracked and raise clickedOnTabCatalog.
        if (countClickTabCatalog != 0 && ShopDetailUtils.isMenuShelves(shop)) {
            clickedOnTabCatalog = true
            shopDetailContextWrapper.trackShopDetailsTabClicked(shop.id ?: 0L, "catalog", businessType)
        }
        countClickTabCatalog++
    }

    private fun setBrandedSectionResult(result: GetMenuSectionsServiceResult?) {
        // Branded shelves are built only for a non-empty result while the big banner flag made
        // brandedShelves true; the shop moves on either way.
        if (result?.menuSections != null && result.menuSections.isNotEmpty() && brandedShelves == true) {
            brandedShelvesResult = result
            menuItemListHelper.populateBrandedBanners(
                    shopId.toNotNullable(), brandedShelvesResult?.menuSections, view.context().resources.getString(
                    R.string.filter_promotions
            ))
            shopDetailContextWrapper.trackFwfResult(flagBrandedBannersBig)
        }
        safeShop { notifyShopLoaded(it) }
    }

    /**
     * Writes the current local time as an HHMM number and the Calendar weekday to the cart; e.g.
     * 14:05 gives "1405" and then 1405, and Sunday gives 1.
     */
    private fun setCartStartTime() {
        try {
            val cal = Calendar.getInstance()
            val utcDate = cal.time
            val dateStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).format(utcDate)
            val split = dateStr.split("T")[1].split(":")
            val time = split[0] + split[1]
            session.cart.hour = time.toInt()
            session.cart.dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setCurrentBannerIndex(bannerIndex: Int) {
        currentBannerIndex = bannerIndex
    }

    /**
     * Keeps shopId, businessType and the layout in step with the shop, which the loading and
     * tracking paths all read.
     */
    @Deprecated("temporal support to selectedShop from current state")
    private fun setCurrentShop(shop: Shop) {
        shopId = shop.id
        businessType = shop.businessTypeId
        val menuType = shop.menuType
        restaurantMenuLayout = RestaurantMenuLayout.fromString(menuType?.layout)
        this.shop = shop
    }

    /**
     * Switching tabs clears the rows and requests data from the manager that matches the new tab;
     * the second layer is turned off first.
     */
    private fun setExcludeProducts(excludeProducts: Boolean) {
        secondLayerEnable = false
        this.excludeProducts = excludeProducts
        view.clearRenderAdapter()
        if (excludeProducts) {
            menuDataManagerSections.getMenuData(excludeProducts, false, this)
        } else {
            menuDataManagerShelves.getMenuData(excludeProducts, brandedShelves, this)
        }
    }

    /**
     * Stores the page's sections on the shop, builds the rows, then tracks the tab and list views.
     */
    private fun setMenuSectionResult(sectionsResult: GetMenuSectionsServiceResult) {
        val sections = sectionsResult.menuSections
        safeShop { shop -> shop.sections = sections }

        preLoadMenu(sections, null, null)

        view?.onMenuLoaded(true)
        view?.hideProgressBar()

        trackShopDetailsTabClickedAndSectionsShown()
    }

    private fun setPizzaPizzaRepeatOptions(serviceOption: MenuProductOption, repeatOption: MenuProductOption): MenuProductOption {
        // repeatOpt is the same object as repeatOption, so matching details, whether in details or
        // selectedDetails, are changed in place and that option is returned.
        var repeatOpt = repeatOption
        if (serviceOption.details != null) {
            for (detail in serviceOption.details) {
                if (repeatOption.details != null) {
                    for (i in 0 until repeatOption.details.size) {
                        if (detail.id == repeatOption.details[i].id) {
                            repeatOpt.details[i].tags = detail.tags
                            repeatOpt.details[i].name = detail.name
                            repeatOpt.details[i].weight = detail.weight
                            repeatOpt.details[i].amount = detail.amount
                        }
                    }
                }
                if (repeatOption.selectedDetails != null) {
                    for (i in 0 until repeatOption.selectedDetails.size) {
                        if (detail.id == repeatOption.selectedDetails[i].id) {
                            repeatOpt.selectedDetails[i].tags = detail.tags
                            repeatOpt.selectedDetails[i].name = detail.name
                            repeatOpt.selectedDetails[i].weight = detail.weight
                            repeatOpt.selectedDetails[i].amount = detail.amount
                        }
                    }
                }
            }
        }
        return repeatOpt
    }

    /**
     * Rows are cleared now and the categories request is sent 2000 ms later through a Handler on
     * the calling thread's Looper; the delayed request hands the held sections to the sections
     * manager and passes the second layer flag where other calls pass the branded value.
     */
    private fun setSecondLayer(secondLayerEnable: Boolean) {
        this.secondLayerEnable = secondLayerEnable
        view?.clearRenderAdapter()
        val handler = Handler()
        handler.postDelayed({
            if (menuSections != null) {
                menuDataManagerSections.menuSections = menuSections
                menuDataManagerSections.getMenuData(excludeProducts, this.secondLayerEnable, this)
            }
        }, 2000)
    }

    /**
     * Records the section, tracks the click (and the swimlane click when it came from one), then
     * navigates with cart data built from the product.
     */
    private fun showProduct(productClickData: ProductClickData) {
        val product = productClickData.menuProduct
        val clickedPosition = productClickData.clickedPosition
        val productClickedSection = productClickData.productClickedSection

        if (Preferences.usesAppboy) {
            AppboyEventHandler.appLastViewedProduct(view?.context(), product)
        }
        menuSection = product.section

        trackProductClicked(productClickData)

        if (productClickData.shopDetailSwimLaneTypes != null) {
            swimLaneTrackingHandler.sendSwimLaneClicked(product.id,
                clickedPosition,
                null,
                null,
                productClickData.shopDetailSwimLaneTypes.name,
                1,
                SwimlaneViewModelType.PRODUCTS.value
            )
        }

        view?.let {
            val cartItemData: CartItemData = cartManager.adapter.adaptMenuProduct(product)
            it.navigateToProduct(
                product,
                cartItemData,
                featuredProductId != null && featuredProductId != 0L,
                clickedPosition,
                productClickedSection,
                reorder,
                filterWord
            )
        }

        // Cleared so the featured product and the banner index do not apply to the next click.
        featuredProductId = 0L
        currentBannerIndex = -1
    }

    private fun subscribeRxBus() {
        // Every bus event clears quick orders, including the session posted by onActivityResult
        // and the CartEvent from processPPMenu; only quick order add and delete events also reload
        // the section data, and the manager's pending events are cleared after each one.
        rxBusSubscription = RxBus.getInstance().toObserverable()
            .subscribe { event -> run {
                view?.clearQuickorders()
                val eventWrapper = menuManagerPP.value.getEvent(event)
                when (eventWrapper.eventType) {
                    TYPE_QO_INSTANCE_DELETED, TYPE_QO_INSTANCE_ADDED -> menuDataManagerSections.getMenuData(excludeProducts, secondLayerEnable, this)
                }
                menuManagerPP.value.clearRxBusEvents()
            }
        }
    }


    /**
     * Flattens the products of all sections and tracks each with its campaigns; the before price
     * campaign is kept only where tagsHelper allows showing it for the product's price.
     */
    private fun trackDeliveryFeeFree(shopId: Long, shopName: String, menuSections: List<MenuSection>) {
        val products = mutableListOf<MenuProduct>()
        menuSections.forEach {
            it.products.map { product -> products.add(product) }
        }
        val taggedProductItems = products.map {
            TaggedProductsLoadedTrackingDataItem(
                productId = it.id.toString(),
                beforePriceCampaign = it.getBeforePriceCampaign().takeIf { beforePriceCampaignItem ->
                    tagsHelper.canShowBeforePrice(beforePriceCampaignItem, it.price)
                },
                deliveryFeeCampaign = it.getFreeShippingFeeCampaign(),
                discountCampaign = it.getDiscountCampaign(),
                tags = it.campaignTags
            )
        }
        taggedProductLoadedTrackingManager.trackTaggedProductsLoaded(
            shopId = shopId.toString(),
            shopName = shopName,
            origin = "menu",
            menuProducts = taggedProductItems
        )
    }

    private fun trackMenuPagingInvoked(shop: Shop) {
        // The local shop only gates the call; the shop passed in is what is tracked, with the
        // shelves manager's paging counts.
        localShop?.let {
            shopDetailContextWrapper.trackShopDetailsExpandedPaging(
                session,
                shop,
                ProductClickedSection.MENU,
                "(not set)",
                menuDataManagerShelves.currentPage,
                menuDataManagerShelves.pageSize,
                menuDataManagerShelves.totalLocalCount,
                menuDataManagerShelves.totalCountOnServer
            )
        }
    }

    private fun trackMenuSectionClicked() {
        ShopDetailTrackingHandler.menuOptionsSectionClicked(
            shopId = shop?.id,
            businessType = shop?.getTrackingBusinessType()
        )
    }

    private fun trackProductSearchClicked() {
        safeShop { shop ->
            shopDetailContextWrapper.trackProductSearchClicked(session, shop)
        }
    }

    private fun trackShareClicked() {
        ShopDetailTrackingHandler.shareClicked(
            shopId = shop?.id,
            businessType = shop?.businessType?.value
        )
    }

    private fun trackShopDetailsTabClickedAndSectionsShown() {
        // On the sections tab the list is tracked on its first page or after a catalog click; on
        // the catalog tab the call goes through sendTrackShopDetailsTabClicked, which skips the
        // first load.
        safeShop {
            if (excludeProducts && (menuDataManagerSections.isShowingFirstPage || clickedOnTabCatalog)) {
                shopDetailContextWrapper.trackShopDetailsTabClicked(it.id ?: 0L, "sections_list", businessType)
                trackSectionsListShown()
            } else if (!excludeProducts) {
                sendTrackShopDetailsTabClicked(it)
            }
        }
    }

    private fun trackSectionsListShown() {
        safeShop {
            val listedInfo = getListedInfoForSectionsTracking()
            // Same condition as the tab click tracking, so a list is reported only when the tab
            // click was reported too.
            if (excludeProducts && (menuDataManagerSections.isShowingFirstPage || clickedOnTabCatalog)) {
                shopDetailContextWrapper.trackSectionsListShown(
                    it.id ?: 0L,
                    businessType,
                    listedInfo,
                    menuDataManagerSections.totalCountOnServer,
                    menuItemListHelper.sectionListViewModels.size
                )
            }
        }
    }

    private fun trackSectionsListExpanded() {
        safeShop {
            // Runs once per page requested through pagingInvoked; clearing clickedOnTabCatalog
            // stops later pages from counting as a fresh tab view.
            if (excludeProducts && trackSectionListExpanded) {
                val listedInfo = getListedInfoForSectionsTracking()
                clickedOnTabCatalog = false
                shopDetailContextWrapper.trackSectionsListExpanded(
                    it.id ?: 0L,
                    businessType,
                    listedInfo,
                    menuDataManagerSections.totalCountOnServer,
                    menuItemListHelper.sectionListViewModels.size,
                    menuDataManagerSections.currentPage
                )
                trackSectionListExpanded = false
            }
        }
    }

    internal fun trackSectionClicked(shop: Shop, menuSection: MenuSection, viewAllCell: String?) {
        try {
            // Any place other than the section list's view-all cell is tracked as a view-all
            // click; the section list's cell is tracked as a section detail with its 1-based
            // position.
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
                    categoryId = menuSection.id.toString(),
                    productCategory = menuSection.sectionName,
                    productCategoryIndex = getCategoryIndex(menuSection.id).toString()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackShopMenuLoaded(shop: Shop, showMenuSection: Boolean = false) {
        // Example: a shelves shop with 5 sections loaded and 40 on the server reports "5,40"; a
        // standard shop with 12 sections reports "12,12".
        if (!shopMenuLoadedDone) {
            val shopCategoryQuantity = if (restaurantMenuLayout == RestaurantMenuLayout.SHELVES)
                menuSections.size
                    .toString() + "," + menuDataManagerShelves.totalCountOnServer
            else
                menuSections.size
                    .toString() + "," + menuSections.size

            // Sums the dishes in every popular dishes row, so it is 0 when the rows have none.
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
        // Reports only when branded shelves were stored by setBrandedSectionResult.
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
        // The sorting flag result is tracked only when the sorting preconditions hold.
        if (preconditionSortingMenuFlag(isRestaurant) && currentState.fwfShopDetailSortingMenu != null) {
            shopDetailContextWrapper.trackFwfResult(currentState.fwfShopDetailSortingMenu)
        }
    }

    private fun unsubscribeRxBus() {
        rxBusSubscription?.dispose()
    }

    @Deprecated(message = "temporal support to selectedShop from current state")
    private fun updateLocalShop(update: Shop.() -> Shop?) {
        // The lambda's non-null result becomes the current shop through setCurrentShop; with no
        // local shop nothing changes.
        val updatedShop = localShop?.run(update)
        updatedShop?.let { setCurrentShop(it) }
    }

    private fun viewAllClicked(
        sectionId: Long?,
        bannerUrl: String?,
        viewAllCell: String?
    ) {
        // Nothing opens when the section id is not found or the view is gone; otherwise checkout
        // state gets an empty section list and the clicked section before the screen starts.
        menuSection = menuItemListHelper.findSectionById(sectionId)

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
        // Books the offer once; blockedOffers is set immediately, so repeated calls do nothing
        // even before the booking answers.
        if (session.jokerFlow != null && session.jokerFlow.isAvailable && !session.jokerFlow.blockedOffers) {
            sendJokerAccept()
            session.jokerFlow.blockedOffers = true
        }
    }

    override fun dropView() {
        view = null
    }

    @Deprecated(message = "this function not usage")
    override fun appInitEndedCallback() {
        // Repeats the favorite update when that was the last service; otherwise reloads the menu
        // the way the shop's layout requires.
        if (lastServiceCalled == "mTaskGetMyUpdateFavorite") {
            invokeUpdateFavorite()
        } else {
            restaurantMenuLayout = safeShop({ RestaurantMenuLayout.getEnum(it.menuType?.layout) }, RestaurantMenuLayout.STANDARD)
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



    fun getCategoryIndex(sectionId: Long?): Int {
        // Converts the helper's position into a 1-based index, e.g. position 0 gives 1.
        return menuItemListHelper.getSectionListPosition(sectionId) + 1
    }

    val items: ArrayList<Any>
        get() = menuItemListHelper.productsUiModels


    val menuBanner: MenuBanner?
        get() = menuItemListHelper.menuBanner

    // Maps the section image type to the value used for tracking
    fun getMenuSectionImageType(sectionId: Long?): String = when (menuItemListHelper.getSectionImageTypeAtPosition(sectionId)) {
        "DEFAULT" -> "default"
        "PAID" -> "branded"
        "SUGGESTED" -> "matched"
        else -> "(not_set)"
    }

    val restoreFlow: LiveData<Boolean>
        get() = _restoreFlow

    val shareText: String?
        get() {
            val sharedLink = this.sharedLink
            // Null when there is no link or it is blank; otherwise the shop name, the share
            // message and the link, e.g. "Name message \n link".
            if (sharedLink == null || sharedLink.isBlank()) return null
            val shop = localShop
            val text = view?.context()?.getString(R.string.whatsapp_message).orEmpty()
            return shop?.let {
                "${it.name} $text \n $sharedLink"
            }
        }

    fun getShopId(): Long? {
        return shopId
    }

    fun init(view: Presenter.View, menuSaveInstanceWrapper: MenuSaveInstanceWrapper) {
        // The wrapper's origin wins; the current state's request origin is the fallback.
        origin = menuSaveInstanceWrapper.origin ?: originFromCurrentState
        this.menuSaveInstanceWrapper = menuSaveInstanceWrapper
        // Data is restored before any of its fields are read below.
        menuSaveInstanceWrapper.restoreData()
        this.view = view as ShopMenuContract.View
        subscribeRxBus()
        discountViewModelList = menuSaveInstanceWrapper.discountViewModelList
        restaurantMenuDeepLinking = menuSaveInstanceWrapper?.isRestaurantMenuDeepLinking == true
        featuredProductId = menuSaveInstanceWrapper.featuredProductId
        reorder = menuSaveInstanceWrapper.reorder
        channelName = menuSaveInstanceWrapper.channelName
        categoryId = menuSaveInstanceWrapper.categoryId
        searchValue = menuSaveInstanceWrapper.searchValue
        shopId = menuSaveInstanceWrapper.shopId
        businessType = menuSaveInstanceWrapper.businessType
        // Needs searchValue and categoryId, which are assigned just above, so these steps keep
        // this order.
        trackingSortingMenuFlag(businessType == BusinessType.RESTAURANT.value)
        loadRenders()
    }

    fun invokeUpdateFavorite() {
        // Recorded so appInitEndedCallback knows to repeat this update.
        lastServiceCalled = "mTaskGetMyUpdateFavorite"
        safeShop {
            // Both tracking and the task send the toggled value before processUpdateFavorites
            // flips the shop locally.
            shopDetailContextWrapper.trackUpdateFavorite(it.id, !it.isFavorite)
            taskScheduler.add(favoriteTask.execute(UpdateFavoriteTask.RequestValues(it.id, !it.isFavorite), this))
            processUpdateFavorites(it)
            currentState.setChangeFavorites(true)
        }
    }

    fun isEnableOneClickToAdd(): Boolean {
        return enableOneClickToAdd
    }

    /**
     * True only when section images are on, the default section flag is on and the business type
     * equals GROCERIES ignoring case.
     */
    fun isSectionsTabDefault() = flagABImagesOnSections && shopDetailFwfManager.isEnabled(ShopDetailFlags.AND_GROCERIES_PX_SHOPDETAILS_DEFAULTSECTION) && businessType.equalsIgnoreCase(
        VerticalType.GROCERIES.name
    )

    override fun loadMenuForStandard() {
        view?.apply {
            showMenu(menuItemListHelper.productsUiModels, false)
        }
    }

    override fun menuPPRetrieveDidFail(error: ConnectionError) {
        view?.showErrorDialog()
    }

    override fun menuPPRetrieveDidSuccess(menuByRestaurantIDResult: PizzaPizzaMenuResult) {
        processPPMenu(menuByRestaurantIDResult)
    }

    fun menuRetrieveDidFail() {
        view?.showErrorDialog()
        view?.onMenuLoaded(false)
    }

    /**
     * Processing failures are swallowed in processMenu, so the view is told the menu loaded in
     * every case that reaches here.
     */
    fun menuRetrieveDidSuccess(menuByRestaurantIDResult: GetMenuByRestaurantIDResult) {
        processMenu(menuByRestaurantIDResult)
        view?.onMenuLoaded(true)
        view?.hideProgressBar()
    }

    override fun navigationSectionSearchClick() {
        shopDetailContextWrapper.menuSectionSearch()
    }

    /**
     * The first call only loads the menu flags, and later calls build the menu. The flag is set
     * before the flags are asked, so the first call never reaches onActivityCreated directly and
     * the call the flags' answer makes (at once or later) does. The rows' renderers are registered
     * here too, for a shop whose id and business type were not known when the menu was attached
     * (a shop opened by its link).
     */
    fun notifyShopLoaded(shop: Shop) {
        setCurrentShop(shop)
        loadRenders()
        if (ready) {
            onActivityCreated(shop)
        } else {
            ready = true
            getMenuFlags(shop)
        }
    }

    @Deprecated("support legacy code with set data on current shop")
    fun onActivityCreated(shop: Shop) {
        val nullSafeShop = shop
        // Runs once; a non-zero minimum from coordinate validation replaces the shop's minimum
        // delivery amount.
        if (!menuLoaded) {
            menuLoaded = true
            restaurantMenuDeepLinking = menuSaveInstanceWrapper?.isRestaurantMenuDeepLinking == true
            val minimumFromValidateCoordinates = Session.newMinimumFromValidateCoordinates
            if (minimumFromValidateCoordinates != 0.0) nullSafeShop.minDeliveryAmount = minimumFromValidateCoordinates.toDouble()
            restaurantMenuLayout = RestaurantMenuLayout.fromString(shop.menuType.layout)
            // Skipped when sections are already held, e.g. after preLoadMenu, so the menu is not
            // fetched twice.
            if (menuSections.isEmpty()) {
                // The menu is fetched once the units are loaded, also when loading them fails
                measurementUnitsRepository.getUnitsMap(
                    { measurementUnits ->
                        this.measurementUnits = measurementUnits
                        fetchMenu(
                            shopId = nullSafeShop.id,
                            shopName = nullSafeShop.name,
                            isRestaurant = ShopUtils.isRestaurant(nullSafeShop)
                        )
                    },
                    { e, _, _ ->
                        reportHandlerInterface.logThrowableHandler(e)
                        fetchMenu(
                            shopId = nullSafeShop.id,
                            shopName = nullSafeShop.name,
                            isRestaurant = ShopUtils.isRestaurant(nullSafeShop)
                        )
                    }
                )
            }
        }
    }

    fun onActivityResult() {
        try {
            itemClicked = false
            val session = this.session
            // Posts the session on the bus, which this presenter's own subscription also receives.
            RxBus.getInstance().send(session)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onBannerClicked(banner: BannerUiModel) {
        // The first banner, index 0, is stored as 1, leaving -1 to mean no banner.
        val bannerPosition = banner.index + 1
        bannerPromoGTMHandler?.sendBannerClickedEvent(banner)
        setCurrentBannerIndex(bannerPosition)
    }

    fun onBannerLoaded(item: BannerUiModel) {
        bannerPromoGTMHandler?.sendBannerLoadedEvent(item)
    }

    override fun onBrandedSectionsSuccess(result: GetMenuSectionsServiceResult?) {
        setBrandedSectionResult(result)
    }

    fun onCategoryClicked(category: BaseCategoryUiModel) {
        // Category taps always ask for the second layer.
        val categoryData = CategoryData(category.id, category.name, category.requiresAgeCheck)
            .apply {
                menuId = category.menuId
                shopId = category.shopId
                secondLayerEnable = true
            }
        view?.onCategoryClicked(categoryData)
    }

    override fun onClickBrandedBanner(brandedBanner: BrandedBanner, position: Int) {
        // Without a shop id neither tracking nor navigation happens.
        shopId?.let { shopId ->
            brandedBannerTracking.sendBannerClick(
                shopId,
                position,
                "shop_menu",
                brandedBanner
            )
            view.gotoBrandedBannerDetail(
                shopId,
                brandedBanner.bannerId,
                reorder,
                "shop_menu"
            )
        }
    }

    override fun onDataManagerFail() {
        view?.onMenuLoaded(false)
        view?.hideProgressBar()
    }

    override fun onDestroy() {
        unsubscribeRxBus()
    }

    override fun onGetProductByIdFailed() {
        view?.hideProgressBar()
    }

    override fun onGetProductByIdSuccess(result: MenuProduct) {
        showProduct(ProductClickData(result))
    }

    fun onMenuClicked() {
        val navigationSections = menuItemListHelper.sectionNavigations
        // Example: 12 navigation items open the options screen, 9 open the bottom sheet.
        if (navigationSections.size >= MAX_NAV_ITEMS_TO_OPEN_BOTTOM_SHEET) {
            view.showMenuOptionsActivity(navigationSections)
        } else {
            view.showBottomSheetMenu(navigationSections)
        }
        trackMenuSectionClicked()
    }




    override fun onMenuItemClicked(menuProduct: MenuProduct, clickedPosition: Int, type: ProductClickedSection) {
        onMenuItemClickedEvent(menuProduct, clickedPosition, type, null)
    }

    /**
     * Opens a product found by id: a shop that does not accept orders gets a warning dialog, a
     * product found in the loaded sections opens with its position in its section, and one not
     * found is fetched by id and comes back through onGetProductByIdSuccess.
     */
    fun onMenuItemClickedEvent(
        id: Long?,
        productClickedSection: ProductClickedSection,
        shopDetailSwimlaneTypes: ShopDetailSwimlaneTypes? = null,
        clickLocation: String = String.empty(),
        copyProduct: Boolean = false
    ) {
        if (!itemClicked) {
            itemClicked = true
            // With no local shop the default false lets the click go on.
            var isError = safeShop({ shop ->
                shop.acceptsNewOrders().not()
            }, false)

            if (isError) {
                itemClicked = false
                evaluateShowWarningDialog()
            } else {
                try {
                    val product = findIndexedProduct(id)
                    product.second?.let { selectedProduct ->
                        showProduct(ProductClickData(if (copyProduct) selectedProduct.asOriginal() else selectedProduct, productClickedSection, product.first, shopDetailSwimlaneTypes, clickLocation))
                    } ?: safeShop({ shop ->
                        id?.let { productDataManager.getProductByIdData(shop.id, it, this) }
                    })
                } catch (ex: Exception) {
                    itemClicked = false
                    ex.printStackTrace()
                }
            }
        }
        // The guard is cleared when the call ends, so it only covers repeated calls made while
        // this one is still running.
        itemClicked = false
    }

    override fun onMenuSectionsFailed() {
        view?.onMenuLoaded(false)
        view?.showMenuErrorMessageTooltip()
        view?.hideProgressBar()
    }

    override fun onMenuSectionsSuccess(sectionsResult: GetMenuSectionsServiceResult) {
        // Results arriving on another tab, such as CATEGORIES, are dropped.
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
        // A sections page also arms expansion tracking; shelves pages carry the branded flag.
        if (excludeProducts) {
            trackSectionListExpanded = true
            menuDataManagerSections.getMenuData(excludeProducts, false, this)
        } else {
            menuDataManagerShelves.getMenuData(excludeProducts, brandedShelves, this)
        }
        localShop?.let { trackMenuPagingInvoked(it) }
    }

    override fun onNotifyFeedbackButtonTracking() {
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
        // The deep-linking flag comes from menuState, not from this presenter's own field.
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
        val filterString: String = text.stripAccents()
        val isRestricted: Boolean = ageValidationState.isRestricted()

        val filteredModelList: MutableList<Any?> = ArrayList()
        // Holds the latest section header until a match in its section is found, so only headers
        // with matches appear; e.g. [H1, apple, pear, H2, milk] searched with "app" gives [H1,
        // apple].
        var aux: SectionHeaderListUiModel? = null
        for (model in items) {
            if (model is ProductListUiModel) {
                // Both the name and the category are compared without accents and ignoring case.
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
            shopDetailContextWrapper.trackMenuOnStart(session, view?.menuVisible() ?: false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onStop() {
        unsubscribeRxBus()
        // clear() disposes the held subscriptions but keeps the composite usable for later
        // additions.
        subscriptions.clear()
        menuDataManagerShelves.clear()
        menuDataManagerSections.clear()
        taskScheduler.clear()
        productDataManager.clear()
        coroutineJob.cancel()
    }

    fun searchBarOnClick() {
        // Only the shelves layout sets the search state and opens the search screen; the search
        // click is tracked for every layout.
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
        // Catalog and sections switch managers; categories request the second layer; other tabs
        // change only currentTabType.
        when (type) {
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
        // NONE, MEDIUM and LOW each map to one shown-message type; any other capacity records
        // nothing.
        val messageType: ShownMessageType? = when (capacity) {
            DemandCapacity.NONE -> ShownMessageType.NO_PREORDER_BUCKETS_AVAILABLE
            DemandCapacity.MEDIUM -> ShownMessageType.NO_IMMEDIATE_DELIVERY
            DemandCapacity.LOW -> ShownMessageType.HIGH_DEMAND
            else -> null
        }
        messageType?.let {
            ShownMessagesTracking.messagesForTracking[it.value] = messageOrigin.value
            groceriesDetailTrackingManager.addMessageShowToTracking(it, messageOrigin)
        }
        // Sends the loaded event that loadMenu and loadNavigationSection held back for demand,
        // unless it already went out.
        safeShop({ shop ->
            trackShopMenuLoaded(shop)
        })
    }

    fun trackMenuSearchFailed(searchString: String, shopItemsQuantity: Int) {
        // The layout picks which failed-search section is reported.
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
            localShop,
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
        // The position comes from the loaded sections, 0 when the product is not found there.
        val indexedProduct = findIndexedProduct(menuProduct.id)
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
        val localShop: Shop? = this.localShop
        if (localShop != null) {
            ProfileGTMHandler.getInstance()
                .profileShareClicked(session, localShop, sharedLink)
        }
    }

    fun trackShelvesLoaded(products: List<Any>?) {
        val shop: Shop? = shopDataRepository.selectedShop
        // Uses the repository's selected shop rather than localShop, and reports only for the
        // shelves layout with a non-null product list.
        if (restaurantMenuLayout == RestaurantMenuLayout.SHELVES && shop != null && !products.isNull()) {
            shopDetailContextWrapper.trackShelvesLoaded(session, shop, products)
        }
    }

    fun trackWarningClosedForDemand() {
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

    override fun onMenuItemClicked(productId: Long?, section: ProductClickedSection, shopDetailSwimlaneTypes: ShopDetailSwimlaneTypes?) {
        onMenuItemClickedEvent(productId, section, shopDetailSwimlaneTypes)
    }

    override fun promotionsPPRetrieveDidSuccess(restaurantId: Long, pizzaPizzaPromotionResult: PizzaPizzaPromotionResult) {
        processPromotions(
            restaurantId,
            pizzaPizzaPromotionResult
        )
    }

    override fun selectSection(navigationSection: NavigationSection?, position: Int, menuSectionClicked: Boolean) {
        // The list is updated before the view is, so the view gets the new selection.
        menuItemListHelper.updateSectionNavigationList(position)
        view?.updateNavigationSection(menuItemListHelper.sectionNavigations)
        navigationSection?.let {
            shopDetailContextWrapper.menuSectionClicked(it, menuSectionClicked)
        }
    }

    override fun start(view: MenuContract.View) {
        super.setView(view as ShopMenuContract.View)
    }

    private fun trackProductClicked(menuProduct: MenuProduct, clickedPosition: Int, clickedSection: ProductClickedSection, shelves: List<ShelveSectionViewModel>?, clickLocationStr: String) {
        // Unlike the overload below it does not go through safeShop; it uses localShop as it is,
        // which may be null, and also sends the shelves.
        ProductClickedEvent().apply {
            this.menuProduct = menuProduct
            this.clickedPosition = clickedPosition
            this.categoryIndex = currentBannerIndex
            this.textSearched = filterWord ?: ""
            this.productClickedSection = clickedSection
            this.shop = localShop
            this.sectionHasPhoto = getSectionImage(menuSection?.sectionName) != null
            this.shelves = shelves ?: emptyList()
            this.clickedLocation = clickLocationStr
        }.also { event ->
            shopDetailContextWrapper.trackProductClicked(event)
        }
    }

    private fun trackProductClicked(productClickData: ProductClickData) {
        // Runs through safeShop, so with no local shop the event is sent only after the shop
        // loads.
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
     * Handles a tap that already carries its product: a shop that does not accept orders gets the
     * warning, a null product does nothing, and otherwise the product opens and its section is
     * stored for checkout. Tracking uses the tapped product, while navigation uses the copy when
     * copyProduct is set.
     */
    fun onMenuItemClickedEvent(menuProduct: MenuProduct?, clickedPosition: Int, productClickedSection: ProductClickedSection, shelves: List<ShelveSectionViewModel>? = null, clickLocation: String = "", copyProduct: Boolean = false) {
        if (itemClicked.not()) {
            itemClicked = true

            val safeCondition: (Shop) -> Boolean = {
                it.acceptsNewOrders().not()
            }

            if (safeShop(safeCondition, false)) {
                itemClicked = false
                evaluateShowWarningDialog()
            } else if (menuProduct != null) {
                try {
                    val product = when (copyProduct) {
                        true -> menuProduct.asOriginal()
                        else -> menuProduct
                    }

                    if (Preferences.usesAppboy) {
                        AppboyEventHandler.appLastViewedProduct(view?.context(), product)
                    }

                    menuSection = menuProduct.section

                    trackProductClicked(menuProduct, clickedPosition, productClickedSection, shelves, clickLocation)
                    checkoutStateRepository.setSection(menuSection)

                    view?.let {
                        val cartItemData = cartManager.adapter.adaptMenuProduct(product)
                        // Here -1 also counts as a featured product, since only null and 0 are
                        // excluded.
                        val displayProductDetailOnly = featuredProductId != null && (featuredProductId == 0L).not()
                        it.navigateToProduct(product, cartItemData, displayProductDetailOnly, clickedPosition, productClickedSection, reorder, filterWord)
                    }

                    featuredProductId = 0
                } catch (e: Exception) {
                    itemClicked = false
                    e.printStackTrace()
                }
            }
        }

        // The click guard and banner index are reset whichever branch ran.
        itemClicked = false
        currentBannerIndex = -1
    }

    override fun onBrandedSectionsFailed() {}

}
