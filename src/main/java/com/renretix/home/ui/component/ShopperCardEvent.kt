package com.renretix.home.ui.component

/** What the shopper card reports: its link was tapped (with the page to open) or it was closed. */
interface ShopperCardEvent {
    fun onClick(url: String)
    fun onClose()
}
