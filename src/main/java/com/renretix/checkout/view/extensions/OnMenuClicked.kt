package com.renretix.checkout.view.extensions

/**
 * Told when a row is tapped, with the row's stable id.
 */
interface OnMenuClicked {
    fun recyclerViewListClicked(id: Long)
}
