/*
 * Holds the fields of one best-seller carousel product and exposes them through the
 * SwimLaneProduct accessors. Prices are turned into display strings by putting currencySymbol
 * before the formatted amount. Subclasses choose the type O kept in originalData.
 */
package com.renretix.detail.views.component.bestsellercarousel

import com.renretix.baseui.components.adapters.renderer.RendererViewModel
import com.renretix.baseui.views.carousel.SwimLaneProduct
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.models.extensions.empty

/**
 * Pattern passed to toFormatted for both the current and the old price.
 */
private const val DECIMAL_FORMAT = "#.##"

abstract class BaseBestSellerUiModel<O : Any?> : RendererViewModel(), SwimLaneProduct {

    var originalData: O? = null
    var shopId: Long = 0
    var shopName: String = String.empty()
    var id: Long = 0
    var name: String = String.empty()
    var currencySymbol: String = String.empty()
    var price: Double = 0.0
    var oldPrice: Double = 0.0
    var image: String = String.empty()
    var promotion: String = String.empty()
    var discountTag: String = String.empty()
    var hasNcrDiscount: Boolean = false
    var hasFreeDeliveryFee: Boolean = false
    var hasNcrBeforePrice: Boolean = false
    var hasDiscount = false
    var position = 0
    var hidePrice = false

    /**
     * Returns false whatever the promotion field holds.
     */
    override fun promotion(): Boolean {
        return false
    }

    override fun discount(): String {
        return discountTag
    }

    override fun name(): String {
        return name
    }

    /**
     * Only a positive old price is shown, so the default 0.0 gives an empty string, while price()
     * formats even a zero.
     */
    override fun oldPrice(): String {
        if (oldPrice > 0) {
            return formatPrice(oldPrice)
        }
        return String.empty()
    }

    private fun formatPrice(price: Double): String {
        return currencySymbol + price.toFormatted(DECIMAL_FORMAT)
    }

    override fun price(): String {
        return formatPrice(price)
    }

}
