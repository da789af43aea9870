/*
 * Maps a Shop to a Partner by passing its fields by position, so their order must match Partner's
 * constructor.
 */
package com.renretix.orderui.extensions

import com.renretix.models.models.shopping.Shop
import com.renretix.orderui.businesslogic.entities.Partner

fun Shop.toPartner() = Partner(id, logo, name, isExpress, deliveryTime, variableShippingFee, shippingAmount, isRestaurantShippingAmountIsPerecentage, minDeliveryAmount)
