package com.renretix.detail.entities.ui

import com.renretix.detail.R
import com.renretix.baseui.models.ImageResource
import com.renretix.commons.util.extensions.withHundredths
import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * A product row of a groceries shelve or search result, as the model manager builds it from a
 * menu product. The price fields are final; the tags and the crossed-out price follow the
 * campaign rules (see loadBeforePriceTag). type picks the row layout, position is set when the
 * row is bound.
 */
data class ProductUiModel(
    val shopId: Long,
    val productId: Long,
    val name: String,
    val price: Double,
    val fakePrice: Double,
    val applyDiscount: Boolean,
    val isBeforePriceVisible: Boolean,
    val tag: String,
    val description: String,
    val isRatingAvailable: Boolean,
    val sectionTitle: String,
    val simpleMenuSection: SimpleMenuSection,
    val isPriceFrom: Boolean,
    val imageUrl: String,
    val menuProduct: MenuProduct,
    val unit: MeasurementUnit?,
    val unitValue: Double,
    val currency: String,
    val hidePrice: Boolean,
    val requireAgeCheck: Boolean,
    val query: String = String.empty(),
    var isAdultUser: Boolean = false
) : ProductItemUiModel() {
    var type: Int = 1
    var position: Int = -1

    var oldPrice: Double = fakePrice
    var ncrDiscountTag: String = tag
    var hasNcrBeforePrice: Boolean = isBeforePriceVisible
    var ncrBeforePriceTag: String = String.empty()

    fun textTitle(): String = name

    override fun imageResource(): ImageResource =
        ImageResource(imageUrl, R.drawable.no_photo_placeholder, R.drawable.no_photo_placeholder)

    override fun withStart(): Boolean = isRatingAvailable

    fun textPrice(): String = "$currency${price.withHundredths()}"

    fun textOldPrice(): String = "$currency${oldPrice.withHundredths()}"

    fun mustShowDiscount(): Boolean =
        applyDiscount || ncrDiscountTag.isNotEmpty() || hasNcrBeforePrice

    /**
     * After the discount is cleared the old price is 0.0, so this returns false.
     */
    fun withOldPrice(): Boolean = oldPrice > 0

    /**
     * The price is hidden only when the shelve hides prices and the product asks for it.
     */
    fun mustHidePrice(): Boolean = hidePrice && menuProduct.isHidesPrice

    /**
     * A variation without a before-price tag drops a discount that consists only of a before
     * price (the crossed-out price included).
     */
    fun loadBeforePriceTag(isVariation: Boolean, tag: String) {
        ncrBeforePriceTag = tag
        if (ncrDiscountTag.isEmpty() && hasNcrBeforePrice && isVariation && tag.isEmpty()) {
            oldPrice = 0.0
            hasNcrBeforePrice = false
            ncrBeforePriceTag = String.empty()
        }
    }
}
