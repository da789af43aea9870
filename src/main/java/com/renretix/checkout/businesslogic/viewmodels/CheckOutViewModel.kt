/*
 * Backs a checkout screen by building its ticket configuration list, checking delivery-time
 * availability and capacity for the current shop, and publishing every result through LiveData
 * that the view observes. buildTicketConfiguration must run first, because it creates the
 * ValidateAndSendOrder helper and hands it this instance. Until then, validateAndSendOrder,
 * continueFromRecentOrder and continueFromWebPay do nothing, since they reach the helper through a
 * nullable reference. Most updates use postValue, so results arriving on background callbacks can
 * publish safely. A shared AtomicBoolean records whether order sending is in progress, and
 * clearing the view model removes two checkout feature flags.
 */
package com.renretix.checkout.businesslogic.viewmodels

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.cart.service.CartManager
import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures
import com.renretix.checkout.businesslogic.entities.CheckoutViewInteractions
import com.renretix.checkout.businesslogic.entities.OrderBuilder
import com.renretix.checkout.businesslogic.entities.OrderResponse
import com.renretix.checkout.businesslogic.entities.RecentlyOrderedResponseType
import com.renretix.checkout.businesslogic.handlers.DetailRowActions
import com.renretix.checkout.businesslogic.handlers.TicketRowActions
import com.renretix.checkout.businesslogic.handlers.ValidateAndSendOrder
import com.renretix.checkout.businesslogic.handlers.validators.CheckoutValidator
import com.renretix.checkout.businesslogic.tracking.CheckOutTracking
import com.renretix.checkout.businesslogic.tracking.CheckoutEvent
import com.renretix.checkout.businesslogic.tracking.CheckoutTrackingHandler
import com.renretix.checkout.businesslogic.tracking.enums.TransactionFailReason
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.checkout.services.repositories.CheckoutSupportFwfManager
import com.renretix.checkout.services.repositories.GetCheckoutConfiguration
import com.renretix.checkout.services.repositories.GetMarketingCampaignTracking
import com.renretix.checkout.services.repositories.GetRecentlyOrdered
import com.renretix.checkout.services.repositories.PostTermsAndConditions
import com.renretix.checkout.services.repositories.PutUserForCountry
import com.renretix.checkout.view.helpers.DeliveryTimeTypeError
import com.renretix.checkout.view.helpers.DeliveryTimeUiMessageHelper
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.tips.TipCheckoutHelper
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.util.functions.launchTask
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.callbacks.PaymentProviderTokenInfo
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.orderui.view.uimodels.ItemConfiguration
import com.renretix.servicecore.helpers.IpAddressUtil
import com.renretix.servicecore.internal.localstorage.Preferences
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every dependency is injected. Most of them are stored only so they can be forwarded to the
 * ValidateAndSendOrder helper that buildTicketConfiguration creates.
 */
public class CheckOutViewModel(
    private val getCheckoutConfiguration: GetCheckoutConfiguration,
    private val checkoutFwfManager: CheckoutSupportFwfManager,
    internal val checkoutRepository: CheckoutRepository,
    internal val demandCapacityRepository: DemandCapacityRepository,
    internal val shopDataRepository: ShopDataRepository,
    private val checkoutValidator: CheckoutValidator,
    private val getRecentlyOrdered: GetRecentlyOrdered,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val postTermsAndConditions: PostTermsAndConditions,
    private val locationDataRepository: LocationDataRepository,
    private val checkOutTracking: CheckOutTracking,
    private val paymentState: PaymentState,
    private val getMarketingCampaignTracking: GetMarketingCampaignTracking,
    private val preferences: Preferences,
    private val session: Session,
    private val putUserForCountry: PutUserForCountry,
    private val paymentStateRepository: PaymentStateRepository,
    private val paymentDataRepository: PaymentDataRepository,
    private val appProperties: AppProperties,
    private val onlinePaymentTokenManager: OnlinePaymentTokenRepository,
    private val paymentDataProvider: PaymentDataProvider,
    private val paymentProviderTokenInfo: PaymentProviderTokenInfo,
    private val contactLessWidgetViewModel: ContactLessWidgetViewModel,
    private val greenWidgetViewModel: GreenWidgetViewModel,
    private val cartManager: CartManager,
    private val orderBuilder: OrderBuilder,
    private val ipAddressUtil: IpAddressUtil,
    private val tipCheckoutHelper: TipCheckoutHelper,
    private val jokerHelper: JokerHelper,
) : ViewModel() {

    // Stays null until buildTicketConfiguration runs, and is replaced with a fresh helper on every
    // later call. The send and continue methods use a safe call on it, so before the first build
    // they silently skip their work.
    private var validateAndSend: ValidateAndSendOrder? = null

    private val _configurationList = MutableLiveData<List<ItemConfiguration>>()
    val configurationList: LiveData<List<ItemConfiguration>> get() = _configurationList

    private val _recentlyOrdered = MutableLiveData<RecentlyOrderedResponseType>()
    val recentlyOrdered: LiveData<RecentlyOrderedResponseType> get() = _recentlyOrdered

    private val _viewInteractions = MutableLiveData<Pair<CheckoutViewInteractions, Any?>>()
    val viewInteractions: LiveData<Pair<CheckoutViewInteractions, Any?>> get() = _viewInteractions

    private val _checkoutError = MutableLiveData<Any?>()
    val checkoutError: LiveData<Any?> get() = _checkoutError

    private val _orderResponse = MutableLiveData<OrderResponse>()
    val orderResponse: LiveData<OrderResponse> get() = _orderResponse

    private val _deliveryTimeAvailable = MutableLiveData<Boolean>()
    val deliveryTimeAvailable: LiveData<Boolean> get() = _deliveryTimeAvailable

    internal val _deliveryTimeList = MutableLiveData<List<DeliveryDate>>()
    val deliveryTimeList: LiveData<List<DeliveryDate>> get() = _deliveryTimeList

    internal val _deliveryTimeCapacity = MutableLiveData<UiEvent>()
    val deliveryTimeCapacity: LiveData<UiEvent> get() = _deliveryTimeCapacity

    private val _error = MutableLiveData<DeliveryTimeTypeError>()
    // Re-emits whatever _error holds. As a MediatorLiveData it only observes _error while
    // errorInterceptor itself has an active observer, so with no observers it can lag behind
    // _error.
    private val _errorInterceptor = MediatorLiveData<DeliveryTimeTypeError>().apply {
        addSource(_error) { typeError ->
            value = typeError
        }
    }
    // Exposes _error directly rather than through a getter, so error and errorInterceptor carry
    // the same values on different LiveData objects.
    val error: LiveData<DeliveryTimeTypeError> = _error
    val errorInterceptor: LiveData<DeliveryTimeTypeError> get() = _errorInterceptor

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    // Uses postValue so it can be called from any thread. If several posts happen before the main
    // thread runs, observers only see the last value.
    private fun startLoading(start: Boolean = true) {
        _loading.postValue(start)
    }

    internal val _shopWithCapacityCheck = MutableLiveData<Boolean>()
    val shopWithCapacityCheck: LiveData<Boolean> get() = _shopWithCapacityCheck

    private val _selectedTime = MutableLiveData<Pair<DeliveryDate, CheckoutEvent>>()
    val selectedTime: LiveData<Pair<DeliveryDate, CheckoutEvent>> get() = _selectedTime

    val validator: CheckoutValidator get() = checkoutValidator
    // Only addError changes this count, and nothing in this class resets it, so it grows for the
    // lifetime of the view model.
    var errorCount: Int = 0
        private set

    fun addError() {
        errorCount++
    }

    /**
     * Build ticket configuration list.
     *
     * @param ticketRowActions - Actions for the ticket generation.
     * @param detailRowActions - Actions for the details generation.
     * @param editPayment - Action to edit the payment.
     */
    fun buildTicketConfiguration(
        ticketRowActions: TicketRowActions,
        detailRowActions: DetailRowActions,
        editPayment: () -> Unit
    ) {
        // Passes this view model into the helper so the helper can report through the internal
        // setters at the bottom of the class. Calling this method again discards the previous
        // helper.
        validateAndSend = ValidateAndSendOrder(
            this, detailRowActions, getRecentlyOrdered, shopDataRepository,
            checkoutStateRepository, postTermsAndConditions, locationDataRepository, checkOutTracking, paymentState,
            getMarketingCampaignTracking, preferences, session, putUserForCountry, paymentStateRepository,
            paymentDataRepository, appProperties, onlinePaymentTokenManager, paymentDataProvider, paymentProviderTokenInfo,
            contactLessWidgetViewModel, greenWidgetViewModel, cartManager, orderBuilder, ipAddressUtil, demandCapacityRepository,
            tipCheckoutHelper, jokerHelper
        )
        // Runs on viewModelScope and assigns with value, so the list is set on the main thread
        // once getCheckoutConfiguration returns.
        viewModelScope.launch {
            _configurationList.value = getCheckoutConfiguration(
                ticketRowActions, detailRowActions, editPayment
            )
        }
    }

    // Nothing in this class reads or writes this flag on its own. Callers use
    // changeSendOrderRunning and isSendOrderRunning to guard against overlapping sends, and the
    // atomic makes updates visible across threads.
    private val isSendOrderRunning = AtomicBoolean(false)

    /**
     * change send order running.
     *
     * @param isRunning new value of send order running.
     */
    public fun changeSendOrderRunning(isRunning: Boolean) {
        isSendOrderRunning.set(isRunning)
    }

    /**
     * check if is send order is running.
     *
     * @return boolean value of send order running
     */
    public fun isSendOrderRunning(): Boolean = isSendOrderRunning.get()

    /**
     * check available delivery time.
     *
     * @param version preorder version.
     */
    fun checkAvailableDeliveryTime(version: PreOrderVersion) {
        // Loading starts before the shop lookup. The early return below clears it, so a missing
        // shop does not leave the spinner showing.
        startLoading()
        viewModelScope.launch {
            val currentShop = shopDataRepository.getShop() ?: run {
                startLoading(false)
                return@launch
            }

            val available = checkoutRepository.checkDeliveryTime(
                currentShop,
                version
            )
            _deliveryTimeAvailable.postValue(available)
            // An error is posted on both outcomes. For example, available = true posts
            // NO_SELECTED_TIME_AVAILABLE, while false posts NO_DELIVERY_TIME_AVAILABLE.
            _error.postValue(
                when (available) {
                    true -> DeliveryTimeTypeError.NO_SELECTED_TIME_AVAILABLE
                    else -> DeliveryTimeTypeError.NO_DELIVERY_TIME_AVAILABLE
                }
            )
            startLoading(false)
        }
    }

    /**
     * check delivery time capacity of the current shop.
     *
     */
    fun checkDeliveryTimeCapacity() {
        viewModelScope.launch {
            // With no shop the method returns without touching any LiveData, so observers keep
            // their previous values.
            val shop = shopDataRepository.getShop() ?: return@launch

            // The capacity flag from the repository only counts when the shop also has
            // capacityCheck set. For example, flag true with capacityCheck false publishes false.
            // Assigning with value here requires this callback to run on the main thread.
            demandCapacityRepository.getCheckCapacityFlag { flag ->
                _shopWithCapacityCheck.value = flag && shop.capacityCheck

                checkoutRepository.checkDeliveryTimeCapacity(
                    shop.id,
                    shop.capacityCheck
                ) { available, canDisplayAsap, _ ->
                    when {
                        !available && !canDisplayAsap -> _deliveryTimeCapacity.postValue(
                            UiEvent.NoTimeCapacityDialog
                        )
                        !available -> _deliveryTimeCapacity.postValue(UiEvent.NoAsapAvailable)
                    }
                }
            }
        }
    }

    /**
     * continue from recent order action.
     *
     */
    fun continueFromRecentOrder() {
        // Resumes the stored helper's recently-ordered flow. It is skipped when
        // buildTicketConfiguration has not yet run.
        launchTask {
            validateAndSend?.continueFromRecentlyOrder()
        }
    }

    /**
     * starts from webpay.
     *
     */
    fun continueFromWebPay() {
        launchTask {
            validateAndSend?.startFromWebPayFlow()
        }
    }

    /**
     * Get current shop
     *
     * @param callback return shop.
     */
    fun getShop(callback: (Shop?) -> Unit) {
        launchTaskViewModel {
            // Uses getCurrent rather than getShop, which the capacity methods use. The callback is
            // still invoked when the result is null, so callers must handle a null shop.
            val shop = shopDataRepository.getCurrent()

            callback(shop)
        }
    }

    /**
     * Get delivery time list with capacity
     */
    fun getDeliveryTimeListCapacity() {
        viewModelScope.launch {
            val shop = shopDataRepository.getShop() ?: return@launch

            demandCapacityRepository.getCheckCapacityFlag { flag ->
                _shopWithCapacityCheck.postValue(flag && shop.capacityCheck)

                checkoutRepository.checkDeliveryTimeCapacity(
                    shop.id,
                    shop.capacityCheck
                ) { _, _, newListDeliveryDate ->
                    _deliveryTimeList.postValue(newListDeliveryDate)
                }
            }
        }
    }

    /**
     * show Error.
     *
     * @param typeError error to show.
     */
    fun showError(typeError: DeliveryTimeTypeError) {
        _error.postValue(typeError)
    }

    /**
     * show no delivery time available.
     *
     * @param context context.
     * @param supportFragmentManager supportFragmentManager.
     */
    fun showNoDeliveryTimeAvailable(context: Context, supportFragmentManager: FragmentManager) {
        // Only shows the message through the helper with false as its last argument. No view model
        // state changes.
        DeliveryTimeUiMessageHelper.showModelMessage(context, supportFragmentManager, false)
    }

    /**
     * start delivery times.
     *
     * @param selectedTime selected delivery time.
     * @param checkoutEvent checkout event.
     */
    fun startDeliveryTimes(selectedTime: DeliveryDate, checkoutEvent: CheckoutEvent) {
        // Pairs the chosen date with its event so a single observer receives both together.
        _selectedTime.postValue(Pair(selectedTime, checkoutEvent))
    }

    /**
     * track errors.
     *
     * @param checkoutEvent checkout event to track.
     */
    fun trackError(checkoutEvent: CheckoutEvent?) {
        launchTaskViewModel {
            // The current shop only acts as a gate. With no shop, nothing is tracked even when an
            // event is given, and a null event is also ignored. The fail reason is always
            // UNAVAILABLE_DELIVERY_TIME.
            val shop = shopDataRepository.getCurrent() ?: return@launchTaskViewModel
            checkoutEvent?.let {
                CheckoutTrackingHandler.sendPreOrderFailed(
                    checkoutEvent, TransactionFailReason.UNAVAILABLE_DELIVERY_TIME
                )
            }
        }
    }

    /**
     * validate and send order.
     *
     */
    fun validateAndSendOrder() {
        launchTask {
            // Starts the helper's send steps, and is skipped while validateAndSend is null.
            validateAndSend?.startSendOrderSteps()
        }
    }

    override fun onCleared() {
        // Flag removal is launched as a task, and super.onCleared is then called without waiting
        // for it to finish.
        launchTask {
            checkoutFwfManager.removeFlag(CheckoutFwfFeatures.AB_AND_CHECKOUT_PICKUP_ADDRESS)
            checkoutFwfManager.removeFlag(CheckoutFwfFeatures.AND_REST_HIDE_CUSTOMERS_NOTES)
        }

        super.onCleared()
    }

    // Posts so that order-flow code running off the main thread can report an error of any type to
    // the view.
    internal fun setCheckoutError(error: Any?) {
        _checkoutError.postValue(error)
    }

    // Bundles the interaction with an optional untyped message so observers receive both in one
    // emission.
    internal fun setCheckoutViewInteractions(checkoutViewInteractions: CheckoutViewInteractions, message: Any?) {
        _viewInteractions.postValue(Pair(checkoutViewInteractions, message))
    }

    // Wraps the three order results in an OrderResponse before posting, so observers get them as a
    // single value.
    internal fun setOrderResponse(orderId: Long, isFirstOrder: Boolean, hasPollToShow: Boolean) {
        _orderResponse.postValue(OrderResponse(orderId, isFirstOrder, hasPollToShow))
    }

    // Posts the recently-ordered result for the view to observe through recentlyOrdered.
    internal fun setRecentlyOrdered(didRecentlyOrdered: RecentlyOrderedResponseType) {
        _recentlyOrdered.postValue(didRecentlyOrdered)
    }
}
