package com.renretix.detail.views.activity.commons

import android.app.Activity
import com.renretix.detail.views.activity.ShopDetailExtendedActivity
import com.renretix.detail.views.activity.asShelveUiModel

/**
 * Opens the shelve detail screen with the shelve the argument names, and whether it shows the
 * free-delivery progress.
 */
class ShopDetailShelveFlowsImpl : ShopDetailShelveFlows {
    override fun startShopDetailShelve(activity: Activity, arg: ShelveDetailFlowArg) {
        activity.startActivity(ShopDetailExtendedActivity.newIntent(activity, arg.navArg.asShelveUiModel())
            .putExtra(ShopDetailExtendedActivity.EXTRA_SHOW_FREE_DELIVERY_PROGRESS, arg.showFreeDeliveryProgress))
    }
}
