/*
 * Describes a shop as a read-only Content contract covering identity, display text, score,
 * discount, shipping details, delivery time and several flags; only channels may be null.
 */
package com.renretix.shoplist.businesslogic.entities.shoplist.content

import com.renretix.shoplist.alchemist.core.component.data.Content

interface ShopContent : Content {
    val id: Long
    val logo: String
    val name: String
    val score: Double
    val shippingInfo: String
    val discount: Int
    val businessType: String
    val channels: List<Int>?
    val businessCategoryId: Int
    val acceptsPreOrder: Boolean
    val favorite: Boolean
    val isNew: Boolean
    val isGoldVip: Boolean
    val shopperType: String
    val deliveryTime: String
    val shippingAmount: Int
}
