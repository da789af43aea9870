package com.renretix.checkout.view.extensions

import android.view.View

/**
 * Told when a row of a list is tapped: the row's view, its adapter position and a tag naming the
 * kind of row (ParentInfoCardViewHolder sends "infocard").
 */
interface OnRestaurantListItemClicked {
    fun onItemClicked(view: View, position: Int, title: String)
}
