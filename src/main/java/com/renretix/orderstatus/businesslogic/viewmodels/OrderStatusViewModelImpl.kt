/*
 * Drives the order status screen from one stored OrderStatusResponse. getOrderStatus registers
 * this instance as the push listener and starts GetOrderStatusBlock; handleOrderSuccess and
 * handleOrderFailure pass a response or error to UpdateOrderStatusSuccess and
 * UpdateOrderStatusError built around this instance. checkOrderStatus spreads the stored response
 * across many LiveData streams and picks a form, a bottom sheet or a cancelled screen from the
 * order state, the delivery type and the shared OrderStatusFlagState switches. Later clicks, sheet
 * slides, refreshes and push arrivals read the same response and either repost sections or send
 * tracking events.
 */
package com.renretix.orderstatus.businesslogic.viewmodels

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.chat.commons.ChatProvider
import com.renretix.commons.orders.OrderStatusNotificationHandler
import com.renretix.commons.orders.OrderStatusPushNotificationListener
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.commons.util.functions.multiTaskViewModel
import com.renretix.commons.util.mapper.Mapper
import com.renretix.commons.util.mapper.MapperFactory
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.orderstatus.businesslogic.handlers.placeholder.OrderStatusPlaceholder
import com.renretix.orderstatus.businesslogic.tracking.ClickLocation
import com.renretix.orderstatus.businesslogic.tracking.ModalType
import com.renretix.orderstatus.businesslogic.tracking.OrderStatusTrackingHandler
import com.renretix.orderstatus.extensions.asPickUpUiModel
import com.renretix.orderstatus.extensions.getCanceledOrderDescription
import com.renretix.orderstatus.extensions.getOrderDate
import com.renretix.orderstatus.extensions.getOrderStatusTime
import com.renretix.orderstatus.extensions.getVendorPhone
import com.renretix.orderstatus.extensions.isMapEnabled
import com.renretix.orderstatus.extensions.shouldShowQrPay
import com.renretix.orderstatus.services.dtos.DialogData
import com.renretix.models.errors.ServiceError
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.services.dtos.WrapperSectionInfoData
import com.renretix.orderstatus.services.repositories.flag.FlagsRepository
import com.renretix.orderstatus.services.repositories.order.OrderRepository
import com.renretix.orderstatus.utils.enums.DeliveryType
import com.renretix.orderstatus.utils.enums.OrderState
import com.renretix.orderstatus.utils.enums.OrderStatusScreenType
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.orderstatus.utils.helper.OrderStatusFragmentViewState
import com.renretix.orderstatus.utils.helper.OrderStatusViewState
import com.renretix.orderstatus.utils.helper.TimerCounter
import com.renretix.orderstatus.view.uimodels.CanceledScreenConverter
import com.renretix.orderstatus.view.uimodels.CanceledScreenUi
import com.renretix.orderstatus.view.uimodels.Chat
import com.renretix.orderstatus.view.uimodels.OrderStateData
import com.renretix.orderstatus.view.uimodels.OrderTimeLine
import com.renretix.orderstatus.view.uimodels.ScreenInfoUi
import com.renretix.orderstatus.view.uimodels.Section
import com.renretix.orderstatus.view.uimodels.SectionAddressUI
import com.renretix.orderstatus.view.uimodels.SectionDelivery
import com.renretix.orderstatus.view.uimodels.SectionDetail
import com.renretix.servicecore.internal.providers.MWebUrlProvider
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Maps the receiver with the mapper registered in [MapperFactory] for the given types,
 * or returns null when the receiver is null.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any, reified V : Any> T?.mapTo(vararg args: Any): V? {
    // A null receiver returns null before any lookup, so a missing mapper is only detected when
    // there is something to map.
    if (this == null) return null
    // The key is the exact pair of source and target classes, so a mapper registered for a subtype
    // or supertype does not match. A missing entry makes require throw IllegalArgumentException.
    require(MapperFactory.dictionaryMappers.containsKey(Pair(T::class, V::class))) {
        "Missing mapper for ${T::class} to ${V::class}"
    }
    val mapper = MapperFactory.dictionaryMappers[Pair(T::class, V::class)] as Mapper<T, V>
    // The arguments are stored on the registered mapper instance before map runs, so these two
    // calls must stay in this order. A call with no arguments still passes an empty array.
    mapper.setArgs(*args)
    return mapper.map(this)
}

internal class OrderStatusViewModelImpl(
    internal val orderRepository: OrderRepository,
    internal val flagsRepository: FlagsRepository,
    private val orderStatusTrackingHandler: OrderStatusTrackingHandler,
    internal val reportHandler: ReportHandlerInterface,
    private val timerCounter: TimerCounter,
    private val orderStatusPlaceholder: OrderStatusPlaceholder,
    private val chatProvider: ChatProvider,
    private val userDataRepository: UserDataRepository,
    private val orderStatusNotificationHandler: OrderStatusNotificationHandler,
    private val canceledScreenConverter: CanceledScreenConverter,
    private val mWebUrlProvider: MWebUrlProvider,
) : OrderStatusViewModel(), OrderStatusPushNotificationListener {

    /**
     * The package-name constants are matched as substrings in trackShareOrderStatusSent. START and
     * END are the bounds passed to removeRange in getShareUrl.
     */
    companion object {
        private const val DEFAULT_ORDER_ID = 0L
        private const val WHATSAPP_PACKAGE_NAME: String = "whatsapp"
        private const val FACEBOOK_PACKAGE_NAME: String = "facebook"
        private const val MESSAGING_PACKAGE_NAME: String = "messaging"
        private const val PEYA_PACKAGE_NAME: String = "renretix"
        private const val GM_PACKAGE_NAME: String = "gm"
        private const val MESSAGE_PACKAGE_NAME: String = "message"
        private const val OTHER_PACKAGE_NAME: String = "other: "
        private const val C2C: String = "C2C"
        private const val COPY_LINK_PACKAGE_NAME: String = "Copy Link"
        private const val MAIL_PACKAGE_NAME: String = "mail"
        private const val SLIDE_OFFSET: Double = 0.8

        private const val START = 0
        private const val END = 8
    }

    /**
     * Stays 0 until the screen assigns the real id. getOrderStatus, updateOrderStatus, the help
     * click and the share URL all read it.
     */
    override var orderId: Long = DEFAULT_ORDER_ID
    override var origin: String = String.empty()
    override var orderStatusResponse: OrderStatusResponse? = null
    /**
     * Set to true only by showSheet. refreshOrderStatus reads it to decide between an in-place
     * refetch and asking the view to update.
     */
    override var isSheetForm: Boolean = false
    /**
     * Kept in step with the sheet's position by onSheetSlide, and reset to true whenever showSheet
     * runs.
     */
    override var isCollapsedSheet: Boolean = true
    /**
     * Becomes true only at the end of the non-aborted branch of checkOrderStatus. Until then
     * refreshOrderStatus does nothing.
     */
    override var hasLoadedData: Boolean = false

    /**
     * Each private mutable holder is exposed read-only through its override. Most writes use
     * postValue, which delivers on the main thread later. If several posts land on one holder
     * before that delivery, observers see only the last one.
     */
    private val _showLoadingView = MutableLiveData<Boolean>()
    override val showLoadingView: LiveData<Boolean>
        get() = _showLoadingView
    private val _showErrorDialog = MutableLiveData<Boolean>()
    override val showErrorDialog: LiveData<Boolean>
        get() = _showErrorDialog
    private val _showDeliveryInfo = MutableLiveData<Boolean>()
    override val showDeliveryInfo: LiveData<Boolean>
        get() = _showDeliveryInfo
    private val _shareLocation = MutableLiveData<String>()
    override val shareLocation: LiveData<String>
        get() = _shareLocation
    private val _showChatCard = MutableLiveData<Boolean>()
    override val showChatCard: LiveData<Boolean>
        get() = _showChatCard
    internal val _orderStateData = MutableLiveData<OrderStateData>()
    override val orderStateData: LiveData<OrderStateData>
        get() = _orderStateData
    internal val _orderTimeLine = MutableLiveData<OrderTimeLine>()
    override val orderTimeLine: LiveData<OrderTimeLine>
        get() = _orderTimeLine
    private val _chatData = MutableLiveData<Chat>()
    override val chatData: LiveData<Chat>
        get() = _chatData
    private val _deliveryInfoData = MutableLiveData<Section>()
    override val deliveryInfoData: LiveData<Section>
        get() = _deliveryInfoData
    private val _orderDetailData = MutableLiveData<Section>()
    override val orderDetailData: LiveData<Section>
        get() = _orderDetailData
    private val _orderAddressData = MutableLiveData<Section>()
    override val orderAddressData: LiveData<Section>
        get() = _orderAddressData
    private val _actionData = MutableLiveData<WrapperSectionInfoData>()
    override val actionData: LiveData<WrapperSectionInfoData>
        get() = _actionData
    private val _showDeliveryInfoDialog = MutableLiveData<DialogData>()
    override val showDeliveryInfoDialog: LiveData<DialogData>
        get() = _showDeliveryInfoDialog
    private val _sectionHelpClick = MutableLiveData<Long>()
    override val sectionHelpClick: LiveData<Long>
        get() = _sectionHelpClick
    private val _showBottomSheetToolbar = MutableLiveData<Boolean>()
    override val showBottomSheetToolbar: LiveData<Boolean>
        get() = _showBottomSheetToolbar

    private val _showStepsArrow = MutableLiveData<Boolean>()
    override val showStepsArrow: LiveData<Boolean>
        get() = _showStepsArrow

    /**
     * Nullable so that posting null clears a previously shown delay message when the current step
     * has no note.
     */
    private val _showOrderDelayIncidentMessage = MutableLiveData<String?>()
    override val showOrderDelayIncidentMessage: LiveData<String?>
        get() = _showOrderDelayIncidentMessage
    private val _bottomSheetTittle = MutableLiveData<String>()
    override val bottomSheetTittle: LiveData<String>
        get() = _bottomSheetTittle
    private val _closeScreen = MutableLiveData<Boolean>()
    override val closeScreen: LiveData<Boolean>
        get() = _closeScreen
    private val _navigateToDeepLink = MutableLiveData<String>()
    override val navigateToDeepLink: LiveData<String>
        get() = _navigateToDeepLink
    internal val _orderStatusViewState = MutableLiveData<OrderStatusViewState>()
    override val orderStatusViewState: LiveData<OrderStatusViewState>
        get() = _orderStatusViewState
    internal val _orderStatusFragmentViewState = MutableLiveData<OrderStatusFragmentViewState>()
    override val orderStatusFragmentViewState: LiveData<OrderStatusFragmentViewState>
        get() = _orderStatusFragmentViewState
    private val _screenInfoUi = MutableLiveData<ScreenInfoUi>()
    override val screenInfoUi: LiveData<ScreenInfoUi>
        get() = _screenInfoUi
    private val _canceledScreenUi = MutableLiveData<CanceledScreenUi>()
    override val canceledScreenUi: LiveData<CanceledScreenUi>
        get() = _canceledScreenUi

    /**
     * The listener is registered before the load starts, so a push arriving during or after
     * loading reaches updateContentByPushNotificationArrived.
     */
    override fun getOrderStatus() {
        orderStatusNotificationHandler.setPushNotificationListener(this)
        // The flags this screen reads (the cancelled screen's among them), then the order's status.
        multiTaskViewModel(DispatcherType.MAIN, onExecuteBuilder = GetOrderStatusBlock(this))
    }

    internal fun handleOrderSuccess(response: OrderStatusResponse) = UpdateOrderStatusSuccess(this)(response)

    internal fun handleOrderFailure(error: ServiceError) = UpdateOrderStatusError(this)(error)

    /**
     * A null response has a null state, which is not ABORTED, so it takes the first branch and is
     * mapped as null.
     */
    internal fun checkOrderStatus() {
        if (orderStatusResponse?.state != OrderState.ABORTED.value) {
            // Only an OWN_DELIVERY order with the map flag on gets the sheet. For example, a
            // PICKUP order with the flag on, or any order with the flag off, gets the form.
            if (OrderStatusFlagState.isOrderStatusMapEnabled) {
                if (orderStatusResponse?.type == DeliveryType.OWN_DELIVERY.value) {
                    showSheet()
                } else {
                    showForm()
                }
            } else {
                showForm()
            }
            // The screen layout is posted first, then the state, timeline, chat, detail and
            // address sections it displays, then the load tracking events.
            _showOrderDelayIncidentMessage.postValue(getNoteTextFromIncident(orderStatusResponse))
            _orderStateData.postValue(orderStatusResponse.mapTo<OrderStatusResponse, OrderStateData>())
            _orderTimeLine.postValue(orderStatusResponse.mapTo<OrderStatusResponse, OrderTimeLine>())
            handleChatSection()
            showOrderDetail()
            showOrderAddress()
            orderStatusTrackingHandler.setUpViewMapClickedEvent(orderStatusResponse)
            orderStatusTrackingHandler.setUpViewMapCloseEvent(orderStatusResponse)
            orderStatusTrackingHandler.sendOrderStatusLoadedEvent(orderStatusResponse, origin)
            // Set last, so a refresh cannot start before the first full render has been posted.
            hasLoadedData = true
        } else {
            // An aborted order shows the flag-chosen cancelled screen and hides the loader. It
            // never sets hasLoadedData, so later refreshes are ignored.
            if (OrderStatusFlagState.isCanceledEnabled) {
                handleOrderStatusScreenType(OrderStatusScreenType.CANCELED_ORDER_VARIATION)
            } else {
                handleOrderStatusScreenType(OrderStatusScreenType.CANCELED_ORDER_CONTROL)
            }
            showLoadingView(false)
        }
    }

    /**
     * Returns the value of the "noteText" parameter of the first incident on the first IN_PROGRESS
     * step. It returns null if the response, the step, the incidents or that key is missing. Only
     * the first incident is inspected, even when there are several.
     */
    private fun getNoteTextFromIncident(orderStatusResponse: OrderStatusResponse?): String? {
        val step = orderStatusResponse?.steps?.find {
            it.state == OrderState.IN_PROGRESS.value
        }
        return step?.incidents?.firstOrNull()?.params?.find {
            it.key == "noteText"
        }?.value
    }

    /**
     * Only OWN_DELIVERY orders get the chat card, and they first copy the order id and the map and
     * QR pay switches into chatProvider. PICKUP orders get the pickup card when its flag is on.
     * Every other type, including a null type, gets the delivery card.
     */
    override fun handleChatSection() {
        when (orderStatusResponse?.type) {
            DeliveryType.OWN_DELIVERY.value -> {
                chatProvider.apply {
                    orderId = this@OrderStatusViewModelImpl.orderId
                    // toNotNullable turns the nullable results of these extensions into plain
                    // values for chatProvider.
                    mapEnable = orderStatusResponse?.isMapEnabled().toNotNullable()
                    qrPayIconShown = orderStatusResponse?.shouldShowQrPay().toNotNullable()
                }
                showChatCard()
            }

            DeliveryType.PICKUP.value -> {
                if (OrderStatusFlagState.isPickUpOrderEnabled) {
                    showPickUpInfo()
                } else {
                    showDeliveryInfo()
                }
            }

            else -> {
                showDeliveryInfo()
            }
        }
    }
    /**
     * Logs the message and sends an error event, then shows either the no-connection screen with
     * its own failure event or the generic error dialog, depending on isErrorConnectionEnabled.
     */
    internal fun handleNoInternetConnectionState(errorMessage: String) {
        reportHandler.logMessageHandler(errorMessage)
        orderStatusTrackingHandler.sendEventError(origin)
        if (OrderStatusFlagState.isErrorConnectionEnabled) {
            with(OrderStatusScreenType.SCREEN_TYPE_NO_INTERNET_CONNECTION) {
                handleOrderStatusScreenType(this)
                orderStatusTrackingHandler.sendOrderStatusFailed(orderId, this)
            }
        } else {
            showErrorDialog()
        }
    }

    /**
     * Fills screenInfoUi from the placeholder texts for each known screen type. Types without a
     * branch post no screen info. Every call, whatever the type, ends by posting
     * LoadOrderStatusError carrying the type.
     */
    internal fun handleOrderStatusScreenType(orderStatusScreenType: OrderStatusScreenType) {
        with(orderStatusPlaceholder) {
            when (orderStatusScreenType) {
                OrderStatusScreenType.SCREEN_TYPE_NO_INTERNET_CONNECTION -> {
                    _screenInfoUi.postValue(
                        ScreenInfoUi(
                            toolbarTitle = connectToInternetToolbarTitle,
                            title = connectToInternetTitle,
                            description = connectToInternetDescription,
                        )
                    )
                }

                OrderStatusScreenType.SCREEN_TYPE_NO_ORDER_STATUS_SERVICE -> {
                    _screenInfoUi.postValue(
                        ScreenInfoUi(
                            title = orderStatusServiceErrorTitle,
                            description = orderStatusServiceErrorDescription,
                        ),
                    )
                }

                // The control variant builds its toolbar from the vendor name and its description
                // from the order. Both fall back to empty text when the response or vendor is
                // null.
                OrderStatusScreenType.CANCELED_ORDER_CONTROL -> {
                    _screenInfoUi.postValue(
                        ScreenInfoUi(
                            toolbarTitle = getToolbarTitle(orderStatusResponse?.vendor?.name.orEmpty()),
                            title = orderCancelledTittle,
                            description = orderStatusResponse?.getCanceledOrderDescription() ?: "",
                        ),
                    )
                }

                // The variation shows only a toolbar title here and delegates its body to
                // canceledScreenConverter. The posted canceledScreenUi is what onFinishOrderStatus
                // and the cancelled buttons later read.
                OrderStatusScreenType.CANCELED_ORDER_VARIATION -> {
                    _screenInfoUi.postValue(
                        ScreenInfoUi(
                            toolbarTitle = canceledToolbarTitle,
                        ),
                    )

                    _canceledScreenUi.postValue(canceledScreenConverter.getCanceledScreenUi(orderStatusResponse))
                }

                else -> {
                }
            }
        }

        _orderStatusViewState.postValue(OrderStatusViewState.LoadOrderStatusError(orderStatusScreenType))
    }
    /**
     * Same steps as handleNoInternetConnectionState, but the screen shown is the service-error
     * one.
     */
    override fun handleOrderStatusFailureState(errorMessage: String) {
        reportHandler.logMessageHandler(errorMessage)
        orderStatusTrackingHandler.sendEventError(origin)
        if (OrderStatusFlagState.isErrorConnectionEnabled) {
            with(OrderStatusScreenType.SCREEN_TYPE_NO_ORDER_STATUS_SERVICE) {
                handleOrderStatusScreenType(this)
                orderStatusTrackingHandler.sendOrderStatusFailed(orderId, this)
            }
        } else {
            showErrorDialog()
        }
    }

    /**
     * "close_action" closes the screen without tracking. Any other value, including an empty one
     * from a missing button action, is posted as the deep link and tracked as a reorder click.
     */
    private fun navigateTo(destination: String) {
        if (destination == "close_action") onCloseClicked() else {
            _navigateToDeepLink.postValue(destination)
            orderStatusTrackingHandler.sendCancellationReorderClicked(orderStatusResponse, origin)
        }
    }

    /**
     * The delivery card is hidden first, so exactly one of the two cards is visible once both
     * posts are delivered.
     */
    private fun showChatCard() {
        _showDeliveryInfo.postValue(false)
        _showChatCard.postValue(true)
        _orderStatusFragmentViewState.postValue(OrderStatusFragmentViewState.ShowChat)
    }

    private fun showDeliveryInfo() {
        _showDeliveryInfo.postValue(true)
        _showChatCard.postValue(false)
        // The vendor-contact title applies only when the A/B flag is on and the order is
        // VENDOR_DELIVERY. For example, a VENDOR_DELIVERY order with the flag off still gets
        // deliveryBy.
        val deliveryTitle = when {
            OrderStatusFlagState.isAbTestVendorDeliveryEnabled ->
                if (orderStatusResponse?.type == DeliveryType.VENDOR_DELIVERY.value) {
                    orderStatusPlaceholder.contactVendor
                } else {
                    orderStatusPlaceholder.deliveryBy
                }
            else -> orderStatusPlaceholder.deliveryBy
        }
        // The chosen title is passed as the mapper's argument, so the delivery mapper registered
        // for this pair must accept it.
        _deliveryInfoData.postValue(orderStatusResponse.mapTo<OrderStatusResponse, SectionDelivery>(deliveryTitle))
    }

    /**
     * In the form the map icon is on the chat side, while showSheet turns it off. The toolbar
     * title comes from the vendor name, or empty text when it is missing.
     */
    private fun showForm() {
        chatProvider.mapIconShown = true
        _screenInfoUi.postValue(
            ScreenInfoUi(
                toolbarTitle = orderStatusPlaceholder.getToolbarTitle(orderStatusResponse?.vendor?.name.orEmpty()),
            )
        )
        _orderStatusViewState.postValue(OrderStatusViewState.LoadOrderStatusForm)
    }

    /**
     * Both address labels are passed so the mapper can pick the shipping or the pickup wording.
     */
    internal fun showOrderAddress() {
        _orderAddressData.postValue(
            orderStatusResponse.mapTo<OrderStatusResponse, SectionAddressUI>(
                orderStatusPlaceholder.shippingAddress,
                orderStatusPlaceholder.retirementAddress,
            ),
        )
    }

    internal fun showOrderDetail() {
        _orderDetailData.postValue(orderStatusResponse.mapTo<OrderStatusResponse, SectionDetail>())
    }

    /**
     * Uses the same delivery section stream as showDeliveryInfo, but fills it from the pickup
     * extension with the orderBy label.
     */
    private fun showPickUpInfo() {
        _showDeliveryInfo.postValue(true)
        _showChatCard.postValue(false)
        _deliveryInfoData.postValue(orderStatusResponse?.asPickUpUiModel(orderStatusPlaceholder.orderBy))
    }

    /**
     * Marks the screen as sheet mode so later refreshes refetch in place. It starts collapsed with
     * the steps arrow and the map icon hidden, and trackCollapsedState restarts the timer and
     * sends the collapsed event.
     */
    private fun showSheet() {
        isSheetForm = true
        isCollapsedSheet = true
        chatProvider.mapIconShown = false
        _bottomSheetTittle.postValue(
            orderStatusPlaceholder.getToolbarTitle(
                orderStatusResponse?.vendor?.name.orEmpty(),
            ),
        )
        _showStepsArrow.postValue(false)
        _orderStatusViewState.postValue(OrderStatusViewState.LoadOrderStatusBottomSheet)
        trackCollapsedState()
    }

    /**
     * Refetches inside the sheet: it shows the loader, replaces the stored response, reposts
     * state, timeline, detail and address, then shows the content again. Chat, delivery cards and
     * tracking are not redone here.
     */
    private fun updateOrderStatus() {
        _orderStatusFragmentViewState.postValue(OrderStatusFragmentViewState.ShowBottomSheetLoader)
        launchTaskViewModel {
            // The stored response is overwritten before any mapping, so every later read in this
            // class sees the new order.
            orderStatusResponse = orderRepository.getOrderStatus(orderId)
            _orderStateData.postValue(orderStatusResponse.mapTo<OrderStatusResponse, OrderStateData>())
            _orderTimeLine.postValue(orderStatusResponse.mapTo<OrderStatusResponse, OrderTimeLine>())
            showOrderDetail()
            showOrderAddress()
            _orderStatusFragmentViewState.postValue(OrderStatusFragmentViewState.ShowSheetContent)
        }
    }

    /**
     * Refreshes only the flag relevant to this order's type: the pickup flag for PICKUP orders and
     * the vendor A/B flag for VENDOR_DELIVERY orders. Other types change nothing. The work runs
     * through launchTask, and the results are written to the shared OrderStatusFlagState.
     */
    internal fun validateOSFlags(orderStatusResponse: OrderStatusResponse?) {
        launchTask {
            when (orderStatusResponse?.type) {
                DeliveryType.PICKUP.value -> {
                    OrderStatusFlagState.isPickUpOrderEnabled = flagsRepository.isPickUpOrderEnabled()
                }

                DeliveryType.VENDOR_DELIVERY.value -> {
                    OrderStatusFlagState.isAbTestVendorDeliveryEnabled = flagsRepository.isAbTestVendorDelivery()
                }
            }
        }
    }

    override fun onCanceledOrderLoaded() {
        orderStatusTrackingHandler.sendCancellationLoaded(orderStatusResponse, origin)
    }

    override fun onCanceledPrimaryButtonClick() {
        // Reads the current value of the cancelled UI, so a click before it is delivered sends an
        // empty action to navigateTo.
        navigateTo(canceledScreenUi.value?.primaryButton?.action.orEmpty())
    }

    override fun onCanceledSecondaryButtonClick() {
        navigateTo(canceledScreenUi.value?.secondaryButton?.action.orEmpty())
    }

    override fun onCloseClicked() {
        _closeScreen.postValue(true)
    }

    override fun onDeliveryCardClicked(title: String, description: String, showImage: Boolean) {
        _showDeliveryInfoDialog.postValue(DialogData(title, description, showImage))
    }

    /**
     * A posted cancelled UI means the cancelled screen was shown, so only the cancellation close
     * is tracked. Otherwise the return-home and close events are sent, with the total time from
     * timerCounter.
     */
    override fun onFinishOrderStatus() {
        if (canceledScreenUi.value.isNull()) {
            orderStatusTrackingHandler.sendEventReturnHome(orderStatusResponse)
            orderStatusTrackingHandler.sendOrderStatusCloseEvent(
                orderStatusResponse,
                timerCounter.totalElapsedTime,
            )
        } else {
            orderStatusTrackingHandler.sendCancellationClosed(orderStatusResponse)
        }
    }

    override fun onOnlineHelpClick() {
        orderStatusTrackingHandler.sendOnlineHelpClickedEvent(orderStatusResponse)
        _sectionHelpClick.postValue(orderId)
    }

    override fun onScreenToBackground() {
        // The backgrounded event is sent only while the timer is running, and carries the current
        // interval rather than the total.
        if (timerCounter.isRunning) {
            orderStatusTrackingHandler.sendOrderStatusBackgroundedEvent(
                orderStatusResponse,
                timerCounter.elapsedTimeInterval,
            )
        }
    }

    override fun onShareIconClicked(appProperties: AppProperties) {
        // The click is tracked before the URL is built, because getShareUrl suspends while it
        // reads the user id.
        launchTaskViewModel {
            trackShareOrderStatusClicked()
            _shareLocation.postValue(getShareUrl(appProperties))
        }
    }

    override fun hideBottomSheetToolbar() {
        _showBottomSheetToolbar.postValue(false)
    }

    override fun showBottomSheetToolbar() {
        _showBottomSheetToolbar.postValue(true)
    }

    /**
     * The comparison is strict, so an offset above 0.8, such as 0.85, counts as expanded, while
     * exactly 0.8 counts as collapsed. The two branches flip the arrow, the toolbar and
     * isCollapsedSheet together.
     */
    override fun onSheetSlide(slideOffset: Float) {
        if (slideOffset > SLIDE_OFFSET) {
            showStepArrow(true)
            showBottomSheetToolbar()
            isCollapsedSheet = false
        } else {
            hideBottomSheetToolbar()
            showStepArrow(false)
            isCollapsedSheet = true
        }
    }

    override fun enableBottomSheetComponents(isEnable: Boolean) {
        chatProvider.enableChatIcon(isEnable)
        // Assigning value sets it immediately instead of queueing it, and LiveData only allows
        // that on the main thread, so callers must be on it.
        _orderStatusFragmentViewState.value = OrderStatusFragmentViewState.EnableBottomSheet(isEnable)
    }

    override fun collapseBottomSheet() {
        _orderStatusFragmentViewState.postValue(OrderStatusFragmentViewState.CollapseBottomSheet)
    }

    /**
     * The timer restarts on every call, but the content refreshes only after a full first load. In
     * sheet mode the refetch happens here; in form mode the view is told to update itself.
     */
    override fun refreshOrderStatus() {
        timerCounter.onDidBecomeActive()
        if (hasLoadedData) {
            if (isSheetForm) {
                updateOrderStatus()
            } else {
                _orderStatusViewState.postValue(OrderStatusViewState.UpdateOrderStatus)
            }
        }
    }

    /**
     * Missing response fields fall back to 0 for the id and empty text for the time, while the
     * vendor and date fields stay nullable. Only the PHONE action also sends a call event.
     */
    override fun setOnSectionInfoClick(action: Section.Action) {
        _actionData.postValue(
            WrapperSectionInfoData(
                action = action,
                orderId = orderStatusResponse?.id ?: 0L,
                state = orderStatusResponse?.state.toNotNullable(),
                orderStatusTime = orderStatusResponse?.getOrderStatusTime() ?: String.empty(),
                vendorPhone = orderStatusResponse?.getVendorPhone(),
                vendorName = orderStatusResponse?.vendor?.name,
                businessId = orderStatusResponse?.business,
                orderDate =
                orderStatusResponse?.getOrderDate(),
            ),
        )
        if (action == Section.Action.PHONE) {
            orderStatusTrackingHandler.sendEventClickCall(orderStatusResponse)
        }
    }

    override fun showErrorDialog() {
        _showErrorDialog.postValue(true)
    }

    override fun showLoadingView(show: Boolean) {
        _showLoadingView.postValue(show)
    }

    override fun showSheetContent() {
        // Set immediately on the main thread, unlike the posted ShowSheetContent at the end of
        // updateOrderStatus.
        _orderStatusFragmentViewState.value = OrderStatusFragmentViewState.ShowSheetContent
    }

    override fun showStepArrow(showArrow: Boolean) {
        _showStepsArrow.postValue(showArrow)
    }

    override fun trackCloseMap() {
        orderStatusTrackingHandler.sendOrderStatusMapClosed(
            timerCounter.totalElapsedTime.toString(),
            orderStatusResponse,
        )
    }

    override fun trackCollapsedState() {
        // Restarts the timer before sending the event, so the collapsed moment becomes the new
        // starting point for later elapsed times.
        timerCounter.onDidBecomeActive()
        orderStatusTrackingHandler.sendOrderStatusCollapsed(orderStatusResponse)
    }

    override fun trackExpandedState() {
        orderStatusTrackingHandler.sendOrderStatusExpanded(orderStatusResponse)
        // Expanding also sends the map-closed event with the total elapsed time as text.
        trackCloseMap()
    }

    override fun trackModalClosed(modalType: ModalType) {
        orderStatusTrackingHandler.sendModalClosed(modalType, ClickLocation.BUTTON)
    }

    /**
     * Sent only when the A/B flag is on and the delivered order state reports VENDOR_DELIVERY. If
     * the state has not been delivered yet, nothing is sent.
     */
    override fun trackModalLoaded(modalType: ModalType) {
        if (OrderStatusFlagState.isAbTestVendorDeliveryEnabled) {
            orderStateData.value?.orderInfo?.deliveryType?.let {
                if (it == DeliveryType.VENDOR_DELIVERY.value) {
                    orderStatusTrackingHandler.sendModalLoaded(modalType)
                }
            }
        }
    }

    override fun trackShareOrderStatusClicked() {
        orderStatusTrackingHandler.sendOrderStatusShareClicked(orderStatusResponse)
    }

    /**
     * The branches are checked in order and the first substring match wins, so a method string
     * containing two names gets the earlier label. Anything unmatched is reported with the other
     * prefix, for example "com.x.app" becomes "other: com.x.app".
     */
    override fun trackShareOrderStatusSent(sharingMethod: String) {
        orderStatusTrackingHandler.sendOrderStatusShareSent(orderStatusResponse,
            when {
                sharingMethod.contains(WHATSAPP_PACKAGE_NAME) -> WHATSAPP_PACKAGE_NAME
                sharingMethod.contains(FACEBOOK_PACKAGE_NAME) -> FACEBOOK_PACKAGE_NAME
                sharingMethod.contains(MESSAGING_PACKAGE_NAME) -> MESSAGE_PACKAGE_NAME
                sharingMethod.contains(PEYA_PACKAGE_NAME) -> COPY_LINK_PACKAGE_NAME
                sharingMethod.contains(GM_PACKAGE_NAME) -> MAIL_PACKAGE_NAME
                else -> OTHER_PACKAGE_NAME + sharingMethod
            }
        )
    }

    override fun updateContentByPushNotificationArrived() {
        refreshOrderStatus()
    }

    /**
     * Runs after all property initializers above it, so the timer starts when the view model is
     * created, before any load.
     */
    init {
        timerCounter.onDidBecomeActive()
    }

    /**
     * The plain text is the order id, the C2C marker and the user id joined by "#", for example
     * "123#C2C#45". Encoded as UTF-8 and then Base64 with NO_WRAP, which adds no line breaks, this
     * gives "MTIzI0MyQyM0NQ==", the last segment of the URL.
     */
    private suspend fun getShareUrl(appProperties: AppProperties): String {
        val plainStringByteArray = StringBuilder().apply {
            append(orderId)
            append("#")
            append(C2C)
            append("#")
            append(userDataRepository.getUserId())
        }.toString().toByteArray(Charsets.UTF_8)
        val encodeByteArray = Base64.encodeToString(plainStringByteArray, Base64.NO_WRAP)

        return if (appProperties.isDemoFlavor.not()) {
            // removeRange drops characters from index 0 up to but not including 8, so the first
            // eight characters of the base URL are removed before a fixed host label is added. The
            // demo flavor uses the base URL unchanged.
            val url = mWebUrlProvider.getBaseUrl().removeRange(START, END)
            "https://envios.$url/tracking/$encodeByteArray"
        } else {
            "${mWebUrlProvider.getBaseUrl()}/tracking/$encodeByteArray"
        }
    }
}
