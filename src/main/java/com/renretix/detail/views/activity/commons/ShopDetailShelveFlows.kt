package com.renretix.detail.views.activity.commons

import android.app.Activity
import com.renretix.detail.entities.navigation.ShelveDetailNavArg

/**
 * Opens the shelve detail (a section's, a category's or a search's products) of a shop.
 */
interface ShopDetailShelveFlows {
    fun startShopDetailShelve(activity: Activity, arg: ShelveDetailFlowArg)
}

/**
 * What the shelve detail is opened with, and whether it shows the free-delivery progress.
 */
data class ShelveDetailFlowArg(
    val navArg: ShelveDetailNavArg,
    val showFreeDeliveryProgress: Boolean
)

fun ShelveDetailNavArg.asFlowArg(showFreeDeliveryProgress: Boolean) = ShelveDetailFlowArg(this, showFreeDeliveryProgress)
