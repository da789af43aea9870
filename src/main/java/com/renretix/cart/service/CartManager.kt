package com.renretix.cart.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.cart.service.adapter.CartAdapter
import com.renretix.cart.service.adapter.CartItemResultAdapter
import com.renretix.cart.service.contract.CartCostInfo
import com.renretix.cart.service.contract.CartInfo
import com.renretix.cart.service.extension.asNewNetworkModel
import com.renretix.cart.service.extension.asOldNetworkModelWithBrandInformation
import com.renretix.cart.service.extension.convertToAddItemRequest
import com.renretix.cart.service.extension.convertToRemoveItemRequest
import com.renretix.cart.service.extension.convertToStartCartRequest
import com.renretix.cart.service.extension.convertToUpdateItemRequest
import com.renretix.cart.service.extension.guidsNotAvailable
import com.renretix.cart.service.extension.productQuantity
import com.renretix.cart.service.extension.toNewCartResult
import com.renretix.cart.service.extension.toOldCartResult
import com.renretix.cart.service.implementation.service.CartServiceHandler
import com.renretix.cart.service.implementation.session.CartSessionHandler
import com.renretix.cart.service.implementation.session.utils.DeliveryTimeHelper
import com.renretix.cart.service.order.ProcessOrder
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.repository.models.CartOrderData
import com.renretix.cart.service.repository.models.DeliveryDateRequest
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.models.cart.event.CartEvent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.errors.ConnectionError
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Cart
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.product.MenuProduct
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlin.jvm.JvmOverloads

/**
 * Each successful server call replaces checkoutStateRepository.cartResult before invoking the
 * caller's success. Callbacks and later reads therefore see the updated cart.
 */
@Deprecated("an interface must be provided in models")
class CartManager internal constructor(
    private val cartServiceHandler: CartServiceHandler,
    internal val cartSessionHandler: CartSessionHandler,
    private val cartAdapter: CartAdapter,
    private val session: Session,
    internal val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository,
    private val deliveryTimeHelper: DeliveryTimeHelper,
    private val processOrder: ProcessOrder,
) {

    companion object {
        const val ILLEGAL_STATE_MISSING_MENUPRODUCT = "MenuProduct cannot be null"
    }


    @ExperimentalCoroutinesApi
    private val cartEventsChannel: BroadcastChannel<CartEvent> = BroadcastChannel<CartEvent>(Channel.CONFLATED)

    @ExperimentalCoroutinesApi
    @FlowPreview
    @Suppress("DEPRECATION_ERROR")
    fun getCartEvents(): Flow<CartEvent> = cartEventsChannel.asFlow()

    val adapter by lazy { cartAdapter }

    internal val _onCartHasItems = MutableLiveData<Boolean>()

    /**
     * Performs a call of CartPreOrderTimes service.
     * It's used for fresh requests, with no cache
     *
     * @param preOrderVersion The version of the pre order response info needed. Default: PreOrderVersion.V1
     * @param success Returns the preOrderVersion needed, and a list of valid times
     * @param error Called in case of an error
     */
    private fun callPreOrderTimesService(
        preOrderVersion: PreOrderVersion = PreOrderVersion.V1,
        success: (PreOrderVersion, List<DeliveryDate>) -> Unit = { _, _ -> },
        error: (t: Throwable) -> Unit = {}
    ) {
        val cartGuid = checkoutStateRepository.cartGuid
        cartServiceHandler.callCartPreOrderTimes(cartGuid, preOrderVersion, { result ->
            val responseVersion = when (preOrderVersion) {
                PreOrderVersion.V1 -> {
                    deliveryTimeHelper.prepareTimeList(result.first, true)
                    deliveryTimeHelper.prepareTimeList(result.first, true)
                    PreOrderVersion.V1
                }
                PreOrderVersion.V2 -> {
                    deliveryTimeHelper.prepareTimeList(result.second, true)
                    // A V2 request falls back to V1 when the response has preOrderLimitEnabled
                    // off. Callers must act on the returned version, not the one they asked for.
                    if (result.second.preOrderLimitEnabled) PreOrderVersion.V2 else PreOrderVersion.V1
                }
            }
            // The list comes from the helper after preparation, not straight from the service
            // result.
            success(responseVersion, deliveryTimeHelper.getTimeList())

        }, { error(it) })
    }

    /**
     * Gets the pre order times, using the stored ones unless they are empty or a service call is forced.
     *
     * @param version The version of the pre order response info needed.
     * @param success Returns the preOrderVersion needed, and a list of valid times
     * @param error Called in case of an error
     * @param forceCallService Calls the service even if pre order times are already stored
     */
    private fun getPreOrderTimes(
        version: PreOrderVersion,
        success: (PreOrderVersion, List<DeliveryDate>) -> Unit = { _, _ -> },
        error: (Throwable) -> Unit = {},
        forceCallService: Boolean = false
    ) {
        // A null stored value is treated as an empty list.
        val times = checkoutStateRepository.cartPreorderTimesResult ?: emptyList()

        // An empty stored list always triggers a service call, so an empty result is never served
        // from storage.
        if (forceCallService || times.isEmpty()) {
            callPreOrderTimesService(version, success, error)
        } else {
            success(version, times)
        }
    }

    private fun isCartServiceHasItem(): Boolean {
        val result = checkoutStateRepository.cartResult
        // A null result or null items both count as no items.
        return !(result?.items?.isEmpty() ?: true)
    }

    @ExperimentalCoroutinesApi
    internal fun notifyCartEvent(cartEvent: CartEvent) {
        // The send runs in a launched task, so callers never suspend. Delivery happens later than
        // this call.
        launchTask {
            cartEventsChannel.send(cartEvent)
        }
    }

    /**
     * Add Item to the current cart.
     *
     * @param menuProduct The MenuProduct to be added to the cart.
     * @param success Executed in case of success adding item to cart.
     * @param error error Executed in case of error adding item to cart.
     */
    @JvmOverloads
    fun addItemToCart(
        menuProduct: MenuProduct,
        success: (GetCartResult?) -> Unit = {},
        error: (t: Throwable, error: ConnectionError?) -> Unit
    ) {
        val shop = checkoutStateRepository.selectedShop
        val request = menuProduct.convertToAddItemRequest()

        cartServiceHandler.addItemToCart(request, { result ->

            // Guids of this product already in the cart before the addition
            val resultPrevAddition = checkoutStateRepository.cartResult?.items?.filter {
                it.product == menuProduct.id
            }?.map { it.guid } ?: emptyList()

            // The guid of the new line is the one in the result that was not among this product's
            // guids before. For example, if the cart held a, b and the result holds a, b, c, the
            // guid is c. If the result shows no new line for the product, the guid becomes an
            // empty string.
            val newItemGuid = result.items?.filter {
                it.product == menuProduct.id
            }?.map { it.guid }?.subtract(resultPrevAddition)?.firstOrNull() ?: String.empty()

            menuProduct.guid = newItemGuid

            shop?.let {
                // The session item is recorded only when a shop is selected. The stored cart
                // result is updated either way.
                cartSessionHandler.addCartItem(menuProduct, shop.isPickUp)
            }

            // This must stay after resultPrevAddition and newItemGuid are computed, because both
            // compare against the cart stored before this addition.
            checkoutStateRepository.cartResult = result.asOldNetworkModelWithBrandInformation()

            // This fires when this product had no line before, even if the cart already held other
            // products. It is sent before ItemAdded.
            if (resultPrevAddition.isEmpty()) {
                notifyCartEvent(
                    CartEvent.FirstProductAdded(
                        cartGuid = result.guid,
                        shopId = result.restaurant.toLong()
                    )
                )
            }
            notifyCartEvent(
                CartEvent.ItemAdded(
                    cartGuid = result.guid,
                    shopId = result.restaurant.toLong()
                )
            )

            success(result)
            // Assigning value must happen on the main thread. restoreCart uses postValue instead,
            // so it can be called from any thread. This update runs after success, so observers
            // are notified after the caller's callback.
            _onCartHasItems.value = result.productQuantity() > 0
        }, { throwable, connectionError ->
            error(throwable, connectionError)
        })
    }

    fun clear() {
        launchTask { }
        // After this, cartResult is null and hasBeenStarted returns false.
        session.cart.clear()
        checkoutStateRepository.cartResult = null
    }

    /**
     * Converts the cart to an order.
     *
     * @param cartOrderData The data needed in order to convert the cart into an order.
     * @param executeOrder Not invoked.
     * @param success Executed in case of success Order conversion.
     * @param error Executed in case of error Order conversion.
     */
    @Deprecated("New version")
    fun convertToOrder(
        cartOrderData: CartOrderData,
        executeOrder: () -> Boolean,
        success: (Any?) -> Unit,
        error: (ConnectionError?) -> Unit
    ) {
        // executeOrder is accepted but never called.
        processOrder.completeOrder(cartOrderData, { success(it) }, { error(it) })
    }

    fun forceOnCartItemsChange() {
        getCartProductInfo { cartInfo ->
            cartInfo?.let {
                _onCartHasItems.value = it.cartHasProducts()
            }
        }
    }

    /**
     * Gets the current Cart Cost Details.
     *
     * @param success The details of the current cart.
     */
    @JvmOverloads
    fun getCartCostInfo(success: (CartCostInfo?) -> Unit) {
        // success is invoked synchronously with whatever the handler holds at that moment.
        success(cartServiceHandler.costInfo)
    }

    /**
     * Gets the current Cart Info.
     *
     * @param success The current cart information, and the cost details of it.
     */
    fun getCartInfo(success: (cartInfo: CartInfo?, cartCostInfo: CartCostInfo?) -> Unit) {
        // Both lookups are synchronous, so success runs exactly once, before this returns.
        getCartProductInfo { cartInfo ->
            getCartCostInfo { cartCostInfo ->
                success(cartInfo, cartCostInfo)
            }
        }
    }

    /**
     * Gets the valid delivery times.
     *
     * @param version The preOrder times info's version needed.
     * @param success Returns the version response, and the delivery times valid.
     * @param error Called in case of error getting pre order times.
     * @param forceCallService Should we call the service even if we already have preOrderTimes information?
     */
    @JvmOverloads
    fun getCartPreorderTimes(
        version: PreOrderVersion,
        success: (PreOrderVersion, List<DeliveryDate>) -> Unit = { _, _ -> },
        error: (t: Throwable) -> Unit = {},
        forceCallService: Boolean
    ) {
        getPreOrderTimes(version, success, error, forceCallService)
    }

    /**
     * Gets the valid delivery times.
     *
     * @param version The preOrder times info's version needed.
     * @param success Returns the version response, and the delivery times valid.
     * @param error Called in case of error getting pre order times.
     */
    @JvmOverloads
    fun getCartPreorderTimesFromService(
        version: PreOrderVersion,
        success: (PreOrderVersion, List<DeliveryDate>) -> Unit = { _, _ -> },
        error: (t: Throwable) -> Unit = {}
    ) {
        // forceCallService is always true here, so stored times are ignored.
        getCartPreorderTimes(version, success, error, true)
    }

    /**
     * Gets the current Cart Details.
     *
     * @param success The details of the current cart.
     */
    @JvmOverloads
    fun getCartProductInfo(success: (CartInfo?) -> Unit) {
        success(cartServiceHandler.productInfo)
    }

    val onCartHasItems: LiveData<Boolean>
        get() = _onCartHasItems

    /**
     * Gets the selected delivery time.
     *
     * @param version The preOrder times info's version needed. Default: PreOrderVersion.V1
     * @param success Returns the version response, the selected time for delivery and the stored pre order times.
     */
    @JvmOverloads
    fun getSelectedDeliveryTime(
        version: PreOrderVersion = PreOrderVersion.V1,
        success: (PreOrderVersion, DeliveryDate, List<DeliveryDate>) -> Unit = { _, _, _ -> }
    ) {
        // When nothing is stored, this builds a date from the helper's selected time, or an empty
        // string, plus an empty second field. That date is written back so later calls return the
        // same selection.
        val selectedDelivery = checkoutStateRepository.selectedDeliveryTime
            ?: DeliveryDate(deliveryTimeHelper.selectedTime ?: String.empty(), String.empty())
        checkoutStateRepository.selectedDeliveryTime = selectedDelivery
        val shop = checkoutStateRepository.selectedShop
        // The shop's displayed time is kept in step with the selection.
        shop?.deliveryTimeSelected = selectedDelivery.scheduleToShow

        val response = checkoutStateRepository.cartPreorderTimesResult
        // No service call is made. Null stored times are passed on as an empty list.
        success(version, selectedDelivery, response ?: emptyList())

    }

    fun hasBeenStarted(): Boolean {
        // A cart counts as started only when the stored result exists and has a non-empty guid.
        return !checkoutStateRepository.cartResult?.guid.isNullOrEmpty()
    }

    fun redeemVoucher(voucherCode: String, success: (Any?) -> Unit, error: (t: Throwable, networkErrorResponse: ConnectionError?) -> Unit) {
        cartServiceHandler.redeemVoucherSelected(voucherCode, { success(it) }, { throwable, connectionError ->
            error(throwable, connectionError)
        })
    }

    /**
     * Remove an item from the cart.
     *
     * @param guidList The item to be removed from the cart.
     * @param productDelete Not invoked.
     * @param success Executed in case of success removing item from cart.
     * @param error Executed in case of error removing item from cart.
     */
    @Deprecated(message = "block productDelete not call in current function", replaceWith = ReplaceWith("cartManager.removeItemFromCart(guidList,onSuccess,onError)"))
    @JvmOverloads
    fun removeItemFromCart(
        guidList: List<CartItemData>,
        productDelete: () -> Cart,
        success: (GetCartResult?) -> Unit = {},
        error: (t: Throwable) -> Unit = {}
    ) {
        cartServiceHandler.removeItemFromCart(guidList.convertToRemoveItemRequest(), { result ->
            checkoutStateRepository.cartResult = result.toOldCartResult()

            _onCartHasItems.value = result.productQuantity() > 0

            notifyCartEvent(
                CartEvent.ItemsRemoved(
                    cartGuid = result.guid,
                    shopId = result.restaurant.toLong()
                )
            )
            success(result)
        }, error)
    }

    fun removeUnavailableItems(cartItemResultAdapter: CartItemResultAdapter) {
        // With no stored items, nothing is requested.
        if (isCartServiceHasItem()) {
            val newCart = checkoutStateRepository.cartResult?.toNewCartResult()
            val unavailableGuids = guidsNotAvailable(newCart?.items)
            val unavailableItems = unavailableGuids.map { cartItemResultAdapter.transformToCartDataItem(it) }
            // An empty list would still issue a request, so it is guarded here.
            if (unavailableItems.isNotEmpty()) {
                // This overload never touches cartSessionHandler. Only the stored result, the
                // LiveData and the event change. The productDelete block is never called.
                removeItemFromCart(unavailableItems, productDelete = { session.cart })
            }
        }
    }

    /**
     * A null cart is ignored, with no state change or event.
     */
    fun restoreCart(restoredCart: GetCartResult?) {
        restoredCart?.let { cart ->
            checkoutStateRepository.cartResult = cart.toOldCartResult()

            _onCartHasItems.postValue(cart.productQuantity() > 0)

            notifyCartEvent(
                CartEvent.Restored(
                    cartGuid = cart.guid,
                    shopId = cart.restaurant.toNotNullable().toLong()
                )
            )
        }
    }

    /**
     * Starts a new Cart
     *
     * @param jokerToken Joker code.
     * @param fromOrderId The order ID if we are creating a new cart from an order.
     * @param lat The latitude of the cart destiny.
     * @param lon The longitude of the cart destiny.
     * @param success Executed in case of successfully started cart.
     * @param error Executed in case an error starting the cart.
     */
    @JvmOverloads
    fun startCart(
        jokerToken: String? = null,
        fromOrderId: Int? = null,
        lat: Double? = null,
        lon: Double? = null,
        success: (Any?) -> Unit = {},
        error: (Throwable, ConnectionError?) -> Unit
    ) {
        // The request is built from the current checkout state and location at call time.
        // Arguments left null stay null in the request.
        cartServiceHandler.startCart(convertToStartCartRequest(checkoutStateRepository, locationDataRepository, jokerToken, lat, lon, fromOrderId), { result ->
            checkoutStateRepository.cartResult = result.toOldCartResult()
            notifyCartEvent(
                CartEvent.Created(
                    cartGuid = result.guid,
                    shopId = result.restaurant.toLong(),
                    repeatOrder = fromOrderId.notNull()
                )
            )
            success(result)
        }, { throwable, connectionError ->
            error(throwable, connectionError)
        })
    }

    /**
     * Requests an update for the cart address.
     *
     * @param address The address to be added to the cart.
     */
    fun updateCartAddressInfo(
        address: Address?,
        updateAddress: () -> Unit,
        success: (Any?) -> Unit,
        error: (t: Throwable?, networkErrorResponse: ConnectionError?) -> Unit
    ) {
        if (address != null) {
            address.id?.let {
                // An id above Int.MAX_VALUE wraps, because Long.toInt keeps only the low 32 bits.
                cartServiceHandler.updateAddressSelected(it.toLong().toInt(), { result ->
                    checkoutStateRepository.cartResult = result.toOldCartResult()
                    success(result)
                }, { t, netwkError -> error(t, netwkError) })
            }
            if (address.id == null) error(IllegalArgumentException("Address id cannot be null"), null)
        } else {
            // A null address makes no request but still reports success with this placeholder.
            // updateAddress is never called.
            success("Nothing executed")
        }
    }


    /**
     * Requests an update for the cart delivery type.
     *
     * @param deliveryType The delivery type to be added to the cart.
     * @param success Executed in case of success updating the delivery information.
     * @param error Executed in case of error updating the delivery information.
     */
    fun updateCartDeliveryInfo(
        deliveryType: DeliveryType,
        success: (result: Any?) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        cartServiceHandler.updateDeliveryTypeSelected(deliveryType, { result ->
            checkoutStateRepository.cartResult = result.toOldCartResult()
            success(result)
        }, { error(it) })
    }

    /**
     * Updates cart schedule.
     *
     * @param deliveryDate The delivery date for the cart.
     * @param success Executed in case of success updating cart schedule.
     * @param error Executed in case of error updating cart schedule.
     * @param controlCapacity Sends the request in the new network model with capacity control enabled.
     */
    fun updateCartDeliveryTime(
        deliveryDate: DeliveryDateRequest,
        success: (DeliveryDateRequest?) -> Unit,
        error: (t: Throwable) -> Unit,
        controlCapacity: Boolean = false
    ) {
        // success always receives null. The caller must read the updated cart from the repository.
        val blockSuccessUpdate: (GetCartResult) -> Unit = { result ->
            checkoutStateRepository.cartResult = result.toOldCartResult()
            success(null)
        }
        val blockError: (Throwable) -> Unit = { error(it) }
        // Only a true controlCapacity converts the request to the new network model. false sends
        // the given request unchanged.
        if (controlCapacity) {
            val v2Request = deliveryDate.asNewNetworkModel()
            v2Request.controlCapacity = controlCapacity
            cartServiceHandler.updateCartDeliveryTime(v2Request, blockSuccessUpdate, blockError)
        } else {
            cartServiceHandler.updateCartDeliveryTime(deliveryDate, blockSuccessUpdate, blockError)
        }
    }

    /**
     * Both callbacks are optional. When error is null, failures are dropped.
     */
    fun updateCartJokerExpired(jokerExpired: Boolean, success: ((Any?) -> Unit)? = null, error: ((t: Throwable) -> Unit)? = null) {
        cartServiceHandler.updateJokerExpired(jokerExpired, { result ->
            checkoutStateRepository.cartResult = result.toOldCartResult()
            success?.invoke(result)
        }, { error?.invoke(it) })
    }

    /**
     * Updates the notes into the cart to the server.
     *
     * @param notes The note to be added to the server data.
     * @param success Executed in case of success updating cart notes.
     * @param error Executed in case of error updating cart notes.
     */

    fun updateCartOrderNotes(notes: String, success: (String?) -> Unit, error: (t: Throwable) -> Unit) {
        cartServiceHandler.updateNotesInserted(notes, { result ->
            checkoutStateRepository.cartResult = result.toOldCartResult()
            // Only the notes field of the result is passed back.
            success(result.notes)

        }, { error(it) })
    }

    /**
     * Updates the cart payment method.
     *
     * @param paymentMethod The payment method to be used by the cart.
     * @param success Executed in case of success updating the payment method information.
     * @param error Executed in case of error updating the payment method information.
     */

    fun updateCartPaymentMethodInfo(
        paymentMethod: PaymentMethod?,
        success: (result: Any?) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        cartServiceHandler.updatePaymentMethodSelected(paymentMethod, { result ->
            checkoutStateRepository.cartResult = result.toOldCartResult()
            success(result)

        }, { error(it) })
    }


    /**
     * Requests an update for the cart phone information.
     *
     * @param phoneNumber The phone number to associated to the address.
     * @param success Executed in case of success updating the phone information.
     * @param error Executed in case of error updating the phone information.
     */
    fun updateCartPhoneAddressInfo(
        phoneNumber: String,
        success: (String?) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        cartServiceHandler.updatePhoneInserted(phoneNumber, { result ->
            checkoutStateRepository.cartResult = result.toOldCartResult()
            // Only addressPhone from the result is passed back.
            success(result.addressPhone)

        }, { error(it) })
    }

    /**
     * Requests an update of the cart with the actual balance of the userPayPoint before payment
     *
     * @param walletBalance The actual Wallet balance of the user.
     * @param useWalletBalance Flag indicating if the actual balance is going to be used
     * @param success Executed in case of success updating the wallet balance.
     * @param error Executed in case of error updating the wallet balance.
     */
    fun updateCartWalletBalance(walletBalance: Double, useWalletBalance: Boolean, success: (GetCartResult?) -> Unit, error: (t: Throwable) -> Unit) {
        cartServiceHandler.updateCartWalletBalance(walletBalance, useWalletBalance, { result ->
            checkoutStateRepository.cartResult = result.toOldCartResult()
            success(result)

        }, { error(it) })
    }

    /**
     * Updates an item in the cart.
     *
     * @param cartItemData The item to be updated.
     * @param success Executed in case of success updating the cart item information.
     * @param error Executed in case of error updating the cart item information.
     */
    @JvmOverloads
    fun updateItemInCart(
        cartItemData: CartItemData,
        success: (Any?) -> Unit = {},
        error: (t: Throwable) -> Unit = {}
    ) {
        if (cartItemData.menuProduct != null) {
            cartServiceHandler.updateCartItem((cartItemData.menuProduct as MenuProduct).convertToUpdateItemRequest(cartItemData.productGuid), { result ->
                checkoutStateRepository.cartResult = result.toOldCartResult()
                success(result)
            }, { t -> error(t) })
        } else {
            // A missing menuProduct fails synchronously without any request.
            error(IllegalStateException(ILLEGAL_STATE_MISSING_MENUPRODUCT))
        }
    }

    /**
     * This uses stored times when present and calls the service only when none are stored.
     */
    @JvmOverloads
    fun getCartPreorderTimes(version: PreOrderVersion, success: (PreOrderVersion, List<DeliveryDate>) -> Unit = { _, _ -> }, error: (t: Throwable) -> Unit = {}) {
        getCartPreorderTimes(version, success, error, false)
    }

    /**
     * Unlike the deprecated overload, this one also removes the items from cartSessionHandler. It
     * stores the result with brand information.
     */
    fun removeItemFromCart(
        guidList: List<CartItemData>,
        success: (GetCartResult?) -> Unit = {},
        error: (t: Throwable) -> Unit = {}
    ) {
        cartServiceHandler.removeItemFromCart(guidList.convertToRemoveItemRequest(), { result ->
            guidList.map {
                // Entries without a menuProduct are removed on the server but skipped in the
                // session handler.
                it.menuProduct?.let { menuProduct ->
                    cartSessionHandler.removeCartItem(menuProduct)
                }
            }

            // The event is sent before cartResult is replaced.
            notifyCartEvent(
                CartEvent.ItemsRemoved(
                    cartGuid = result.guid,
                    shopId = result.restaurant.toLong()
                )
            )

            checkoutStateRepository.cartResult = result.asOldNetworkModelWithBrandInformation()
            _onCartHasItems.value = result.productQuantity() > 0

            success(result)

        }, error)


    }

    /**
     * Converts the cart to an order.
     *
     * @param cartOrderData The data needed in order to convert the cart into an order.
     * @param executeOrder Not invoked.
     * @param controlCapacity Set on the order data before the conversion.
     * @param success Executed in case of success Order conversion.
     * @param error Executed in case of error Order conversion.
     */
    fun convertToOrder(
        cartOrderData: CartOrderData,
        executeOrder: () -> Boolean,
        controlCapacity: Boolean,
        success: (Any?) -> Unit,
        error: (ConnectionError?) -> Unit
    ) {

        // This mutates the caller's cartOrderData before the order is completed.
        cartOrderData.controlCapacity = controlCapacity
        processOrder.completeOrder(cartOrderData, { success(it) }, { error(it) })
    }
}
