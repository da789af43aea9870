/*
 * Holds one section's discount product cells. On construction it writes a whole-number discount
 * into each subsidized product, changing the shared MenuProduct objects, so later reads of
 * discount see that value. It exposes the list, a joined id string and the twenty largest
 * discounts.
 */
package com.renretix.shopdetail.cells.discountproducts

class DiscountProductSectionViewModel(private val discountProducts: List<DiscountProductViewModel>, val sectionName: String) {
    init {
        setDiscountToSubsidizedProduct()
    }

    // Subsidized products get their discount as the percentage off their original price.
    private fun setDiscountToSubsidizedProduct() {
        for (model in discountProducts) {
            // The positive originalPrice check keeps the percentage below from dividing by zero.
            if (model.product.subsidizedProduct != null && model.product.subsidizedProduct.originalPrice > 0) {
                // Price 75 against original 100 gives 100 - 7500 / 100 = 25; toInt truncates, so
                // 33.3 becomes 33.
                model.product.discount = calculateDiscountPercent(model.product.price, model.product.subsidizedProduct.originalPrice).toInt()
            }
        }
    }

    val discountProductList: List<DiscountProductViewModel>
        get() = discountProducts
    val productsId: String
        get() {
            val idList: MutableList<Long> = ArrayList()
            for (model in discountProducts) {
                idList.add(model.productId)
            }
            // Uses the default ", " separator, so three ids read as "1, 2, 3".
            return idList.joinToString()
        }
    val sortedListByDiscount: List<DiscountProductViewModel>
        get() = discountProducts.sortedByDescending { it.product.discount }.take(20)

    private fun calculateDiscountPercent(discountedPrice: Double, subsidizedPrice: Double): Double {
        return PERCENT_UNITY - PERCENT_UNITY * discountedPrice / subsidizedPrice
    }

    companion object {
        private const val PERCENT_UNITY = 100.0
    }
}
