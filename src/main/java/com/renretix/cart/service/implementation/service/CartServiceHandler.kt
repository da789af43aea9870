/*
 * Turns cart and checkout actions into CartRepository calls and passes each repository result back
 * through the caller's success and error callbacks. Most methods read the current cart id from
 * checkoutStateRepository.cartResult. They build an UpdateCartRequest that sets only the field for
 * that action, then call updateCartInfo or the matching item endpoint. The repository's error
 * callbacks carry three values. Each method keeps only what its own contract exposes and swaps a
 * null ConnectionError for ConnectionError.default. The cart id is not passed in by callers, so
 * those calls act on whatever cart the checkout state holds when they run.
 */
package com.renretix.cart.service.implementation.service

import com.renretix.cart.service.contract.CartPaymentDataContract
import com.renretix.cart.service.contract.CartServiceContract
import com.renretix.cart.service.extension.transformToOfflinePayment
import com.renretix.cart.service.extension.transformToOnlinePayment
import com.renretix.cart.service.repository.CartRepository
import com.renretix.cart.service.repository.models.AddItemToCartRequest
import com.renretix.cart.service.repository.models.DeliveryDateRequest
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.cart.service.repository.models.PreOrderTimeResponse
import com.renretix.cart.service.repository.models.RemoveItemFromCartRequest
import com.renretix.cart.service.repository.models.StartCartRequest
import com.renretix.cart.service.repository.models.UpdateCartRequest
import com.renretix.cart.service.repository.models.UpdateItemIntoCartRequest
import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.errors.ConnectionError
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.results.CartPreorderTimeSingle

/**
 * Implements both contracts against one set of collaborators. checkoutStateRepository supplies the
 * cart id and selected phone number; paymentStateRepository is read only when an online payment
 * method is converted.
 */
internal class CartServiceHandler(
    private val cartRepository: CartRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val serviceCostInfo: CartServiceCostInfo,
    private val serviceProductInfo: CartServiceProductInfo,
    private val paymentStateRepository: PaymentStateRepository,
) : CartServiceContract, CartPaymentDataContract {

    /**
     * The lazy delegate returns the constructor-injected serviceCostInfo on first access and the
     * same instance afterwards, exposing it publicly.
     */
    val costInfo: CartServiceCostInfo by lazy { serviceCostInfo }

    val productInfo: CartServiceProductInfo by lazy { serviceProductInfo }

    /**
     * Builds the update request for a payment method. isBooleanAndTrue on the nullable isOnline
     * means a null method or a null or false flag takes the offline branch; only an explicit true
     * goes online.
     */
    private fun updateSelectedPaymentMethod(paymentMethod: PaymentMethod?): UpdateCartRequest {
        return if (paymentMethod?.isOnline.isBooleanAndTrue()) {
            // The online conversion also receives the payment state current at call time, so the
            // request reflects paymentStateRepository as it is when the user selects the method.
            paymentMethod.transformToOnlinePayment(paymentState = paymentStateRepository.paymentState)
        } else {
            paymentMethod.transformToOfflinePayment()
        }
    }

    override fun addItemToCart(
        addItemToCartRequest: AddItemToCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError) -> Unit
    ) {
        // This is the only method here that checks the cart id before calling the repository. With
        // a null cart result or a null or empty guid it reports a bare Throwable with
        // ConnectionError.default and makes no network call.
        if (!checkoutStateRepository.cartResult?.guid.isNullOrEmpty()) {
            cartRepository.addItemToCart(
                addItemToCartRequest = addItemToCartRequest,
                cartId = checkoutStateRepository.cartResult?.guid ?: "",
                success = { cartResult -> success(cartResult) },
                error = { throwable, connectionError, _ -> error(throwable, connectionError ?: ConnectionError.default) },
            )
        } else {
            error(Throwable(), ConnectionError.default)
        }
    }

    /**
     * Fetches preorder times through one of two endpoints chosen by version. Both are returned in
     * one Pair so callers share a single callback type.
     */
    override fun callCartPreOrderTimes(
        guid: String,
        version: PreOrderVersion,
        success: (Pair<List<CartPreorderTimeSingle>, PreOrderTimeResponse>) -> Unit,
        error: (Throwable) -> Unit
    ) {
        when (version) {
            PreOrderVersion.V1 -> {
                // V1 fills only the first half of the Pair; the second is a freshly constructed
                // PreOrderTimeResponse(). A V1 caller reading result.second gets that default
                // object, not server data.
                cartRepository.getPreorderTimes(
                    guid = guid,
                    success = { result ->
                        success(Pair(result, PreOrderTimeResponse()))
                    },
                    error = { throwable, _, _ ->
                        error(throwable)
                    })
            }
            PreOrderVersion.V2 -> {
                // V2 fills only the second half; the first is an empty list. For example, a V2
                // call answers Pair(emptyList(), response).
                cartRepository.getTimesForPreOrder(
                    guid = guid,
                    success = { result ->
                        success(Pair(emptyList(), result))
                    },
                    error = { throwable, _, _ ->
                        error(throwable)
                    })
            }
        }
    }

    override fun getCartPreOrderTimes(
        success: (PreOrderTimeResponse) -> Unit,
        error: (Throwable) -> Unit
    ) {
        // A missing cart result yields an empty guid, which is still passed to the repository
        // rather than being reported as an error here.
        val guid = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.getTimesForPreOrder(
            guid = guid,
            success = { result -> success(result) },
            error = { throwable, _, _ -> error(throwable) },
        )
    }

    override fun redeemVoucherSelected(
        voucherCode: String,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError) -> Unit
    ) {
        // Only redeemVoucherCode is set; every other field keeps UpdateCartRequest's defaults, so
        // the request targets the voucher alone.
        val cartInfoRequest = UpdateCartRequest(redeemVoucherCode = voucherCode)
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateCartInfo(
            updateCartRequest = cartInfoRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, connectionError, _ -> error(throwable, connectionError ?: ConnectionError.default) },
        )
    }

    override fun removeItemFromCart(
        removeItemFromCartRequest: RemoveItemFromCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    ) {
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.removeItemFromCart(
            cartId = cartId,
            removeItemFromCartRequest = removeItemFromCartRequest,
            success = { cartResult -> success(cartResult) },
            error = { throwable, _, _ -> error(throwable) },
        )
    }

    override fun startCart(
        startCartRequest: StartCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError) -> Unit
    ) {
        // Needs no cart id from checkout state, since the start request itself is passed straight
        // through.
        cartRepository.startCart(
            startCartRequest = startCartRequest,
            success = { cartResult -> success(cartResult) },
            error = { throwable, connectionError, _ -> error(throwable, connectionError ?: ConnectionError.default) },
        )
    }

    override fun updateAddressSelected(
        addressId: Int,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError) -> Unit
    ) {
        // Sets just addressId on the request; the cart id lookup follows the same empty-guid
        // fallback as the other update methods.
        val updateAddressRequest = UpdateCartRequest(addressId = addressId)
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateCartInfo(
            updateCartRequest = updateAddressRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, connectionError, _ -> error(throwable, connectionError ?: ConnectionError.default) },
        )
    }

    override fun updateCartDeliveryTime(
        deliveryDate: DeliveryDateRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    ) {
        val updateCartRequest = UpdateCartRequest(deliveryDate = deliveryDate)
        // Capacity control is added after construction by mutating the request, copying
        // controlCapacity from the supplied delivery date. The request must not be sent before
        // this line.
        updateCartRequest.addCapacityControl(deliveryDate.controlCapacity)
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateCartInfo(
            updateCartRequest = updateCartRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, _, _ -> error(throwable) },
        )
    }

    override fun updateCartItem(
        updateItemIntoCartRequest: UpdateItemIntoCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    ) {
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateItemIntoCart(
            updateItemIntoCartRequest = updateItemIntoCartRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, _, _ -> error(throwable) },
        )
    }

    override fun updateCartWalletBalance(
        walletBalance: Double,
        useWalletBalance: Boolean,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    ) {
        val updateCartRequest =
            UpdateCartRequest(walletBalance = walletBalance, useWalletBalance = useWalletBalance)
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateCartInfo(
            updateCartRequest = updateCartRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, _, _ -> error(throwable) },
        )
    }

    override fun updateDeliveryTypeSelected(
        deliveryType: DeliveryType,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    ) {
        // Switching delivery type changes three fields together. shouldDeliver is false only for
        // PICK_UP, and the delivery date is reset to a request with isSOD = true. For PICK_UP the
        // shipping phone is checkoutStateRepository.selectedPhoneNumber; any other type sends
        // String.empty(). For example, choosing PICK_UP sends shouldDeliver = false along with the
        // selected phone.
        val updateDeliveryTypeRequest = UpdateCartRequest(
            shouldDeliver = deliveryType != DeliveryType.PICK_UP,
            deliveryDate = DeliveryDateRequest(isSOD = true),
            shippingPhoneNumber = if (deliveryType == DeliveryType.PICK_UP)
                checkoutStateRepository.selectedPhoneNumber else String.empty()
        )
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateCartInfo(
            updateCartRequest = updateDeliveryTypeRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, _, _ -> error(throwable) },
        )
    }

    /**
     * Sends only the jokerExpired flag; the server's updated cart is returned through success.
     */
    override fun updateJokerExpired(
        jokerExpired: Boolean,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    ) {
        val updateJokerExpiredRequest = UpdateCartRequest(jokerExpired = jokerExpired)
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateCartInfo(
            updateCartRequest = updateJokerExpiredRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, _, _ -> error(throwable) },
        )
    }

    override fun updateNotesInserted(
        notes: String,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    ) {
        // Notes are sent as notesForDriver, whatever delivery type the cart has.
        val updateNotesInsertedRequest = UpdateCartRequest(notesForDriver = notes)
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateCartInfo(
            updateCartRequest = updateNotesInsertedRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, _, _ -> error(throwable) },
        )
    }

    override fun updatePaymentMethodSelected(
        paymentMethod: PaymentMethod?,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    ) {
        // Request building is delegated to updateSelectedPaymentMethod, so the online or offline
        // choice and the payment state lookup happen here, before the repository call.
        val updateSelectedPaymentRequest = updateSelectedPaymentMethod(paymentMethod)
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateCartInfo(
            updateCartRequest = updateSelectedPaymentRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, _, _ -> error(throwable) },
        )
    }

    override fun updatePhoneInserted(
        phone: String,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    ) {
        // Sets only shippingPhoneNumber, unlike updateDeliveryTypeSelected, which also sets a
        // phone as a side effect of the type change.
        val updatePhoneNumberRequest = UpdateCartRequest(shippingPhoneNumber = phone)
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateCartInfo(
            updateCartRequest = updatePhoneNumberRequest,
            cartId = cartId,
            success = { cartResult -> success(cartResult) },
            error = { throwable, _, _ -> error(throwable) },
        )

    }

    /**
     * This overload keeps the repository's retry flag in its error callback and passes success
     * through directly. It differs from the other updateCartItem, which drops the ConnectionError
     * and the flag.
     */
    override fun updateCartItem(
        updateItemIntoCartRequest: UpdateItemIntoCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError, Boolean) -> Unit
    ) {
        val cartId = checkoutStateRepository.cartResult?.guid ?: ""
        cartRepository.updateItemIntoCart(
            updateItemIntoCartRequest = updateItemIntoCartRequest,
            cartId = cartId,
            success = success,
            error = { throwable, connectionError, retry -> error(throwable, connectionError ?: ConnectionError.default, retry) }
        )
    }

    /**
     * Neither callback is invoked by this override, so a caller relying on it for results receives
     * none.
     */
    override fun getCartPreorderTimes(
        success: (List<CartPreorderTimeSingle>) -> Unit,
        error: (Throwable) -> Unit
    ) {
        // Intentionally left empty.
    }
}
