/*
 * Reports whether a shop's menu uses the shelves carousel layout; a null menuType yields false.
 */
package com.renretix.detail.views.extensions

import com.renretix.models.models.shopping.Shop

private const val SHELVES_LAYOUT = "SHELVES_CARROUSEL"

fun Shop.isMenuShelves(): Boolean =
    menuType?.let {
        it.layout == SHELVES_LAYOUT
    } ?: false
