package com.renretix.shopdetail.presenter

import androidx.lifecycle.MutableLiveData

import com.renretix.agevalidation.AgeValidationState
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.views.component.header.groceries.TabTypes
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoGTMHandler
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.managers.NotificationToastManger
import com.renretix.managers.PizzaPizzaMenuManager
import com.renretix.managers.PizzaPizzaPromotionsManager
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.banner.BannerProduct
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.results.GetMenuSectionsServiceResult
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.presenters.Presenter
import com.renretix.presenters.base.Task
import com.renretix.presenters.menu.MenuContract
import com.renretix.presenters.menu.MenuSaveInstanceWrapper
import com.renretix.presenters.menu.MenuState
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopMenuContract
import com.renretix.shopdetail.header.HeaderItemViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

import org.koin.core.inject

/**
 * Receives results from the menu, product, promotion and task callbacks it implements, as well as
 * item clicks, so one instance serves as the listener for all of these sources.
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
     * Tracking and tag strings are compared or sent as-is, so changing one changes what is
     * reported.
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
        /**
         * It begins with "?", so it only forms a valid query string when appended to a URL that
         * has none.
         */
        private const val DEEPLINK_ATTRIBUTES = "?ic=si"
        private const val VARIATION_1 = "Variation1"
        /**
         * 5 * 60 * 1000 = 300000 milliseconds.
         */
        private const val FIVE_MINUTES = (5 * 60 * 1000).toLong()
        /**
         * 2 * 1000 = 2000 milliseconds.
         */
        private const val SECOND_LAYER_DELAY = (2 * 1000).toLong()
        private const val SHOP_DETAIL_HEADER_SECTION = "and-food-shopdetail-headersection"
    }

    private var shopId: Long? = null
    private var origin: String? = null
    private var businessType: String? = null
    private var reorder = false
    private var rxBusSubscription: Disposable? = null
    private var channelName: String? = null
    private var menuSaveInstanceWrapper: MenuSaveInstanceWrapper? = null
    private var menuSection: MenuSection? = null
    private var categoryId: Long? = null
    private var featuredProductId: Long? = null
    private var hidePrices = false
    private var menuLoaded = false
    private var itemClicked = false
    private var filterWord: String? = null
    private var shopMenuLoadedDone = false
    private var searchValue: String? = null
    private var sendTackingFeedbackButton: Boolean = false
    private var secondLayerEnable = false
    private var trackSectionListExpanded = false
    private var ready = false
    private var brandedBannerList: List<BrandedBanner>? = null
    private var productBanner: BannerProduct? = null
    private var bannerUrl: String? = null
    private var showShopDemand: Boolean = false
    private var showDiscountSwimlane: Boolean = false
    private var shop: Shop? = null

    private var brandedShelves: Boolean? = null
    /**
     * Both lists start empty rather than null, so callers can iterate them before any data
     * arrives.
     */
    private var discountViewModelList: List<HeaderItemViewModel> = ArrayList()
    private var menuSections: List<MenuSection> = ArrayList()
    private var measurementUnits = emptyMap<Long, MeasurementUnit>()
    private var brandedShelvesResult: GetMenuSectionsServiceResult? = null
    private var restaurantMenuDeepLinking = false
    private var enableOneClickToAdd = false
    private var deliveryProvider: String? = null

    /**
     * These are assigned in init, so they are always set once construction finishes.
     */
    private lateinit var pizzaPizzaMenuManager: PizzaPizzaMenuManager
    private lateinit var pizzaPizzaPromotionsManager: PizzaPizzaPromotionsManager

    private var flagBrandedBannersBig: FwfResult? = null
    private var flagBrandedBannersPcm: FwfResult? = null
    /**
     * Unlike the nullable flags above, reading this before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flagMenuSectionResult: FwfResult
    private var flagIsBrandedSection = false
    private var flagMenuSection = false
    private var flagNiles = false
    private var restaurantMenuLayout: RestaurantMenuLayout = RestaurantMenuLayout.STANDARD
    private var currentTabType: TabTypes = TabTypes.CATALOGS
    /**
     * Starts at -1, below any valid list index.
     */
    private var currentBannerIndex = -1
    private var clickedOnTabCatalog: Boolean=false
    private var countClickTabCatalog: Int = 0
    private var excludeProducts:Boolean=false


    /**
     * Holds null until a value is first posted or set.
     */
    private val _restoreFlow = MutableLiveData<Boolean>()

    /**
     * Each `by inject()` dependency is resolved lazily, on its first access rather than at
     * construction, so Koin must be started by then.
     */
    private val managerProvider: ConnectionManagerProvider by inject()
    private val profileUtils: ProfileUtils by inject()
    private val reportHandlerInterface: ReportHandlerInterface by inject()
    private val fwfExecutor: FwfExecutor by inject()
    private val swimLaneTrackingHandler: SwimLaneTrackingHandler by inject()
    private val brandedBannerRepository: BrandedBannerRepository by inject()
    private val brandedBannerTracking: BrandedBannerTracking by inject()
    private val shopDataRepository: ShopDataRepository by inject()
    private val shelveTrackingManager: ShelveTrackingManager by inject()
    private val taggedProductLoadedTrackingManager: TaggedProductLoadedTrackingManager by inject()
    private val favoriteTask: FavoriteTask by inject()
    private val checkoutStateRepository: CheckoutUnavailableStateRepository by inject()
    private val measurementUnitsRepository: MeasurementUnitsRepository by inject()
    private val cartManager: CartManager by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val initialDataManager: InitialDataManager by inject()
    private val currentState: CurrentState by inject()
    private val jokerRepository: JokerRepository by inject()
    private val tagsHelper: TagsHelper by inject()
    private val restaurantDetailRepository: RestaurantDetailRepository by inject()
    private val groceriesDetailTrackingManager: GroceriesDetailTrackingManager by inject()

    /**
     * A SupervisorJob keeps a failing child from cancelling its siblings or the job itself.
     */
    private val coroutineJob: CompletableJob = SupervisorJob()
    /**
     * Unlike the lazy injections, this is resolved eagerly while the presenter is constructed.
     */
    private var bannerPromoGTMHandler: BannerPromoGTMHandler = getKoin().get()

    /**
     * This block runs after the property initializers above, so the managerProvider delegate
     * already exists, and it is resolved here on first access.
     */
    init {
        pizzaPizzaMenuManager = PizzaPizzaMenuManager(managerProvider.getMenuPPConnectionManager())
        pizzaPizzaPromotionsManager = PizzaPizzaPromotionsManager(managerProvider.getPromotionsPPConnectionManager())
        setSession(session)
        userSessionManager = getUserSessionManager()
        // Every presenter gets its own disposable container, so subscriptions added here are not
        // shared with other instances.
        subscriptions = CompositeDisposable()
    }

}
