/*
 * Holds an info card's tag data.
 */
package com.renretix.shoplist.view.uimodels.infocard

import com.renretix.models.extensions.empty

data class TagsUiModel(
    val discount: String = String.empty(),
    val withDeliveryByPartner: Boolean? = false,
    private val isNewPartner: Boolean = false,
    val deliveryDescription: String = String.empty()
) {
    /**
     * Returns false when discount is non-empty and withDeliveryByPartner is non-null, for example
     * "10%" with false; otherwise it returns isNewPartner.
     */
    fun isVisibleNewPartnerTag(): Boolean {
        return if (discount.isNotEmpty() && withDeliveryByPartner != null) {
            false
        } else {
            isNewPartner
        }
    }
}
