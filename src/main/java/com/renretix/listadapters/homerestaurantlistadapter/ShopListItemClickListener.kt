package com.renretix.listadapters.homerestaurantlistadapter

import android.view.View

/** A shop row was tapped: its view, its adapter position and the zone of the card that was touched. */
interface ShopListItemClickListener {
    fun onItemClicked(v: View?, position: Int, touchedZone: String?)
}
