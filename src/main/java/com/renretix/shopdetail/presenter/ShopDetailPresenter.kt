/*
 * Presenter behind the shop detail screen. It loads a shop by id, or by name when the screen was
 * opened from a link, and stores it as the selected shop in both the shop and checkout
 * repositories. It then requests a batch of feature flags, builds the header model from the
 * results, shows the menu and starts the cart. The view is attached with start, state is loaded by
 * init, and the fetch is started by loadShopDetails. The shared state between these calls is
 * shopId, the deep-link flags and viewReference, and dropView detaches the view and cancels
 * pending tasks. The presenter also handles the location check for linked shops, the back and
 * cart-deleting flows, activity results, and a 25-minute cart timeout driven by calendarTimeout.
 */
package com.renretix.shopdetail.presenter

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.deprecated.presenter.BasePresenter
import com.renretix.cart.CartTrackingWrapper
import com.renretix.cart.service.CartErrorTypes
import com.renretix.cart.service.cartErrorAndTypeAreSame
import com.renretix.cart.service.CartManager
import com.renretix.commons.flows.donations.DonationCheckoutManager
import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.businesslogic.datasource.DemandCapacityDataSource
import com.renretix.detail.businesslogic.extensions.enableFreeDelivery
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.businesslogic.repository.OneClickToAddRepository
import com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager
import com.renretix.detail.entities.flags.ShopDetailFlags.AND_GROCERIES_PX_SHOPDETAILS_DEFAULTSECTION
import com.renretix.detail.entities.flags.ShopDetailFlags.AND_SHOPDETAIL_FREE_DELIVERY_COUNTDOWN
import com.renretix.detail.entities.flags.ShopDetailFlags.AND_SHOP_DETAILS_SECTION_TAB_IMAGE
import com.renretix.detail.entities.tracking.ShownMessageOrigin
import com.renretix.detail.entities.tracking.ShownMessageType
import com.renretix.detail.entities.ui.ShopUiModel
import com.renretix.detail.entities.ui.header.HeaderRendererUiModel
import com.renretix.detail.views.component.header.orderstatus.DeliveryByUiModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.withContext
import com.renretix.funwithflags.Features.AB_AND_ONLINE_PAYMENT_TOOLTIP
import com.renretix.funwithflags.Features.AB_AND_SHOPDETAILS_PERSUASIONMESSAGE
import com.renretix.funwithflags.Features.AND_FOOD_OX_SHOPDETAIL_HEADER
import com.renretix.funwithflags.Features.AND_REST_SHOPDETAILS_PERSUASIONMESSAGE
import com.renretix.funwithflags.Features.SECOND_LAYER
import com.renretix.funwithflags.Features.SHOPDETAIL_PARTNER_RATING
import com.renretix.funwithflags.Features.SHOPDETAIL_PROMO_BRAZE
import com.renretix.funwithflags.Features.SHOP_DETAILS_DISABLEPRICE_PHARMA
import com.renretix.funwithflags.Features.SHOP_MENU_EXTENDED_SORTING
import com.renretix.fwf.businesslogic.config.FwfContextAttributes.ATTR_BUSINESS_TYPE
import com.renretix.fwf.businesslogic.config.FwfContextAttributes.ATTR_SHOP_ID
import com.renretix.fwf.businesslogic.entities.FwfFeature
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.handlers.GoogleAnalyticsHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.managers.NotificationToastManger
import com.renretix.managers.RestaurantHoursAndScheduleManager
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.enums.ShopDetailEnumOrigin
import com.renretix.models.errors.ConnectionError
import com.renretix.utils.ShopUtils
import com.renretix.models.extensions.comma
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.equalsIgnoreCase
import com.renretix.models.extensions.default
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLink
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.models.models.filter.shops.VerticalType
import com.renretix.models.models.location.AgeRestriction
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.response.Response
import com.renretix.models.results.ValidateCoordinatesResult
import com.renretix.models.shop.datasource.PickUpDataSource
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.ncr_banners.extensions.getTrackingBusinessType
import com.renretix.presenters.FilterState
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.core.RxBus
import com.renretix.services.restaurantmanager.ShippingCostRepository
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopDetailContract
import com.renretix.shopdetail.ShopDetailHelper
import com.renretix.shopdetail.extension.ShopDetailUtils
import com.renretix.shopdetail.tracking.ShopDetailTrackingHandler
import com.renretix.shopdetail.tracking.ShownMessagesTracking
import com.renretix.shopdetail.viewmodel.MenuFragmentNavArg
import com.renretix.shopdetail.viewmodel.RestaurantHeaderUiModel
import com.renretix.shopdetail.viewmodel.asSearchData
import com.renretix.shopdetail.wrappers.ShopDetailActivityResultWrapper
import com.renretix.shopdetail.wrappers.ShopDetailSavedInstanceWrapper
import com.renretix.shoplist.ui.presenter.callbacks.GetLocationTaskCallback
import com.renretix.shoplist.ui.presenter.tasks.GetLocationTask
import com.renretix.utils.IndexingUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import org.koin.core.inject

/**
 * Presenter for the shop detail screen. Its collaborators come in two ways: constructor
 * parameters, and Koin `by inject()` properties that are resolved lazily on first access.
 */
@Deprecated("migrate to ShopDetailViewModel -> android-detail module",
    level = DeprecationLevel.WARNING)
class ShopDetailPresenter(
    session: Session,
    taskScheduler: TaskScheduler,
    private val shopDetailContextWrapper: ShopDetailContextWrapper,
    private val shopDetailHeaderPresenter: ShopDetailHeaderPresenter,
    private val shopDetailHelper: ShopDetailHelper,
    private val notificationToastManger: NotificationToastManger,
    private val cartTrackingWrapper: CartTrackingWrapper,
    private val shopDetailFwfManager: GenericFwfManager,
    private val filterState: FilterState
) : BasePresenter(session, taskScheduler),
    ShopDetailContract.Presenter<ShopDetailContract.View>,
    GetLocationTaskCallback, PeyaKoinComponent {

    /**
     * Injected lazily, so the instance is looked up the first time currentState is read rather
     * than at construction.
     */
    private val currentState: CurrentState by inject()
    private val demandCapacityDataSource: DemandCapacityDataSource by inject()

    /**
     * Stays -1 until loadSavedInstanceState copies the saved id or setCurrentShop stores a fetched
     * shop's id. Only this class can write it.
     */
    override var shopId: Long = -1L
        private set
    private var restaurantName: String = ""
    /**
     * The deep-link flags below are read from the saved-instance wrapper. loadShopDetails uses
     * them to choose a lookup by name over a lookup by id.
     */
    private var infoRestaurantDeepLinking = false
    private var reviewsRestaurantDeepLinking = false
    private var isShopDeepLinking = false
    /**
     * Set after the first reorder navigation to the cart and saved in the instance state, so
     * recreating the screen does not open the cart again.
     */
    private var alreadyEnteredReOrder = false
    /**
     * True while a cart navigation waits for its result. checkActivityResult clears it, and
     * handleCalendar only backs out of the screen while it is false.
     */
    private var requestedResultFromActivity = false
    private var fromReorder = false
    /**
     * Holds LOGISTICS or MARKET_PLACE, taken from the shop's live-order-tracking flag in
     * onShopDetailSuccess.
     */
    private var deliveryProvider: String = ""
    private var pickupPoint = false
    private var isMenuLoaded = false
    private val shopRepository: ShopDataRepository by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val getLocationTask: GetLocationTask by inject()
    internal val pickUpDataSource: PickUpDataSource by inject()
    private val scheduleManager: RestaurantHoursAndScheduleManager by inject()
    private val checkoutStateRepository: CheckoutStateRepository by inject()
    private val cartManager: CartManager by inject()
    private val paymentState: PaymentState by inject()
    internal val shippingCostManager: ShippingCostRepository by inject()
    private val donationCheckoutManager: DonationCheckoutManager by inject()
    private val fwfExecutor: FwfExecutor by inject()
    private val oneClickToAddRepository: OneClickToAddRepository by inject()
    private val indexingUtils: IndexingUtils by inject()
    private val fwfManager: FwfManagerInterface by inject()
    /**
     * Set by goBack before leaving the screen. If a cart-start success callback arrives
     * afterwards, it resets the cart instead of keeping it.
     */
    private val close = AtomicBoolean(false)
    private val tagsHelper: TagsHelper by inject()
    /**
     * Set by start and cleared by dropView. Every view call goes through `?.`, so callbacks that
     * finish after dropView do nothing on screen.
     */
    private var viewReference: ShopDetailContract.View? = null

    /**
     * Time of the last check for the 25-minute cart timeout. It is refreshed on each check that
     * passes, on save, and when state is restored.
     */
    private var calendarTimeout: Calendar? = null
    /**
     * Set once the timeout has passed. After that, checkActivityResult clears the cart and backs
     * out on the next activity result.
     */
    private var timeExceeded = false
    private var onlyPickup = false
    private var isSecondLayerEnabled = false
    private var featuredProductId: Long? = null
    private var isReorder = false
    private var bannerId: String? = null
    private var origin: String? = null
    private var isFoodNewHeaderEnabled = false
    private var isFromChannel = false
    private var seeOrderClicked = false
    private var featureProductDeepLinking = false
    private var hidePrices = false
    private var businessType = ""

    /**
     * Assigned only in subscribeRxBus, so dropView checks isInitialized before disposing it.
     */
    internal lateinit var rxBusSubscription: Disposable

    /**
     * The selected shop in shopRepository is the main source of truth. setCurrentShop keeps it in
     * step with checkoutStateRepository and shopId.
     */
    private fun getShop(): Shop? = shopRepository.getSelectedShop()

    /**
     * Gives the shop's delivery type description only when applyDeliveryByTag holds, and an empty
     * string otherwise, including when the shop has no description.
     */
    val messageDeliveryByLabel: String
        get() =
            if (applyDeliveryByTag()) getShop()?.deliveryInfo?.typeDescription ?: ""
            else String.empty()

    /**
     * Gives (false, null) when no shop is selected. When the delivery-by-tag flag is on, it gives
     * (true, model) carrying the shop's live-order-tracking value; otherwise (false, null).
     */
    internal val deliveryByTagModel: Pair<Boolean, DeliveryByUiModel?>
        get() {
            val shop = getShop() ?: return Pair(false, null)

            if (currentState == null || currentState.isFwfDeliverByTag) {
                return Pair(true, DeliveryByUiModel(shop.isUseLiveOrderTracking))
            }
            return Pair(false, null)
        }

    fun isUseLiveOrderTracking(): Boolean = getShop()?.isUseLiveOrderTracking ?: false

    /**
     * Built from the checkout repository's selected shop, not from shopRepository. It is null when
     * no shop has been stored there.
     */
    val shopUiModel: ShopUiModel?
        get() = checkoutStateRepository.getSelectedShop()?.let { shop ->
            ShopUiModel(
                shop.id,
                shop.businessTypeId
            )
        }

    companion object {
        /**
         * Origin value that marks a pickup link. actionBack compares origin against it to decide
         * between the shop list and finishing the screen.
         */
        private const val PICKUP_DEEP_LINK = "pickup_deep_link"
        /**
         * Request code matched in requestPermissions for the fine-location permission result.
         */
        private const val MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 200
        private const val ERROR_TAG = "internet_connection_error"
        private const val MODAL_TYPE_CART_DELETING = "cart_deleting_dialog"
        private const val MODAL_TYPE_CART_SERVICE = "generic_error_retry"
        /**
         * Tracking labels for the delivery provider: shops with live order tracking are tracked as
         * LOGISTICS, all others as MARKET_PLACE.
         */
        private const val LOGISTICS = "logistics"
        private const val MARKET_PLACE = "marketplace"
    }

    /**
     * Set to true when safeShop cannot reload the shop by id, which tells the observer that the
     * screen state cannot be restored.
     */
    private val _restoreFlow = MutableLiveData<Boolean>()
    val restoreFlow: LiveData<Boolean> get() = _restoreFlow

    /**
     * Base flags requested for every shop. onShopDetailSuccess appends shop-specific flags to this
     * same list, so the appended entries remain for later calls on the same presenter.
     */
    private val featuresList = mutableListOf(
        FwfFeature(SHOPDETAIL_PROMO_BRAZE.value, false),
        FwfFeature(AB_AND_ONLINE_PAYMENT_TOOLTIP.value, false),
        FwfFeature(AB_AND_SHOPDETAILS_PERSUASIONMESSAGE.value, false),
        FwfFeature(AND_REST_SHOPDETAILS_PERSUASIONMESSAGE.value, false),
        FwfFeature(SHOP_DETAILS_DISABLEPRICE_PHARMA.value, false),
        FwfFeature(SHOP_MENU_EXTENDED_SORTING.value, false),
    )

    override fun start(view: ShopDetailContract.View) {
        viewReference = view
    }

    /**
     * Clears scheduled tasks, such as the location task, before dropping the view, so their
     * callbacks do not run against a detached screen.
     */
    override fun dropView() {
        taskScheduler.clear()
        if (::rxBusSubscription.isInitialized) {
            rxBusSubscription.dispose()
        }
        viewReference = null
    }

    /**
     * Asks the cart whether it holds products. With products and a known shop, the user is asked
     * to confirm via the cart dialog. Otherwise the notifications, cart and buying data are
     * cleared and the screen is left.
     */
    override fun goBack() {
        cartManager.getCartProductInfo { info ->
            val shop = getShop()
            if (info?.cartHasProducts() == true && shop != null) {
                viewReference?.showCartDialog(shop.businessType)
            } else {
                notificationToastManger.clear()
                resetCart()
                clearBuyingData()
                // When the screen was opened from a channel, the link URL is kept on the session.
                if (!isFromChannel)
                    session.deepLink.completeUrl = null

                // Marks the screen as closing before navigating, so a late cart-start success
                // resets the cart (see startCartService).
                close.set(true)
                actionBack()
            }
        }
    }

    override fun onHomeSelected() {
        goBack()
    }

    /**
     * With no internal link, no link shop name, no menu link and no pickup-link origin, the screen
     * simply finishes with a cancel result. Otherwise the link data is cleared and the user goes
     * to the shop list.
     */
    private fun actionBack() {
        val hasDeepLinkMenu = session.deepLink?.type == DeepLinkType.DEEPLINK_RESTAURANT_MENU
        val hasDeepLinkPickUp = origin == PICKUP_DEEP_LINK
        if (!session.deepLink.isInternalDeeplink && session.deepLinkRestaurant.isNullOrEmpty() && !hasDeepLinkMenu && !hasDeepLinkPickUp) {
            viewReference?.finishWithCancelResult(true)
            return
        }
        session.deepLink.isInternalDeeplink = false
        session.cleanDeepLinkData()
        viewReference?.gotoShopListLeftToRight()
    }

    override fun showReviewsClicked() {
        safeShop { shop -> showReviews(shop) }
    }

    /**
     * The partner-rating flag decides how the reviews are shown. The view call happens in the flag
     * callback.
     */
    private fun showReviews(shop: Shop) {
        fwfExecutor.getFeature(SHOPDETAIL_PARTNER_RATING.value) { result ->
            viewReference?.showReviews(shop, result.isEnabled)
        }
    }

    /**
     * Shops with a SHELVES menu layout open their own search, which gets the price-hiding flag and
     * the shop's search data. All other layouts delegate to the menu fragment's search. Both paths
     * are tracked.
     */
    fun onPXSearchClicked() = safeShop { shop ->
        val layout = RestaurantMenuLayout.fromString(shop.menuType.layout)
        if (layout == RestaurantMenuLayout.SHELVES) {
            val data = shop.asSearchData()
            viewReference?.onSearchTap(hidePrices, data)
        } else {
            viewReference?.menuFragmentSearchClicked()
        }
        trackProductSearchClicked()
    }

    private fun trackProductSearchClicked() = safeShop { shop ->
        shopDetailContextWrapper.trackProductSearchClicked(session, shop)
    }

    /**
     * Runs after the user confirms deleting the cart. It tracks the deletion, clears buying data,
     * notifications and the cart, then leaves like actionBack.
     */
    override fun onFinishCartDeletingDialog() {
        cartTrackingWrapper.trackCartDeleted(true)
        clearBuyingData()
        notificationToastManger.clear()
        GoogleAnalyticsHandler.getInstance().cancelCart()
        resetCart()
        actionBack()
    }

    /**
     * Returns false only when the location request code was answered with a granted first result;
     * in that case the location task is started. It returns true for a denial, an empty result or
     * any other request code.
     */
    override fun requestPermissions(requestCode: Int, grantResults: IntArray): Boolean {
        return when (requestCode) {
            MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    executeGetLocationTask()
                    false
                } else
                    true
            else -> true
        }
    }

    /**
     * This presenter is the task's callback, so the result arrives in onLocationSuccess or
     * onLocationError. The task is added to taskScheduler so that dropView can cancel it.
     */
    private fun executeGetLocationTask() {
        val value = GetLocationTask.RequestValues()
        taskScheduler.add(getLocationTask.execute(value, this))
    }

    /**
     * Runs only when checkActivityResult returns false, which every branch of that method does.
     */
    override fun onActivityResult(instanceWrapper: ShopDetailActivityResultWrapper) {
        if (!checkActivityResult(instanceWrapper)) {
            // A cancel on request code 38 closes this screen with a cancel result. The view call
            // is wrapped because the activity may already be finishing.
            if (Activity.RESULT_CANCELED == instanceWrapper.resultCode && 38 == instanceWrapper.requestCode) {
                try {
                    viewReference?.finishWithCancelResult(false)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } else {
                // An OK result whose intent carries the age-validation extra means a product was
                // not added, so the user is told before the result is passed to the activity.
                if (Activity.RESULT_OK == instanceWrapper.resultCode && instanceWrapper.intent.getBooleanExtra(
                        "age_validate_product_not_added",
                        false
                    )
                ) {
                    viewReference?.showProductNotAdded()
                }
                viewReference?.superActivityResult(instanceWrapper)
            }
        }
    }

    /**
     * Without a location, the shop is loaded through the link path with no delivery-zone check.
     */
    override fun onLocationError() {
        viewReference?.cancelProgressDialog()
        safeShop { shop ->
            restaurantByLinkLoad(shop)
        }
    }

    /**
     * Turns the location into a latitude/longitude string. It then asks the shipping-cost
     * repository whether the shop delivers to that point, and any failure shows the error dialog.
     */
    override fun onLocationSuccess(
        responseValue: GetLocationTask.ResponseValue,
        availabilityChanged: Boolean
    ) {
        val point = getPoint(
            responseValue.latitude,
            responseValue.longitude
        )
        safeShop { shop ->
            launchTask(
                onError = { onError() }
            ) {
                val result = shippingCostManager.validateCoordinates(shop.id, point)
                onShippingCostSuccess(result, shop)
            }
        }
    }

    /**
     * If the shop delivers to the point, it is updated with the zone's costs and loaded. If not,
     * the cart is reset and the view is told. The progress dialog is closed in both cases.
     */
    internal fun onShippingCostSuccess(
        result: ValidateCoordinatesResult,
        shop: Shop
    ) {
        if (result.isDeliver) {
            restaurantByLinkLoad(updateShippingInfo(result, shop))
        } else {
            notDeliver()
        }
        viewReference?.cancelProgressDialog()
    }

    /**
     * Mutates the passed shop in place and stores it as the current shop. Missing time or zone ids
     * become 0, and a present id is converted with toInt.
     */
    private fun updateShippingInfo(
        result: ValidateCoordinatesResult,
        shop: Shop
    ): Shop {
        shop.isDeliversToCoordinates = true
        shop.shippingAmount = result.shippingAmount
        shop.minDeliveryAmount = result.minDeliveryAmount
        shop.deliveryTime = result.deliveryTime
        shop.deliveryTimeId = result.deliveryTimeId?.toInt() ?: 0
        shop.deliveryZoneId = result.deliveryZoneId?.toInt() ?: 0
        shop.setShippingAmountIsPerecentage(result.isPercentage)

        setCurrentShop(shop)
        return shop
    }

    @Deprecated("temporal support to selected shop from checkout state")
    private fun safeShop(onShop: (Shop) -> Unit) {
        val shop = getShop()
        if (shop != null) {
            onShop(shop)
        } else {
            launchTask {
                val result = shopRepository.get(shopId)
                if (result is Response.Success<*>) {
                    val shopResult = result.output as Shop
                    setCurrentShop(shopResult)
                    onShop(shopResult)
                } else {
                    _restoreFlow.value = true
                }
            }
        }
    }

    /**
     * Switches to the main dispatcher because the result drives view calls. On success, the shop's
     * hours are computed before onShopDetailSuccess uses them. A Failed response shows the error
     * dialog, and any other response type does nothing.
     */
    internal suspend fun processShopDetailResponse(
        response: Response<out Shop>,
        fromDeepLink: Boolean = false
    ) = withContext(Dispatchers.Main) {
        if (response is Response.Success<*>) {
            val output = response.output as Shop
            scheduleManager.calculateHoursAndSchedule(output)
            onShopDetailSuccess(output, fromDeepLink)
        } else if (response is Response.Failed<*>) {
            onError()
        }
    }

    /**
     * Shared failure path for fetches and location validation: it closes the progress dialog,
     * shows the error and tracks that error modal.
     */
    private fun onError() {
        viewReference?.cancelProgressDialog()
        viewReference?.showErrorDialog()
        trackErrorDialog()
    }

    /**
     * Load shop details from deeplink, rxBus, or info shopId
     */
    fun loadShopDetails() {
        // Subscribes before fetching, so cart events posted while the shop loads are handled.
        subscribeRxBus()
        val fromDeepLink = isShopDeepLinking ||
            infoRestaurantDeepLinking ||
            reviewsRestaurantDeepLinking ||
            featureProductDeepLinking
        // Any of the four link flags makes fetchShopDetail look the shop up by the link's
        // restaurant name, which falls back to an empty string. Otherwise the lookup uses shopId.
        fetchShopDetail(shopId, session.deepLink?.restaurantName ?: "", fromDeepLink)
    }

    /**
     * The shop's saved cart was restored: the screen shows its items at once.
     */
    fun successRestoreCart() {
        viewReference?.updateShopInfoFromCart()
    }

    /**
     * Both listeners refresh the screen from the cart and close the progress dialog. On success, a
     * screen already marked as closing gets its cart reset first.
     */
    fun startCartService() {
        val successListener: (Any?) -> Unit = {
            if(close.get()) {
                resetCart()
            }
            viewReference?.updateShopInfoFromCart()
            viewReference?.cancelProgressDialog()
        }
        // A restaurant-closed cart error is not shown as a start failure. Every other error,
        // including a null connection error, reaches errorStartCart, assuming the extension
        // compares only against that type.
        val errorListener: (Throwable, ConnectionError?) -> Unit = { _, connectionError ->
            if (!connectionError.cartErrorAndTypeAreSame(CartErrorTypes.RESTAURANT_CLOSED)) {
                viewReference?.errorStartCart()
            }
            viewReference?.cancelProgressDialog()
        }
        // With a joker session, the cart starts with its token. Otherwise it starts without
        // coordinates when the shop is known to deliver to them, and with 0.0, 0.0 in every other
        // case.
        if (true == session.isJokerAvailable) {
            val token = session.jokerFlow.token
            cartManager.startCart(token, null, null, null, successListener, errorListener)
        } else {
            if (getShop()?.isDeliversToCoordinates == true)
                cartManager.startCart(null, null, null, null, successListener, errorListener)
            else
                cartManager.startCart(null, null, 0.0, 0.0, successListener, errorListener)
        }
    }

    override fun onResume() {
        try {
            // Re-enables the see-my-order tap that onSeeMyOrderClicked blocks, then refreshes that
            // button and checks the cart timeout. Any exception is only printed.
            seeOrderClicked = false
            loadSeeMyOrderDetails()
            handleCalendar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadSeeMyOrderDetails() {
        shopDetailHelper.getSeeOrderButtonAnimatorInformation {
            viewReference?.showButtonSeeOrderAnimator(it)
        }
    }

    override fun onStart() {
        try {
            // Starts app-index tracking for the shop. The shop and city may be null at this point,
            // and failures are printed, not thrown.
            val shop = getShop()
            indexingUtils.indexingProfileStart(
                shop,
                restaurantName,
                locationDataRepository.getCountryCode(),
                getCityName()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: ShopDetailSavedInstanceWrapper): Bundle {
        // The save time becomes both the in-memory timeout base and the saved calendar, so a
        // restored screen measures time away from the moment it was saved.
        val calendar = Calendar.getInstance()
        calendarTimeout = calendar
        return outState.onSaveInstanceState(
            alreadyEnteredReOrder,
            requestedResultFromActivity,
            isShopDeepLinking,
            restaurantName,
            calendar,
            origin,
            shopId
        )
    }

    /**
     * Records the message in the shared static map, keyed by type value, and in the groceries
     * tracking manager.
     */
    override fun addMessageShowToTracking(messageType: ShownMessageType, shownMessageOrigin: ShownMessageOrigin) {
        ShownMessagesTracking.messagesForTracking[messageType.value] = shownMessageOrigin.value
        groceriesDetailTrackingHelper.addMessageShowToTracking(messageType, shownMessageOrigin)
    }

    override val sessionDeepLink: DeepLink? get() = session.deepLink

    /**
     * Loads a shop reached by a link: sets the selected country if missing and shows the menu.
     */
    internal fun restaurantByLinkLoad(shop: Shop) {
        loadSeeMyOrderDetails()

        if (locationDataRepository.getSelectedCity() == null) {
            locationDataRepository.getAvailableCountries()?.get(shop.country.id)?.let {
                shopDetailContextWrapper.setCountry(it)
                locationDataRepository.setSelectedCountry(it)
                shopDetailContextWrapper.initializeGaTracker(session)
            }
        }
        processById(shop)
    }

    override fun init(instanceWrapper: ShopDetailSavedInstanceWrapper) {
        // Saved state has to load first so that shopId, the link flag, the featured product, the
        // reorder flag and origin are set before the menu navigation argument is built from them.
        loadSavedInstanceState(instanceWrapper)
        applyPickUp(instanceWrapper)
        businessType = instanceWrapper.businessType
        val navArg = MenuFragmentNavArg(
            shopId,
            businessType,
            isShopDeepLinking,
            featuredProductId,
            isReorder,
            origin
        )
        checkOneClickEnabled(instanceWrapper.businessType)
        viewReference?.initMenu(navArg)
    }

    /**
     * Clears stored one-click data, then queries the one-click setting for the business type in a
     * background task. The result is not used here.
     */
    private fun checkOneClickEnabled(businessType: String) {
        launchTask {
            oneClickToAddRepository.cleanData()
            oneClickToAddRepository.isOneClickEnabled(businessType)
        }
    }

    override fun trackMenuOptionsClosed() {
        val shop = getShop()
        ShopDetailTrackingHandler.menuOptionsSectionClosed(shopId, shop?.getTrackingBusinessType())
    }

    private fun loadSavedInstanceState(instanceWrapper: ShopDetailSavedInstanceWrapper) {
        alreadyEnteredReOrder = instanceWrapper.isAlreadyEnteredReOrder()
        requestedResultFromActivity = instanceWrapper.isRequestedResultFromActivity()
        isShopDeepLinking = instanceWrapper.isShopDeepLinking()
        infoRestaurantDeepLinking = instanceWrapper.isInfoRestaurantDeepLinking()
        reviewsRestaurantDeepLinking = instanceWrapper.isReviewsRestaurantDeepLinking()
        featureProductDeepLinking = instanceWrapper.isFeatureProductDeepLinking()
        restaurantName = instanceWrapper.getRestaurantName(session).orEmpty()
        onlyPickup = instanceWrapper.isOnlyPickup
        featuredProductId = instanceWrapper.getFeaturedProductId(session)
        bannerId = instanceWrapper.bannerId
        calendarTimeout = instanceWrapper.calendar
        origin = instanceWrapper.origin
        // Replaces the shared static tracking map, so messages recorded for a previous shop detail
        // screen are dropped.
        ShownMessagesTracking.messagesForTracking = mutableMapOf()
        isReorder = instanceWrapper.isReorder
        fromReorder = instanceWrapper.fromReorder()
        shopId = instanceWrapper.shopId

        // A non-null bundle means the screen is being recreated. The restored calendar is then
        // checked at once against the 25-minute timeout.
        if (instanceWrapper.bundle != null) {
            handleCalendar()
        }
    }

    /**
     * Only fills in a missing selected country, using the shop's own country object.
     */
    private fun checkExistCountry(shop: Shop?) {
        if (locationDataRepository.getSelectedCountry() == null && shop != null) {
            locationDataRepository.setSelectedCountry(shop.country)
        }
    }

    /**
     * Stores the shop, reports the delivery provider and refreshes the fragment. Link shops then
     * take the link path. Next it extends featuresList, sets the flag attributes, evaluates the
     * flags, handles reorder, and starts the cart when none is loaded yet.
     */
    private fun onShopDetailSuccess(shop: Shop, fromDeepLink: Boolean = false) {
        setCurrentShop(shop)
        viewReference?.onShopDetailFetchSuccess()
        checkExistCountry(shop)

        val trackingDeliveryProviderType = when (shop.isUseLiveOrderTracking) {
            true -> LOGISTICS
            else -> MARKET_PLACE
        }
        deliveryProvider = trackingDeliveryProviderType
        viewReference?.setDeliveryByTracking(trackingDeliveryProviderType)

        viewReference?.refreshFragmentShop()
        // fromDeepLink is always false when coming from fetchShopDetail, which calls
        // processShopDetailResponse without it.
        if (fromDeepLink) {
            processByLink(shop)
        }

        val menuShelves = ShopDetailUtils.isMenuShelves(shop)
        val isSecondLayer = shop.hasCatalogueCategories()
        // Grocery shelves shops also request the tab-image and default-section flags.
        // onFwfResponse only records the default section when tab image is enabled.
        if (menuShelves && shop.isBusinessType(BusinessType.GROCERIES.value)) {
            featuresList.add(FwfFeature(AND_SHOP_DETAILS_SECTION_TAB_IMAGE.flagName, false))
            featuresList.add(FwfFeature(AND_GROCERIES_PX_SHOPDETAILS_DEFAULTSECTION.flagName, false))
        }
        // Shelves shops with catalogue categories request SECOND_LAYER. Every other shop, shelves
        // or not, requests the header flag.
        if (menuShelves.not()) {
            featuresList.add(FwfFeature(AND_FOOD_OX_SHOPDETAIL_HEADER.value, false))
        } else if (menuShelves && isSecondLayer) {
            featuresList.add(FwfFeature(SECOND_LAYER.value, false))
        } else {
            featuresList.add(FwfFeature(AND_FOOD_OX_SHOPDETAIL_HEADER.value, false))
        }

        if (shop.enableFreeDelivery()) {
            featuresList.add(FwfFeature(AND_SHOPDETAIL_FREE_DELIVERY_COUNTDOWN.flagName, false))
        }

        // Capacity data is only fetched for shops that ask for a capacity check. The flag value
        // goes straight to the view.
        if (shop.capacityCheck){
            demandCapacityDataSource.getCapacityFlag {
                viewReference?.showShopDemand(it)
            }
        }

        // Shop id and business type are set as flag attributes before invokeFlags runs, so the
        // flags are evaluated for this shop.
        addShopIdFwfContext(shop.id)
        fwfManager.setUserAttributes(getPropertiesForPromo(shop.businessType.value))

        // Groceries shops first fetch the before-price tag flag and only then evaluate the batch.
        // Other shops evaluate it at once.
        if (shop.businessType == BusinessType.GROCERIES) {
            tagsHelper.fetchFwfBeforePriceTag {
                invokeFlags(shop)
            }
        } else {
            invokeFlags(shop)
        }

        applyReOrder(shop)

        // The cart starts only when a view is attached, a shop is selected and the checkout
        // repository has no cart result yet.
        if (viewReference != null && getShop() != null && checkoutStateRepository.getCartResult() == null) {
            viewReference?.startCartService()
        }
    }

    /**
     * Requests the whole accumulated list in one call. The results come back to onFwfResponse as a
     * map keyed by flag name.
     */
    private fun invokeFlags(shop: Shop) {
        fwfExecutor.getListFeatures(featuresList, true) { responseValue ->
            onFwfResponse(shop, responseValue)
        }
    }

    private fun addShopIdFwfContext(shopId: Long?) {
        shopId ?: return
        val props = ArrayMap<String, Any>()
        props[ATTR_SHOP_ID.value] = shopId
        fwfManager.setUserAttributes(props)
    }

    /**
     * For reorders, it clears the temporary address and refreshes the order button. The cart opens
     * automatically only on the first entry and only when the shop name lacks the substring tested
     * below.
     */
    private fun applyReOrder(shop: Shop) {
        if (isReorder) {
            locationDataRepository.setTemporaryAddress(null)
            loadSeeMyOrderDetails()

            val hasPizzapizzaName = shop.name.contains("PizzaPizza ")

            if (!hasPizzapizzaName) {
                if (!alreadyEnteredReOrder) {
                    goToCart(shop)
                }
                alreadyEnteredReOrder = true
            }
        }
    }

    /**
     * Shows the information or reviews target of the link at most once by clearing its flag. It
     * then loads the shop, with or without a delivery check.
     */
    private fun processByLink(shop: Shop) {
        checkExistCountry(shop)
        viewReference?.refreshFragmentShop()
        if (infoRestaurantDeepLinking) {
            viewReference?.showInformation(shop.id)
            infoRestaurantDeepLinking = false
        } else if (reviewsRestaurantDeepLinking) {
            showReviews(shop)
            reviewsRestaurantDeepLinking = false
        }
        // Links with these criteria need the user's location. Loading then continues in
        // onLocationSuccess or onLocationError, after the shipping check.
        if (session.isDeepLinkS2criteria) {
            viewReference?.showProgressDialog()
            executeGetLocationTask()
        } else {
            restaurantByLinkLoad(shop)
        }
    }

    /**
     * Stores the pickup-point flag in the checkout state. A pickup point also forces the PICK_UP
     * delivery type.
     */
    private fun applyPickUp(instanceWrapper: ShopDetailSavedInstanceWrapper) {
        pickupPoint = instanceWrapper.isPickupPoint
        checkoutStateRepository.setPickupPoint(pickupPoint)
        if (pickupPoint) {
            checkoutStateRepository.setSelectedDeliveryType(DeliveryType.PICK_UP)
        }
    }

    /**
     * Does nothing when the view is gone. Each flag present in the map is tracked and applied on
     * its own. Then the header is built, the menu is shown, and the view is told the shop loaded.
     */
    fun onFwfResponse(
        shop: Shop,
        responseValue : HashMap<String, FwfResult>
    ) {
        viewReference ?: return

        val showBrazeFeature = responseValue[SHOPDETAIL_PROMO_BRAZE.value]
        showBrazeFeature?.let {
            trackFwfResult(it)
            checkoutStateRepository.setShopdetailPromoBrazeFlag(it.isEnabled)
        }

        val showTooltipOnlinePaymentFeature = responseValue[AB_AND_ONLINE_PAYMENT_TOOLTIP.value]
        showTooltipOnlinePaymentFeature?.let {
            checkoutStateRepository.setFwfShowTooltipOnlinePayment(it)
        }

        responseValue[SHOP_DETAILS_DISABLEPRICE_PHARMA.value]?.run {
            trackFwfResult(this)
            hidePrices = this.isEnabled
            viewReference?.hidePrices(isEnabled)
        }

        responseValue[SHOP_MENU_EXTENDED_SORTING.value]?.let { result ->
            trackFwfResult(result)
            viewReference?.setShowSortingHeader(result.isEnabled)
        }

        responseValue[AB_AND_SHOPDETAILS_PERSUASIONMESSAGE.value]?.let { result ->
            currentState?.setFwfPersuasionMessageAbTest(result)
        }
        responseValue[AND_REST_SHOPDETAILS_PERSUASIONMESSAGE.value]?.let { result ->
            currentState?.setFwfPersuasionMessage(result)
        }

        // The default-section result is recorded only when tab image came back enabled. Example:
        // tab image off and default section on leaves the default section unrecorded.
        var hasTabImageFlag = false
        responseValue[AND_SHOP_DETAILS_SECTION_TAB_IMAGE.flagName]?.let { result ->
            shopDetailFwfManager.addFlagResult(result)
            hasTabImageFlag = result.isEnabled
            trackFwfResult(result)
        }

        responseValue[AND_GROCERIES_PX_SHOPDETAILS_DEFAULTSECTION.flagName]?.let { result ->
            if (hasTabImageFlag){
                shopDetailFwfManager.addFlagResult(result)
                trackFwfResult(result)
            }
        }

        // The new food header never applies to groceries. When it applies to a shelves shop, that
        // shop's menu layout is rewritten to PICTURES.
        responseValue[AND_FOOD_OX_SHOPDETAIL_HEADER.value]?.let { result ->
            trackFwfResult(result)
            isFoodNewHeaderEnabled = result.isEnabled && !shop.isBusinessType(BusinessType.GROCERIES.value)
            if (isFoodNewHeaderEnabled && ShopDetailUtils.isMenuShelves(shop)) {
                shop.menuType.apply { layout = RestaurantMenuLayout.PICTURES.name }
            }
        }
        // When SECOND_LAYER is present, it turns off the food header flag set just above.
        responseValue[SECOND_LAYER.value]?.let { result ->
            trackFwfResult(result)
            isSecondLayerEnabled = result.isEnabled
            isFoodNewHeaderEnabled = false
        }

        // The header is built before processById shows the menu. The free-delivery countdown and
        // onGetShopSuccess follow once the menu has been requested.
        buildHeaderModel(shop)
        processById(shop)

        responseValue[AND_SHOPDETAIL_FREE_DELIVERY_COUNTDOWN.flagName]?.let { result ->
            trackFwfResult(result)
            viewReference?.applyFeatureFreeDeliveryCountdown(
                result.isEnabled,
                locationDataRepository.getCurrency(),
                shop
            )
        }

        viewReference?.onGetShopSuccess(shop.id, bannerId, origin, isReorder)
    }

    /**
     * Only non-restaurant shops with a shelves menu get the shelves header with tabs. Every other
     * case builds the extended header, and isFoodNewHeaderEnabled tells it which variant to
     * render.
     */
    private fun buildHeaderModel(shop: Shop) {
         when {
            !ShopUtils.isRestaurant(shop) && ShopDetailUtils.nonMenuShelves(shop) -> {
                buildHeaderExtendedLayout(shop)
            }
            !ShopUtils.isRestaurant(shop) && ShopDetailUtils.isMenuShelves(shop) -> {
                buildHeaderShelvesLayout(shop, withTabs = true)
            }
            isFoodNewHeaderEnabled -> {
                buildHeaderExtendedLayout(shop)
            }
            else -> {
                buildHeaderExtendedLayout(shop)
            }
        }
    }

    /**
     * Copies shop, session, currency and flag state into the extended header model. Pickup points
     * wait for the distance to load before the header is initialised, and other shops initialise
     * it at once.
     */
    private fun buildHeaderExtendedLayout(shop: Shop) {
        val model = RestaurantHeaderUiModel(shop.id, shop)
        model.enableFavorite = isFavoriteEnable()
        model.myStampsWhiteLabel = isMyStampsEnable()
        model.businessType = shop.businessType
        model.stamps = shop.stamps
        model.stampsEnabled = session.stampsEnabled()
        model.currency = locationDataRepository.getCurrency()
        model.shopName = shop.name
        model.maxProductQuantity = shop.maxProductQuantity
        model.isClosed = shop.isClosed
        model.isDeepLink = isShopDeepLinking
        model.isFavorite = shop.isFavorite
        model.isUseLiveOrderTracking = withDeliveryTag()
        model.openLater = shop.willOpenLater()
        model.nextHour = getParsedHour(shop)
        model.isOpen = shop.isOpen
        model.isClosedForDemand = shop.isClosedForDemand
        viewReference?.setFavorite(shop.isFavorite)

        if (pickupPoint) {
            getDistance(shop.id) { distanceText ->
                model.distanceText = distanceText
                initRestaurantHeader(model, isFoodNewHeaderEnabled)
            }
        } else {
            initRestaurantHeader(model, isFoodNewHeaderEnabled)
        }
    }

    /**
     * Tabs are shown as the default section only when both flags are enabled and the business type
     * from init equals GROCERIES, ignoring case.
     */
    private fun buildHeaderShelvesLayout(shop: Shop, withTabs: Boolean) {

        val shouldTabImage =
            shopDetailFwfManager.isEnabled(AND_SHOP_DETAILS_SECTION_TAB_IMAGE) &&
                shopDetailFwfManager.isEnabled(AND_GROCERIES_PX_SHOPDETAILS_DEFAULTSECTION) &&
                businessType.equalsIgnoreCase(VerticalType.GROCERIES.name)

        val model = HeaderRendererUiModel.Builder(shop)
            .withEnableNewHeader(true)
            .withEnableSearchRestaurant(true)
            .withShowTabs(withTabs)
            .withEnableSecondLayer(isSecondLayerEnabled)
            .withCurrencySymbol(locationDataRepository.getCurrency())
            .withSectionTabAsDefault(shouldTabImage)
            .withEnableFavoriteIcon(isFavoriteEnable())
            .build()

        viewReference?.initNewHeader(model)
    }

    private fun isFavoriteEnable(): Boolean = shopDetailHeaderPresenter.isFavoriteEnable()

    private fun isMyStampsEnable(): Boolean = shopDetailHeaderPresenter.isMyStampsEnable()

    /**
     * True only when the delivery-by-tag flag is set and the selected shop has delivery info.
     */
    private fun applyDeliveryByTag(): Boolean {
        val isDeliverByTag = currentState?.isFwfDeliverByTag.toNotNullable()
        val info = getShop()?.deliveryInfo
        return isDeliverByTag && info != null
    }

    /**
     * Used for the header tag: it also requires that the shop uses live order tracking.
     */
    private fun withDeliveryTag(): Boolean = applyDeliveryByTag() && isUseLiveOrderTracking()

    private fun trackFwfResult(feature: FwfResult) {
        shopDetailContextWrapper.trackFwfResult(feature)
    }

    private fun trackErrorDialog() {
        ModalsGTMHandler.getInstance().modalLoadedEvent(ERROR_TAG, shopId)
    }

    /**
     * Single-entry attribute map holding the business type, used by the flag manager before
     * evaluation.
     */
    private fun getPropertiesForPromo(businessType: String): Map<String, Any> {
        val map = ArrayMap<String, Any>()
        map[ATTR_BUSINESS_TYPE.value] = businessType
        return map
    }

    /**
     * Clears the link shop name, so handleCalendar's timeout check can then close the screen.
     */
    private fun notDeliver() {
        notificationToastManger.clear()
        resetCart()
        session.deepLinkRestaurant = ""
        viewReference?.onNotDeliver()
    }

    /**
     * Joins latitude and longitude with the String.comma() separator into the point format that
     * validateCoordinates receives.
     */
    private fun getPoint(lat: Double, lon: Double): String {
        return lat.toString() + String.comma() + lon.toString()
    }

    /**
     * Keeps shopId and both repositories' selected shop pointing at the same instance.
     */
    private fun setCurrentShop(shopResult: Shop) {
        shopId = shopResult.id
        checkoutStateRepository.setSelectedShop(shopResult)
        shopRepository.setSelectedShop(shopResult)
    }

    /**
     * Also resets the static minimum amount from coordinate validation to 0.0.
     */
    private fun resetCart() {
        session.contactPhone = ""
        cartManager.clear()
        locationDataRepository.setTemporaryAddress(null)
        Session.newMinimumFromValidateCoordinates = 0.0
    }

    /**
     * Any exception thrown by the lookup goes to onError. A returned Failed response reaches
     * onError through processShopDetailResponse.
     */
    private fun fetchShopDetail(shopId: Long, shopName: String, fromDeepLink: Boolean) {
        launchTask(
            onError = {
                onError()
            }
        ) {
            val response = when {
                fromDeepLink -> shopRepository.get(shopName)
                else -> shopRepository.get(shopId)
            }
            processShopDetailResponse(response)
        }
    }

    override fun processUnavailableError() {
        viewReference?.processUnavailableError()
    }

    override fun trackCartDeletingDialog() {
        ModalsGTMHandler.getInstance().modalLoadedEvent(MODAL_TYPE_CART_DELETING, shopId)
    }

    override fun trackCartServiceDialog() {
        ModalsGTMHandler.getInstance().modalLoadedEvent(MODAL_TYPE_CART_SERVICE, shopId)
    }

    /**
     * Initialises the header presenter only while a view is attached. A pickup-only screen forces
     * the PICK_UP delivery type before the shop is stored again and the menu is shown.
     */
    private fun processById(shop: Shop) {
        val showFreeDelivery = evaluateShowFreeDelivery(shop)
        viewReference?.let { shopDetailHeaderPresenter.init(it, shop, isShopDeepLinking, showFreeDelivery) }
        initTrackers(shop)

        if (onlyPickup)
            shop.deliveryType = DeliveryType.PICK_UP.name

        setCurrentShop(shop)
        viewReference?.showMenu(shop)
    }

    /**
     * Same country lookup as restaurantByLinkLoad: when no city is selected, it sets the shop's
     * country, if available, and starts analytics.
     */
    private fun initTrackers(shop: Shop) {
        if (locationDataRepository.getSelectedCity() == null) {
            locationDataRepository.getAvailableCountries()?.get(shop.country.id)?.let {
                locationDataRepository.setSelectedCountry(it)
                shopDetailContextWrapper.initializeGaTracker(session)
            }
        }
    }

    private fun initRestaurantHeader(restaurantHeaderUiModel: RestaurantHeaderUiModel, isNewHeaderEnabled: Boolean) {
        viewReference?.initExtendedHeader(restaurantHeaderUiModel, isNewHeaderEnabled)
    }

    /**
     * Loads the pickup distance in a task. The callback gets null when no distance is returned.
     */
    private fun getDistance(shopId: Long, callback: (String?) -> Unit) {
        launchTask {
            callback(pickUpDataSource.getDistance(shopId)?.text)
        }
    }

    /**
     * Calls back only when the selected shop's country has an age restriction.
     */
    fun initAgeValidation(callback: (ageRestriction : AgeRestriction) -> Unit) {
        getShop()?.country?.ageRestriction?.run { callback(this) }
    }

    /* Cart timeout: after 25 minutes away the cart is reset */
    fun handleCalendar() {
        // Example: with the last check at 10:00, a check at 10:20 is 20 minutes away, under 25, so
        // the base moves to now. A check at 10:30 is 30 minutes away, so the cart is reset and
        // timeExceeded is set.
        val calendar = Calendar.getInstance()
        calendarTimeout?.run {
            val minToMilliSeg =
                TimeUnit.MILLISECONDS.convert(
                    25L,
                    TimeUnit.MINUTES
                )
            if (calendar.time.time - calendarTimeout?.time!!.time < minToMilliSeg) {
                calendarTimeout = Calendar.getInstance()
            } else {
                timeExceeded = true
                resetCart()
                // Leaves the screen only when no cart result is awaited and no link shop name is
                // set.
                if (!requestedResultFromActivity &&
                    session.deepLinkRestaurant.isNullOrEmpty()
                ) {
                    backPressed()
                }
            }
        } ?: let { calendarTimeout = Calendar.getInstance() }
    }

    /**
     * Ends app indexing and clears buying data before the view handles the back press.
     */
    private fun backPressed() {
        indexProfileEnd()
        clearBuyingData()
        viewReference?.backPressed()
    }

    /**
     * Always clears requestedResultFromActivity. An OK on request code 38 forwards the intent on
     * RxBus, and if the timeout passed it also clears the cart and backs out. A cancel on 38 only
     * clears the cart. Every branch returns false.
     */
    private fun checkActivityResult(
        instanceWrapper: ShopDetailActivityResultWrapper
    ): Boolean {
        var originalFrom: Boolean
        requestedResultFromActivity = false
        if (Activity.RESULT_OK == instanceWrapper.resultCode && 38 == instanceWrapper.requestCode
        ) {
            originalFrom = false

            if (timeExceeded) {
                cartManager.clear()
                viewReference?.backPressed()
            }

            // Subscribers, including this presenter's own RxBus subscription, receive the cart
            // screen's result intent.
            RxBus.getInstance().send(instanceWrapper.intent)
        } else if (instanceWrapper.resultCode == Activity.RESULT_CANCELED && 38 == instanceWrapper.requestCode
        ) {
            originalFrom = false
            cartManager.clear()
        } else if (timeExceeded) {
            cartManager.clear()
            viewReference?.backPressed()
            originalFrom = false
        } else {
            originalFrom = false
        }
        return originalFrom
    }

    override fun onTransitionEnd() {

    }

    /**
     * Falls back to an empty business type when no shop is selected.
     */
    fun trackBackButtonClicked(isNativeBack: Boolean) {
        val shop = getShop()
        val businessType = shop?.getTrackingBusinessType() ?: ""

        ShopDetailTrackingHandler.backButtonClicked(shopId, businessType, isNativeBack)
    }

    fun trackInformationClicked(shopId: Long) {
        val shop = getShop()
        val businessType = shop?.getTrackingBusinessType() ?: ""
        ShopDetailTrackingHandler.shopInformationClicked(shopId, businessType)
    }

    /**
     * Records the last load outcome and then decides whether to show the online-payment tooltip.
     */
    override fun onMenuLoadFinish(isSuccess: Boolean) {
        val shop = getShop()

        if (isMenuLoaded != isSuccess) {
            isMenuLoaded = isSuccess
        }
        evaluateShowTooltipOnlinePayment(shop)
    }

    /**
     * Runs only when the tooltip flag is stored. The conditions are: free delivery is not shown,
     * max product quantity is at most zero, the shop accepts online payment, this is not a
     * reorder, and the origin is not a featured product. The result is tracked even when the flag
     * is disabled.
     */
    private fun evaluateShowTooltipOnlinePayment(shop: Shop?) {
        val fwfFeature = checkoutStateRepository.getFwfShowTooltipOnlinePayment()

        fwfFeature?.let { feature ->
            val isMaxQuantityValid = shop?.maxProductQuantity.toNotNullable() <= 0
            if (
                !evaluateShowFreeDelivery(shop) &&
                isMaxQuantityValid &&
                shopAcceptOnlinePayment() &&
                !isReorder &&
                !origin.equals(ShopDetailEnumOrigin.FEATURE_PRODUCT.value)
            ) {
                val feature = checkoutStateRepository.getFwfShowTooltipOnlinePayment()
                if (feature?.isEnabled == true) {
                    viewReference?.showTooltipOnlinePayment()
                }
                trackFwfResult(feature)
            }
        }
    }

    /**
     * Example: shipping 50, maxShippingAmount 100, an empty or missing cart and no reorder gives
     * true. A shipping amount of 0 or any cart item gives false.
     */
    private fun evaluateShowFreeDelivery(shop: Shop?): Boolean {
        val shopShippingAmount = shop?.shippingAmount.toNotNullable()
        val shopMinDeliveryAmount = shop?.maxShippingAmount.toNotNullable()
        val cartResult = checkoutStateRepository.getCartResult()
        return !isReorder &&
            shopShippingAmount > 0 && shopMinDeliveryAmount > Double.default() &&
            (cartResult?.items?.size ?: 0) == 0
    }

    /**
     * Expects nextHour to hold a T, followed by a time with at least hours and minutes. Example: a
     * text ending in T21:30:00 gives 21:30.
     */
    private fun getParsedHour(shop: Shop): String {
        val deliveredHour =
            shop.nextHour.split("T").toTypedArray()[1]
        return deliveredHour.split(":".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0] + ":" +
            deliveredHour.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
    }

    fun setIsFromChannel(isFromChannel: Boolean) {
        this.isFromChannel = isFromChannel
    }

    /**
     * False when no shop is selected or it has no payment methods. Otherwise it is true if any
     * method is online.
     */
    private fun shopAcceptOnlinePayment(): Boolean {
        return getShop()?.paymentMethods?.any { it.isOnline } ?: false
    }

    /**
     * seeOrderClicked blocks repeated taps until onResume clears it, so the cart opens only once
     * per visit.
     */
    override fun onSeeMyOrderClicked() {
        if (!seeOrderClicked) {
            safeShop { shop ->
                shopDetailContextWrapper.trackCartClicked(session, shop, ProductClickedSection.MENU)
                seeOrderClicked = true
                goToCart(shop, true)
            }
        }
    }

    /**
     * A cart event stores its shop and opens the cart, and a Session event refreshes the order
     * button. All other bus events are ignored.
     */
    private fun subscribeRxBus() {
        rxBusSubscription = RxBus.getInstance().toObserverable()
            .subscribe(
                Consumer { busEvent ->
                    when (busEvent) {
                        is MenuPresenter.CartEvent -> {
                            setCurrentShop(busEvent.shop)
                            goToCart(busEvent.shop)
                        }

                        is Session -> {
                            loadSeeMyOrderDetails()
                        }
                    }
                }
            )
    }

    /**
     * Marks that a cart result is awaited. That mark holds back the timeout back-out until
     * checkActivityResult clears it.
     */
    private fun goToCart(shop: Shop, fromShopDetail: Boolean = false) {
        requestedResultFromActivity = true
        viewReference?.navigateToCart(shop, isReorder, fromShopDetail)
    }

    /**
     * Clears filters, checkout and payment state, and donation data.
     */
    private fun clearBuyingData() {
        filterState.clear()
        checkoutStateRepository.clear()
        paymentState.clearPaymentState()
        donationCheckoutManager.clear()
    }

    private fun indexProfileEnd() {
        indexingUtils.indexingProfileEnd(getShop(), restaurantName, getCityName())
    }

    private fun getCityName(): String? {
        return locationDataRepository.getSelectedCity()?.name
    }

    /**
     * Lazily injected, so declaring it after its use in addMessageShowToTracking does not matter.
     */
    private val groceriesDetailTrackingHelper: GroceriesDetailTrackingManager by inject()
}
