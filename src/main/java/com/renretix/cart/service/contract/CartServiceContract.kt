/*
 * Declares the cart service's calls, each reporting through a success and an error callback
 * instead of a return value. Calls that change the cart hand back the whole updated GetCartResult.
 * Several error callbacks also receive a ConnectionError, which lets callers compare its
 * errorCategory with a CartErrorTypes code.
 */
package com.renretix.cart.service.contract

import com.renretix.cart.service.repository.models.AddItemToCartRequest
import com.renretix.cart.service.repository.models.DeliveryDateRequest
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.cart.service.repository.models.PreOrderTimeResponse
import com.renretix.cart.service.repository.models.RemoveItemFromCartRequest
import com.renretix.cart.service.repository.models.StartCartRequest
import com.renretix.cart.service.repository.models.UpdateItemIntoCartRequest
import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.results.CartPreorderTimeSingle

/**
 * The calls of the cart service: start the cart, change its items and details, read its pre-order
 * times. Each answers through its callbacks.
 */
interface CartServiceContract {
    /**
     * The ConnectionError lets the caller tell a server error such as RST_CLOSED or
     * ITEM_NOT_AVAILABLE from other failures.
     */
    fun addItemToCart(
        addItemToCartRequest: AddItemToCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError) -> Unit
    )

    /**
     * Needs the cart guid and a PreOrderVersion. Success gets the list of pre-order times together
     * with the response it came from, as one Pair.
     */
    fun callCartPreOrderTimes(
        guid: String,
        version: PreOrderVersion,
        success: (Pair<List<CartPreorderTimeSingle>, PreOrderTimeResponse>) -> Unit,
        error: (Throwable) -> Unit
    )

    /**
     * Differs from the next method only in the case of one letter: this one yields the raw
     * response, the next one the list.
     */
    fun getCartPreOrderTimes(success: (PreOrderTimeResponse) -> Unit, error: (Throwable) -> Unit)

    fun getCartPreorderTimes(success: (List<CartPreorderTimeSingle>) -> Unit, error: (Throwable) -> Unit)

    fun removeItemFromCart(
        removeItemFromCartRequest: RemoveItemFromCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    )

    /**
     * Like addItemToCart, its error also carries a ConnectionError for server codes.
     */
    fun startCart(
        startCartRequest: StartCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError) -> Unit
    )

    fun updateAddressSelected(
        addressId: Int,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError) -> Unit
    )

    fun updateCartDeliveryTime(
        deliveryDate: DeliveryDateRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    )

    /**
     * Overloaded with the next method. The two differ only in the error callback, whose arity
     * separates them.
     */
    fun updateCartItem(
        updateItemIntoCartRequest: UpdateItemIntoCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    )

    /**
     * This error callback also gets the ConnectionError and a Boolean flag.
     */
    fun updateCartItem(
        updateItemIntoCartRequest: UpdateItemIntoCartRequest,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError, Boolean) -> Unit
    )

    fun updateDeliveryTypeSelected(
        deliveryType: DeliveryType,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    )

    fun updateJokerExpired(jokerExpired: Boolean, success: (GetCartResult) -> Unit, error: (Throwable) -> Unit)

    fun updateNotesInserted(notes: String, success: (GetCartResult) -> Unit, error: (Throwable) -> Unit)

    fun updatePhoneInserted(phone: String, success: (GetCartResult) -> Unit, error: (Throwable) -> Unit)
}
