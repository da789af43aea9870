package com.renretix.shoplist.view.utils.resource

import androidx.annotation.DrawableRes

/** The resources of the shop list that depend on which of the apps this is. */
interface ResourceProvider {
    /** The icon of "delivered by the app" on a shop's tags. */
    @DrawableRes
    fun getDeliveryIcon(): Int
}
