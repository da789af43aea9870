/*
 * Handles a one-tap add-to-cart from a product list. It checks the shop and the per-product limit,
 * then either adds the product directly or asks the caller to open an options sheet when the
 * product has options. Successful direct adds wait as Complete results keyed by product id until
 * resumeTransactions reports them together. Products sent to the options sheet are recorded, and
 * the navigate flag stops a second sheet from opening until updateCurrentProduct clears it.
 * saveCartState takes a snapshot that updateCartState later compares with the current cart.
 */
package com.renretix.detail.businesslogic.manager

import androidx.annotation.VisibleForTesting
import androidx.collection.LongSparseArray
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.extensions.asDomainModel
import com.renretix.detail.businesslogic.extensions.isClosedWithoutPreOrder
import com.renretix.detail.businesslogic.manager.interfaces.OneClickManager
import com.renretix.detail.businesslogic.usecases.AddProductUseCase
import com.renretix.detail.businesslogic.usecases.FindShopById
import com.renretix.detail.businesslogic.usecases.GetAllProductOptionsUseCase
import com.renretix.detail.businesslogic.usecases.GetCartStateUseCase
import com.renretix.detail.businesslogic.usecases.GetProductQuantity
import com.renretix.detail.entities.domain.OneClickTransaction
import com.renretix.detail.entities.domain.OneClickTransaction.Complete
import com.renretix.detail.entities.domain.OneClickTransaction.Error
import com.renretix.detail.entities.domain.OneClickTransaction.LimitExceeded
import com.renretix.detail.entities.domain.OneClickTransaction.NavigateRequired
import com.renretix.detail.entities.domain.OneClickTransaction.None
import com.renretix.detail.entities.domain.OneClickTransaction.UpdateCart
import com.renretix.detail.entities.domain.OneClickTransaction.UpdateItems
import com.renretix.detail.entities.ui.ProductListUiModel
import com.renretix.models.cart.data.CartState

class OneClickManagerImpl(
    private val getProductOptionsUseCases: GetAllProductOptionsUseCase,
    private val addProductUseCases: AddProductUseCase,
    private val getCartStateUseCase: GetCartStateUseCase,
    private val findShopById: FindShopById,
    private val getProductQuantity: GetProductQuantity
) : OneClickManager {

    /**
     * Set when an options sheet is requested and cleared only by updateCurrentProduct. While it is
     * set, further products with options get openSheet = false and are not recorded.
     */
    private var navigate = false
    private var savedCartState: CartState? = null
    /**
     * Keyed by product id, so adding the same product again replaces its earlier Complete, and
     * only the latest total is reported.
     */
    private val pendingNotify = LongSparseArray<Complete>()
    private val productIds = mutableListOf<Long>()

    override suspend fun executeOneClickToAdd(product: ProductListUiModel): OneClickTransaction {
        // An unknown shop gives a plain Error without the inactive-shop details.
        val shop = findShopById(product.shopId) ?: return Error(product.id)
        return when {
            shop.isClosedWithoutPreOrder() -> Error(product.id, isInactiveShop = true, businessTypeId = shop.businessTypeId)
            else -> internalOnClickToAdd(product)
        }
    }

    override fun removePending(id: Long) {
        pendingNotify.remove(id)
    }

    override fun resumeTransactions(): OneClickTransaction {
        // For example, pending ids 7 (total 2) and 9 (total 1) become UpdateItems([(7,2),(9,1)]).
        // The map is then emptied, so an immediate second call returns None.
        return if (pendingNotify.size() > 0) {
            val productMap = mutableListOf<Pair<Long, Int>>()
            for (index in 0 until pendingNotify.size()) {
                val product = pendingNotify.valueAt(index)
                productMap.add(Pair(product.productId, product.total))
            }
            pendingNotify.clear()
            UpdateItems(productMap)
        } else {
            None
        }
    }

    override suspend fun saveCartState() {
        savedCartState = getCartStateUseCase(watch = true)
    }

    override fun setCurrentProductId(id: Long) {
        productIds.add(id)
    }

    @VisibleForTesting
    internal fun setPending(complete: Complete) {
        pendingNotify.put(complete.productId, complete)
    }

    override suspend fun updateCartState(): OneClickTransaction {
        val state = getCartStateUseCase(watch = true)
        val products = state.products
        val savedProducts = savedCartState?.products.orEmpty()
        // Only products in the saved snapshot are reported. A product missing from the current
        // cart passes a null quantity through toNotNullable. Products added since the snapshot are
        // left out, and with no snapshot the list is empty.
        val updatedProducts = savedProducts.map {
            Pair(it.id, products.firstOrNull { product -> product.id == it.id }?.quantity.toNotNullable())
        }
        return UpdateCart(state.total, state.itemQuantity, state.currency, updatedProducts)
    }

    override suspend fun updateCurrentProduct(): OneClickTransaction {
        navigate = false
        return if (productIds.isEmpty()) None else fetchProductsQuantity()
    }

    private suspend fun fetchProductsQuantity(): OneClickTransaction {
        val products = getCartStateUseCase(watch = true).products
        // Products no longer in the cart are dropped, yet productIds is cleared either way.
        // Because contains is used, a duplicate id in productIds does not duplicate the output.
        val updatedProducts = products.filter {
            productIds.contains(it.id)
        }.map {
            Pair(it.id, it.quantity)
        }
        productIds.clear()
        return UpdateItems(updatedProducts)
    }

    private suspend fun internalOnClickToAdd(product: ProductListUiModel): OneClickTransaction {
        val maxQuantity = product.menuProduct.maxQuantity
        // A maxQuantity of zero or less skips the cart lookup, meaning no limit. For example, with
        // a max of 3 and 3 already in the cart, the result is LimitExceeded.
        if (maxQuantity > 0) {
            val quantity = getProductQuantity(product.id)
            if (quantity >= maxQuantity) {
                return LimitExceeded(product.id)
            }
        }

        val productOptions = getProductOptionsUseCases(product.id, product.shopId)
        return when {
            productOptions.count != 0 -> {
                // This value is read before the flag flips, so only the first options request
                // while no sheet is open gets openSheet true.
                val openSheet = !navigate
                if (!navigate) {
                    navigate = true
                    setCurrentProductId(product.id)
                }
                NavigateRequired(product.menuProduct, product.clickLocation.data, openSheet)
            }

            else -> {
                val result = addProductUseCases(product.asDomainModel())
                when {
                    // Only successful adds are kept for resumeTransactions; failures return at
                    // once as an Error.
                    result.success -> Complete(result.id, result.quantity).also { setPending(it) }
                    else -> Error(product.id)
                }
            }
        }
    }

}
