/*
 * Holds the item counts a cart restore reports: modified, removed and active.
 */
package com.renretix.models.cart

data class RestoredSavedCart(
    val modifiedItemsQty: Int,
    val removedItemsQty: Int,
    val activeItemsQty: Int,
)
