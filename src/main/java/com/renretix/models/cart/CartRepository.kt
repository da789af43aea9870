/*
 * Declares the cart data contract that callers use to read and change the cart. A flow of cart
 * events and a LiveData flag signal changes, while suspend methods read totals, state, minimum
 * amount and product quantities. Other methods apply edits: adding a product, updating a product
 * by guid, setting notes or the payment method, and restoring a saved cart by guid. Notes and
 * payment updates report through success and error callbacks, and the payment update also returns
 * a result.
 */
package com.renretix.models.cart

import androidx.lifecycle.LiveData
import com.renretix.models.cart.data.CartAmount
import com.renretix.models.cart.data.CartDataInformation
import com.renretix.models.cart.data.CartState
import com.renretix.models.cart.data.Product
import com.renretix.models.cart.data.ProductAddInfo
import com.renretix.models.cart.event.CartEvent
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.results.GetCartResult
import com.renretix.models.utils.wrappers.Result
import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions")
interface CartRepository {

    /**
     * Flow which emits [CartEvent] when a change has occurred in the [CartRepository].
     */
    fun cartEvents(): Flow<CartEvent>

    /**
     * Emits when the cart items change.
     */
    fun onCartItemsChange(): LiveData<Boolean>

    suspend fun getCartInfo(): CartDataInformation

    /**
     * The callback defaults to a no-op, so callers may omit it.
     */
    suspend fun getCartCostsDescriptions(costDescription: (name: Any) -> Unit = {})

    suspend fun getMinimumAmount(): Double

    suspend fun getCartState(): CartState

    /**
     * Default method that only dispatches: true delegates to getCartStateWithItems, false to the
     * no-argument getCartState.
     */
    suspend fun getCartState(withItems: Boolean): CartState {
        return if (withItems) getCartStateWithItems() else getCartState()
    }

    suspend fun getCartStateWithItems(): CartState

    suspend fun getCartAmount(): CartAmount

    suspend fun isProductInCart(id: Long): Boolean

    suspend fun addProduct(product: Product): ProductAddInfo

    suspend fun getProductQuantity(productId: Long): Int

    suspend fun hasAnyCartActive(): Boolean

    suspend fun updateCartPaymentMethodInfo(
        paymentMethod: PaymentMethod?,
        success: (Any) -> Unit,
        error: (Throwable) -> Unit
    ): GetCartResult

    suspend fun updateProduct(guid: String, product: MenuProduct): Boolean

    suspend fun updateCartNotes(notes: String?, success: (String) -> Unit, error: (Throwable) -> Unit)

    /**
     * The restored item counts come back wrapped in Result.
     */
    suspend fun restoreCart(guid: String): Result<RestoredSavedCart>

    fun forceOnCartItemsChange()
}
