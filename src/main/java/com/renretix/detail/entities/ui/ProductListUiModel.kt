/*
 * Holds the display state for one product row in a renderer-based list, wrapping a MenuProduct
 * with price, discount and flag fields. Nullable raw texts are exposed through getters that fall
 * back to an empty string. loadBeforePriceTag may reset all discount fields at once, so read
 * mustShowDiscount and withOldPrice after it runs.
 */
package com.renretix.detail.entities.ui

import com.renretix.baseui.components.adapters.renderer.RendererViewModel
import com.renretix.detail.entities.tracking.attr.ClickLocation
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.utils.BusinessType

data class ProductListUiModel(
    val id: Long,
    val shopId: Long,
    private val rawName: String?,
    val price: Double,
    var oldPrice: Double,
    var hasDiscount: Boolean = false,
    var ncrDiscountTag: String = String.empty(),
    var hasNcrBeforePrice: Boolean = false,
    private val rawDescription: String?,
    val isMostRequested: Boolean,
    private val rawCategory: String?,
    val isPriceFrom: Boolean,
    val image: String?,
    val menuProduct: MenuProduct,
    @set:JvmName("setType")
    var businessType: BusinessType? = null,
    val hidePrices: Boolean,
    val requiresAgeCheck: Boolean,
    val measurementUnit: MeasurementUnit?,
    val pricePerMeasurementUnit: Double?,
    val enableOnClick: Boolean = false,
    val isLastItem: Boolean = false,
    val currency: String = String.empty()
) : RendererViewModel() {

    var loading: Boolean = false
    var productQuantity: Int = 0
    val viewType: Int = 0
    var clickLocation: ClickLocation = ClickLocation.CARD
    var ncrBeforePriceTag: String = String.empty()

    val name: String
        get() = rawName ?: String.empty()

    val category: String
        get() = rawCategory ?: String.empty()

    val description: String
        get() = rawDescription ?: String.empty()

    /**
     * Always yields "ProductListUiModel", since a data class cannot be subclassed.
     */
    override fun getType(): String = this.javaClass.simpleName

    /**
     * Resets every discount field together, so mustShowDiscount turns false and withOldPrice sees
     * 0.0.
     */
    private fun clearDiscount() {
        oldPrice = 0.0
        hasDiscount = false
        hasNcrBeforePrice = false
        ncrBeforePriceTag = String.empty()
        ncrDiscountTag = String.empty()
    }

    private fun isOnlyBeforePrice(): Boolean = ncrDiscountTag.isEmpty() && hasNcrBeforePrice

    /**
     * A non-variation keeps its discount whatever the tag.
     */
    private fun mustHideBeforePrice(isVariation: Boolean, tag: String): Boolean = isVariation && tag.isEmpty()

    // A variation without a before-price tag drops a discount that consists only of a before price
    fun loadBeforePriceTag(isVariation: Boolean, tag: String) {
        ncrBeforePriceTag = tag
        // With ncrDiscountTag "", hasNcrBeforePrice true, isVariation true and tag "", the
        // discount is cleared. With tag "X", the discount stays and "X" is stored.
        if (isOnlyBeforePrice() && mustHideBeforePrice(isVariation, tag)) clearDiscount()
    }

    fun mustShowDiscount(): Boolean =
        hasDiscount || ncrDiscountTag.isNotEmpty() || hasNcrBeforePrice

    /**
     * Strictly greater, so 0.0 or a negative value counts as no old price.
     */
    fun withOldPrice(): Boolean = oldPrice > 0

    override fun toString(): String {
        // A null rawName prints as "null".
        return "$rawName $price"
    }
}
