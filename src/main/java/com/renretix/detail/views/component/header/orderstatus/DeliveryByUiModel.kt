/*
 * Picks the delivery message resource from one flag: the logistics text when tagStyle is true,
 * otherwise the vendor text.
 */
package com.renretix.detail.views.component.header.orderstatus

import androidx.annotation.StringRes
import com.renretix.detail.R

internal data class DeliveryByUiModel(
    val tagStyle: Boolean = false
) {
    @get:StringRes
    val message: Int
        get() = if (tagStyle) {
            R.string.text_delivery_by_logistics
        } else {
            R.string.text_delivery_by_vendor
        }
}
