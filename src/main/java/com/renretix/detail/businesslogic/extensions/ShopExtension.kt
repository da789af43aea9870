package com.renretix.detail.businesslogic.extensions

import com.renretix.models.models.shopping.Shop

/**
 * Names of the shop's categories in their sorting order, joined with commas ("Pizza,Empanadas");
 * empty when the shop has none.
 */
fun Shop.getShopMainCategories(): String =
    categoriesObject.orEmpty()
        .sortedBy { it.sortingIndex ?: Int.MAX_VALUE }
        .mapNotNull { it.name }
        .joinToString(",")

/**
 * Free delivery applies when the shop charges for shipping and waives it above maxShippingAmount.
 */
fun Shop.enableFreeDelivery(): Boolean =
    (shippingAmount ?: 0.0) > 0 && maxShippingAmount > 0

/**
 * The order amount from which shipping is free.
 */
fun Shop.getAmountForFreeShipping(): Double = maxShippingAmount

/**
 * A shop that is closed, or opens later but takes no pre-orders, can't take an order now.
 */
fun Shop.isClosedWithoutPreOrder(): Boolean =
    isClosed || (willOpenLater() && !isAcceptsPreOrder)
