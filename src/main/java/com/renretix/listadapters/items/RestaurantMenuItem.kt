package com.renretix.listadapters.items

import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.shop.MenuSection

/**
 * One product row of a shop's menu lists (shelves, best sellers, section lists): the product and
 * the prices and tags shown for it. A row made with only a [viewType] is a loading placeholder.
 */
class RestaurantMenuItem(
    val id: Long?,
    val name: String?,
    val price: Double?,
    val discountedPrice: Double,
    val originalPrice: Double,
    val isBeforePriceCampaign: Boolean,
    val isDiscountCampaign: Boolean,
    val description: String?,
    val isMostRequested: Boolean,
    val sectionName: String?,
    val section: MenuSection?,
    val isEspecialidadPorMitad: Boolean,
    val isPriceFrom: Boolean,
    val image: String?,
    val menuProduct: MenuProduct?,
    val measurementUnit: MeasurementUnit?,
    val pricePerMeasurementUnit: Double?
) {
    var viewType: Int = PRODUCT
        private set

    /** Whether the row was seen on screen, for the creative tracking. */
    var isTrackingCreative: Boolean = false
    var ncrBeforePriceTag: String = String.empty()
        private set

    constructor(viewType: Int) : this(
        null, null, null, 0.0, 0.0, false, false, null, false, null, null, false, false, null, null, null, null
    ) {
        this.viewType = viewType
    }

    /** The price struck through next to the discounted one. */
    val oldPrice: Double
        get() = if (isBeforePriceCampaign && originalPrice > 0) originalPrice else price ?: 0.0


    /** The discounted price shows with the old one struck through: a discount, or a before-price campaign with its price. */
    fun mustShowDiscount(): Boolean = isDiscountCampaign || (isBeforePriceCampaign && originalPrice > 0)

    /** The price per measurement unit shows only for a product sold by a unit that has its price. */
    fun canShowPricePerUnit(): Boolean = measurementUnit != null && (pricePerMeasurementUnit ?: 0.0) > 0

    /** Keeps the before-price campaign's tag; a variation without a tag shows none. */
    fun loadBeforePriceTag(isVariation: Boolean, tag: String) {
        ncrBeforePriceTag = if (isVariation && tag.isEmpty()) String.empty() else tag
    }

    companion object {
        const val PRODUCT = 0
    }
}
