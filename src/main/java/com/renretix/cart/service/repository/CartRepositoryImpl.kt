/*
 * Adapts the callback-based CartManager to the suspend-based CartRepository contract. Most methods
 * wrap a single CartManager callback in suspendCoroutine and resume with a value built from the
 * callback data, using defaults (Double.default(), String.empty(), toNotNullable()) wherever a
 * field is null. Currency comes from LocationDataRepository, the joker discount from Session, the
 * food-items amount from CheckoutStateRepository, and saved carts from SavedCartRepository.
 * addProduct depends on call order: it finishes the add round trip before it queries the product's
 * quantity.
 */
package com.renretix.cart.service.repository

import com.renretix.cart.service.CartManager
import com.renretix.cart.service.extension.CartExtension
import com.renretix.cart.service.extension.asSharedModel
import com.renretix.cart.service.repository.models.CartCostDescription
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.repository.models.ncr.BrandCampaign
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.cart.CartRepository
import com.renretix.models.cart.data.CartAmount
import com.renretix.models.cart.data.CartDataInformation
import com.renretix.models.cart.data.CartState
import com.renretix.models.cart.data.Product
import com.renretix.models.cart.data.ProductAddInfo
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.default
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.results.GetCartResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The class keeps no mutable state of its own, so each value is read from its collaborators at
 * call time.
 */
internal class CartRepositoryImpl(
    private val cartManager: CartManager,
    private val locationDataRepository: LocationDataRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val session: Session,
    private val savedCartRepository: SavedCartRepository,
) : CartRepository {
    /**
     * Resumes with the guid of the first cart item matching product.id, paired with true, or an
     * empty guid paired with false on error. A success whose cart is null or has no matching item
     * still yields true with an empty guid, so an empty guid does not by itself mean failure.
     */
    private suspend fun add(product: Product): Pair<String, Boolean> {
        return suspendCoroutine { continuation ->
            cartManager.addItemToCart(
                menuProduct = product.data,
                success = {
                    val guid = it?.items?.find { it.product == product.id }?.guid ?: String.empty()
                    continuation.resume(guid to true)
                },
                error = { _, _ ->
                    continuation.resume(String.empty() to false)
                },
            )
        }
    }

    /**
     * Total comes first and subtotal second; if the cost info is null, both are the default.
     */
    override suspend fun getCartAmount(): CartAmount = suspendCoroutine { continuation ->
        cartManager.getCartCostInfo {
            continuation.resume(
                CartAmount(
                    it?.cartTotal() ?: Double.default(),
                    it?.productSubTotal() ?: Double.default(),
                ),
            )
        }
    }

    /**
     * The method does not suspend on the callback: it returns after registering, and
     * costDescription runs whenever CartManager answers. The joker discount is read from Session
     * at that moment, not at call time.
     */
    override suspend fun getCartCostsDescriptions(costDescription: (Any) -> Unit) {
        cartManager.getCartCostInfo {
            costDescription(
                CartCostDescription(
                    currentCurrency = locationDataRepository.currency,
                    productSubTotal = it?.productSubTotal() ?: Double.default(),
                    joker = session.getJokerFlow()?.actualDiscount ?: Double.default(),
                    deliveryCharge = it?.shippingAmount() ?: Double.default(),
                    plusAbsorbed = it?.plusShippingDiscount ?: Double.default(),
                    taxes = it?.taxes ?: Double.default(),
                    discountStamps = it?.stampsDiscount ?: Double.default(),
                    appliedVoucher = it?.voucherDiscount ?: Double.default(),
                    binDiscount = it?.bINDiscount?.amount ?: Double.default(),
                    binName = it?.bINDiscount?.name ?: String.empty(),
                    cashback = it?.cashBackAmount ?: Double.default(),
                    String.empty(),
                    purchaseTotal = it?.cartTotal() ?: Double.default(),
                ),
            )
        }
    }

    /**
     * Same amount and quantity as getCartState, plus a per-product list built by the grouping
     * overload below.
     */
    override suspend fun getCartStateWithItems(): CartState = suspendCoroutine { continuation ->
        cartManager.getCartInfo { dataCart, dataProduct ->
            val amount = dataProduct?.productSubTotal().toNotNullable()
            val quantity = dataCart?.cartTotalProductQuantity().toNotNullable()
            continuation.resume(
                CartState(
                    amount,
                    quantity,
                    locationDataRepository.currency,
                    getProductQuantity(dataCart?.cartItemProducts()),
                ),
            )
        }
    }

    override fun onCartItemsChange() = cartManager.onCartHasItems

    override suspend fun getMinimumAmount(): Double = suspendCoroutine { continuation ->
        cartManager.getCartCostInfo {
            continuation.resume(it?.minimumRequired.toNotNullable())
        }
    }

    /**
     * Sums all cart lines for the product, so lines of 2 and 3 units of product 7 give 5. Null
     * product info gives 0.
     */
    override suspend fun getProductQuantity(productId: Long): Int = suspendCoroutine { continuation ->
        cartManager.getCartProductInfo {
            continuation.resume(getProductQuantity(it?.cartItemProducts(), productId))
        }
    }

    /**
     * Null product info resolves to false rather than leaving the coroutine waiting.
     */
    override suspend fun isProductInCart(id: Long): Boolean = suspendCoroutine { continuation ->
        cartManager.getCartProductInfo { productInfo ->
            productInfo?.let {
                val isInCart = it.cartItemProducts().any { p -> p.productId == id }
                continuation.resume(isInCart)
            } ?: continuation.resume(false)
        }
    }

    override suspend fun updateCartNotes(notes: String?, success: (String) -> Unit, error: (Throwable) -> Unit) {
        // A null note is passed on through toNotNullable, and the value handed to success goes
        // through the same conversion.
        cartManager.updateCartOrderNotes(notes.toNotNullable(), { success(it.toNotNullable()) }, error)
    }

    /**
     * These opt-in annotations pass CartManager's flow API requirements on to callers of
     * cartEvents.
     */
    @FlowPreview
    @ExperimentalCoroutinesApi
    override fun cartEvents() = cartManager.getCartEvents()

    override suspend fun hasAnyCartActive() = cartManager.hasBeenStarted()

    override fun forceOnCartItemsChange() = cartManager.forceOnCartItemsChange()

    private suspend fun internalCartInfo(): CartDataInformation {
        // The currency is read before suspending, but the food-items amount is read inside the
        // callback, so the two values can come from different moments.
        val currentCurrency = locationDataRepository.currency
        return suspendCoroutine { continuation ->
            cartManager.getCartInfo { cartDataInformation, dataProduct ->
                val shoppingCurrency = checkoutStateRepository.getCartResult()?.foodItemsAmount.toNotNullable()
                val itemsCount = cartDataInformation?.cartTotalProductQuantity().toNotNullable()
                // A null campaign is mapped to BrandCampaign.NotChange before conversion to the
                // shared model.
                val campaign = (dataProduct?.brandedCampaign ?: BrandCampaign.NotChange).asSharedModel()
                continuation.resume(
                    CartDataInformation(
                        currencySymbol = currentCurrency,
                        totalAmount = shoppingCurrency,
                        quantityProduct = itemsCount,
                    ).apply {
                        this.brandedCampaign = campaign
                    },
                )
            }
        }
    }

    override suspend fun getCartInfo() = internalCartInfo()

    override suspend fun getCartState(): CartState {
        return suspendCoroutine { continuation ->
            cartManager.getCartInfo { cartDataInformation, dataProduct ->
                val amount = dataProduct?.productSubTotal().toNotNullable()
                val quantity = cartDataInformation?.cartTotalProductQuantity().toNotNullable()
                continuation.resume(
                    CartState(
                        amount,
                        quantity,
                        locationDataRepository.currency,
                    ),
                )
            }
        }
    }

    /**
     * success receives the repository-model result, while the coroutine resumes with the old-model
     * conversion. Each of the two conversions is a separate call.
     */
    override suspend fun updateCartPaymentMethodInfo(
        paymentMethod: PaymentMethod?,
        success: (Any) -> Unit,
        error: (Throwable) -> Unit,
    ) = suspendCoroutine<GetCartResult> { continuation ->
        cartManager.updateCartPaymentMethodInfo(
            paymentMethod,
            {
                // If the callback delivers any other type, the cast throws ClassCastException
                // inside the callback, and neither success nor the resume runs.
                val result =  it as com.renretix.cart.service.repository.models.GetCartResult
                // The result is stored before success runs and before the resume, so later
                // getCartInfo calls already see its foodItemsAmount.
                checkoutStateRepository.setCartResult(CartExtension.toOldCartResult(result))
                success(result)
                continuation.resume(CartExtension.toOldCartResult(result))
            },
            {
                // The error callback is the caller's handling: the coroutine is not resumed with it.
                error(it)
            },
        )
    }

    override suspend fun restoreCart(guid: String) = savedCartRepository.getSavedCart(guid)

    override suspend fun updateProduct(
        guid: String,
        product: MenuProduct,
    ): Boolean {
        // The MenuProduct is converted into a cart item carrying the given guid. The coroutine
        // resumes with true on success and false on error.
        return suspendCoroutine { continuation ->
            cartManager.updateItemInCart(
                with(CartExtension) { product.transformToCartDataItem(guid) },
                {
                    continuation.resume(true)
                },
                {
                    continuation.resume(false)
                },
            )
        }
    }

    override suspend fun addProduct(product: Product): ProductAddInfo {
        // The add completes before the quantity query, so the count includes the new units when
        // the add succeeded. After a failed add, the count still reports whatever the cart already
        // held.
        val addResult = this.add(product)
        val quantity = getProductQuantity(product.id)
        return ProductAddInfo(product.id, quantity, addResult.first, addResult.second)
    }

    private fun getProductQuantity(
        cartItems: List<CartItemData>?,
        productId: Long,
    ): Int {
        // A null list counts as empty, giving 0.
        return cartItems.orEmpty().filter { p -> p.productId == productId }
            .sumOf { p -> p.productQuantity }
    }

    private fun getProductQuantity(
        cartItems: List<CartItemData>?,
    ): List<ProductAddInfo> {
        // groupBy keeps first-appearance order. Lines (5,1), (9,2), (5,4) become product 5 with 5
        // units and product 9 with 2.
        val items = (cartItems.orEmpty().groupBy { it.productId })
        return items.map {
            // Each entry gets an empty guid and true because these summaries do not come from an
            // add.
            ProductAddInfo(
                it.key,
                it.value
                    .sumOf { p -> p.productQuantity },
                String.empty(),
                true,
            )
        }
    }
}
