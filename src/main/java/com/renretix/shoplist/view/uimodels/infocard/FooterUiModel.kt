/*
 * Carries an info card's footer data and exposes its nullable shipping amounts as non-null values
 * through the getters below.
 */
package com.renretix.shoplist.view.uimodels.infocard

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.models.shopping.Channel

class FooterUiModel(
    val currency: String,
    private val shippingAmountOrNull: Double?,
    val isShippingAmountPercentage: Boolean,
    val channelExpress: Channel?,
    val deliveryTime: String,
    private val maxShippingAmountOrNull: Double?
) {
    /**
     * Each read converts the nullable field through toNotNullable, giving a non-null Double.
     */
    val maxShippingAmount: Double
        get() = maxShippingAmountOrNull.toNotNullable()
    val shippingAmount: Double
        get() = shippingAmountOrNull.toNotNullable()
}
