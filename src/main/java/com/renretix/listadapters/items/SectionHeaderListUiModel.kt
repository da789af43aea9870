/*
 * Holds the data for a list section header and derives display values from it: a placeholder
 * drawable picked by business type, and whether a discount voucher applies.
 */
package com.renretix.listadapters.items

import androidx.annotation.DrawableRes

import com.renretix.R
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.models.utils.BusinessType

data class SectionHeaderListUiModel(
    val id: Long? = null,
    val title: String,
    val image: String?,
    val type: BusinessType,
    val hideSectionHeader: Boolean,
    private val discountVoucher: Double?,
    val totalProducts: Int
) {

    fun getDiscountVoucher(): Double = discountVoucher.toNotNullable()

    val placeHolder: Int
        @DrawableRes get() {
            // Restaurant artwork is the fallback; only GROCERIES and PHARMACY replace it.
            var placeHolder = R.drawable.ic_header_background_restaurant
            when (type) {
                BusinessType.GROCERIES -> placeHolder = R.drawable.ic_header_background_market
                BusinessType.PHARMACY -> placeHolder = R.drawable.ic_header_background_pharma
                else -> Unit
            }
            return placeHolder
        }

    /**
     * Anything that prints or joins these models shows only the header title.
     */
    override fun toString() = title

    /**
     * Only a strictly positive discount counts, so zero or a negative value means no voucher.
     */
    fun withDiscountVoucher() = getDiscountVoucher() > 0
}
