package com.renretix.detail.views.component.shopstatus

import android.content.Context
import com.renretix.utils.CalendarUtil

/**
 * The texts of the shop status header, read from the app's resources.
 */
class ShopStatusHelper(private val applicationContext: Context) {

    /** The opening time of a shop that opens later, and whether it can be ordered from now. */
    fun getOpenCloseStatusText(acceptsPreOrder: Boolean, openHours: Array<String>): kotlin.Pair<String, String> =
        CalendarUtil.closeHeaderText(applicationContext, acceptsPreOrder, openHours).let { it.first to it.second }
}
