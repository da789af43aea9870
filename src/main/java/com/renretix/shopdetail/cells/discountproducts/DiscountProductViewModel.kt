/*
 * Turns a MenuProduct into the card's display strings. Each getter recomputes on every read, and
 * prices carry the currency from setCurrency, which is empty until that call. Discount-applying
 * products show their price as the original and a computed reduced price. Subsidized products show
 * their original price and their current price. Other products show both blank.
 */
package com.renretix.shopdetail.cells.discountproducts

import com.renretix.commons.util.extensions.withHundredths
import com.renretix.models.extensions.notNull
import com.renretix.models.models.shopping.product.MenuProduct

class DiscountProductViewModel(val product: MenuProduct) {

    private var currency = ""
    val productId: Long
        get() = product.id
    val imageUrl: String
        get() = product.image.orEmpty()
    val productName: String
        get() = product.name.orEmpty()
    val productDescription: String
        get() = product.description.orEmpty()
    val originalPrice: String
        get() = when {
            // The discount flag wins over a subsidy when both are set.
            product.isAppliesDiscount -> {
                currency + product.price.withHundredths()
            }

            product.subsidizedProduct.notNull() -> {
                currency + product.subsidizedProduct.originalPrice.withHundredths()
            }

            else -> ""
        }
    val tittleMaxLine: Int
        get() = if (shouldShowDescription()) SHOW_ONE_LINE else SHOW_TWO_LINES
    val discountPrice: String
        get() = when {
            product.isAppliesDiscount -> {
                currency + calculateDiscountPrice().withHundredths()
            }

            product.subsidizedProduct.notNull() -> {
                currency + product.price.withHundredths()
            }

            else -> ""
        }

    fun setCurrency(currency: String) {
        this.currency = currency
    }

    private fun calculateDiscountPrice(): Double {
        // Price 200 with discount 25 gives 200 - 50 = 150.
        return product.price - (product.price * product.discount / 100)
    }

    fun shouldShowDescription(): Boolean = productDescription.isNotBlank()

    companion object {
        private const val SHOW_ONE_LINE = 1
        private const val SHOW_TWO_LINES = 2
    }
}
