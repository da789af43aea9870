/*
 * Final step of the order chain: it may post contactless drop-off notes and then green-widget
 * notes, and submits the cart as an order from inside their callbacks. Submission reads the
 * payment state, the cart guid and tip data, asks the demand capacity repository for a capacity
 * flag, and hands a CartOrderData to the cart manager. A busy flag on the checkout view model is
 * raised before the request and lowered in both the success and error callbacks. Success records
 * first-order status and the sent order, then reports the order id and exit-poll choice to the
 * view model; failure cancels the joker countdown and reports the error.
 */
package com.renretix.checkout.businesslogic.handlers

import com.renretix.cart.service.CartManager
import com.renretix.cart.service.repository.models.CartOrderData
import com.renretix.checkout.businesslogic.entities.OrderBuilder
import com.renretix.checkout.businesslogic.entities.SendOrderStep
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel
import com.renretix.checkout.businesslogic.viewmodels.ContactLessWidgetViewModel
import com.renretix.checkout.businesslogic.viewmodels.GreenWidgetViewModel
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.tips.TipCheckoutHelper
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.errors.ConnectionError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.results.CartToOrderResult
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.servicecore.helpers.IpAddressUtil

class SendOrderStepSeven(
    internal val checkOutViewModel: CheckOutViewModel,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val contactLessWidgetViewModel: ContactLessWidgetViewModel,
    private val greenWidgetViewModel: GreenWidgetViewModel,
    private val paymentStateRepository: PaymentStateRepository,
    internal val cartManager: CartManager,
    private val paymentDataProvider: PaymentDataProvider,
    private val orderBuilder: OrderBuilder,
    private val ipAddressUtil: IpAddressUtil,
    private val locationDataRepository: LocationDataRepository,
    private val demandCapacityRepository: DemandCapacityRepository,
    internal val tipCheckoutHelper: TipCheckoutHelper,
    internal val shopDataRepository: ShopDataRepository,
    private val jokerHelper: JokerHelper,
) : SendOrderStep() {

    /**
     * Contactless notes are sent only when both the feature flag and the user's selection are on;
     * the green-widget check follows either way, directly or from the contactless callback.
     */
    override suspend fun isValid() {
        if (checkoutStateRepository.isFwfContactLessDropOff && checkoutStateRepository.isContactLessOptionSelected) {
            contactLessWidgetViewModel.sendNotesAndText {
                addContactLessOrder()
            }
        } else {
            greenWidgetSend()
        }
    }

    private fun addContactLessOrder() {
        greenWidgetSend()
    }

    private fun addGreenConfigAndSend() {
        invokeSendOrder()
    }

    /**
     * Same pattern as contactless: when the flag is enabled and the widget status is on, the order
     * is sent from the green widget's callback; otherwise it is sent at once.
     */
    private fun greenWidgetSend() {
        if (greenWidgetViewModel.isFwfEnabled() && greenWidgetViewModel.status) {
            greenWidgetViewModel.sendNotesAndGreen {
                addGreenConfigAndSend()
            }
        } else {
            invokeSendOrder()
        }
    }

    /**
     * Builds the request payload from payment state, payment provider, order builder, tip helper
     * and checkout state. The guid passes through toNotNullable, so a null guid is not rejected
     * here; invokeSendOrder filters out null and blank guids before calling this.
     */
    internal fun convertToOrderData(
        flagCapacity: Boolean,
        cartGuid: String?,
        selectedPaymentMethod: PaymentMethod,
    ): CartOrderData {
        // A selected card's provider id takes precedence: with a card selected, its providerCardId
        // is sent even when paymentDataProvider.paymentToken is set.
        val selectedCreditCard = paymentStateRepository.getPaymentState().selectedCreditCard
        return CartOrderData(
            guid = cartGuid.toNotNullable(),
            formOfPayment = selectedPaymentMethod.id.toInt(),
            isOnline = selectedPaymentMethod.isOnline,
            paymentAmount = selectedPaymentMethod.amount,
            paymentToken = selectedCreditCard?.providerCardId ?: paymentDataProvider.paymentToken,
            paymentDataEncryptedFingerprint = paymentDataProvider.deviceFingerPrint,
            checkMyTripData = orderBuilder.orderToSend().order.data.card,
            ravelinData = orderBuilder.orderToSend().order.data.ravelinData,
            applicationVersion = orderBuilder.orderToSend().order.applicationVersion,
            userDocument = orderBuilder.orderToSend().order.userIdentityCard,
            configurationId = tipCheckoutHelper.configurationId,
            tipAmount = tipCheckoutHelper.tipAmount,
            sourceId = ipAddressUtil.getLocalIpAddress(),
            checkCapacity = flagCapacity,
            needBill = checkoutStateRepository.dynamicUserBilling,
            useQrCode = paymentStateRepository.getPaymentState().useQrCode,
            paymentIntent = paymentStateRepository.getPaymentState().paymentIntent,
        )
    }

    private fun invokeSendOrder() {
        val selectedPaymentMethod = paymentStateRepository.getPaymentState().selectedPaymentMethod
        val cartGuid = checkoutStateRepository.getCartResult()?.guid
        // If any condition fails, nothing is sent and nothing is reported: the cart guid must be
        // non-blank, a payment method must be selected, and no send may already be running.
        if (!cartGuid.isNullOrBlank() && selectedPaymentMethod != null && !checkOutViewModel.isSendOrderRunning()) {
            demandCapacityRepository.getCheckCapacityFlag { flagCapacity ->
                checkOutViewModel.changeSendOrderRunning(true)
                // Only a CartToOrderResult is handled in the success callback.
                cartManager.convertToOrder(
                    convertToOrderData(flagCapacity, cartGuid, selectedPaymentMethod),
                    { true },
                    { order ->
                        when (order) {
                            is CartToOrderResult -> {
                                // Tip tracking runs before clear(), so tracking still sees the tip
                                // values; the saved cart is removed before the result is
                                // processed.
                                tipCheckoutHelper.trackingTipSubmitted()
                                tipCheckoutHelper.clear()
                                shopDataRepository.removeSavedCart()
                                handleConvertToOrderResult(order)
                                checkOutViewModel.changeSendOrderRunning(false)
                            }
                        }
                    },
                    { error ->
                        processSendOrderError(error)
                        checkOutViewModel.changeSendOrderRunning(false)
                    },
                )
            }
        }
    }

    /**
     * isFirstOrder is stored first because hasExitPollEnabled reads it back from the repository.
     */
    internal fun handleConvertToOrderResult(order: CartToOrderResult) {
        checkoutStateRepository.isFirstOrder = order.data.isFirst
        checkoutStateRepository.saveOrderDT = orderBuilder.orderToSend()
        onOrderCompleted(order.id, checkoutStateRepository.isFirstOrder, hasExitPollEnabled())
    }

    private fun hasExitPollEnabled(): Boolean =
        if (checkoutStateRepository.isFirstOrder) {
            // Exit poll applies only to first orders whose current country code appears in the
            // enabled list; e.g. list [A, B] with country B gives true, with country C false.
            locationDataRepository.countryEnableExitPoll?.any { it == locationDataRepository.countryCode }.toNotNullable()
        } else {
            false
        }

    private fun onOrderCompleted(
        orderId: Long,
        isFirstOrder: Boolean,
        hasToShowPoll: Boolean,
    ) {
        checkOutViewModel.setOrderResponse(orderId, isFirstOrder, hasToShowPoll)
    }

    internal fun processSendOrderError(connectionError: ConnectionError?) {
        // The joker countdown is closed before the error reaches the view model.
        jokerHelper.cancelJokerCountDown(isClose = true)
        checkOutViewModel.setCheckoutError(connectionError)
    }
}
