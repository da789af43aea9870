package com.renretix.routing.businesslogic.legacy.entities

import android.content.Intent
import android.net.Uri

/**
 * Reads a push or deep link intent: the app's own pushes carry their type and hashes as extras,
 * Appboy pushes their campaign data.
 */
class LegacyDeeplinkIntentWrapper(intent: Intent) {
    val data: Uri? = intent.data
    val isRenreTixPush: Boolean = intent.getBooleanExtra(EXTRA_PUSH, false)
    val pushType: String? = intent.getStringExtra(EXTRA_PUSH_TYPE)
    val userHash: String = intent.getStringExtra(EXTRA_USER_HASH).orEmpty()
    val orderHash: String = intent.getStringExtra(EXTRA_ORDER_HASH).orEmpty()
    val logisticUrl: String = intent.getStringExtra(EXTRA_LOGISTIC_URL).orEmpty()
    val isAppBoyPush: Boolean = intent.getBooleanExtra(EXTRA_APPBOY_PUSH, false)
    val appBoyPushData: String = intent.getStringExtra(EXTRA_APPBOY_DATA).orEmpty()

    companion object {
        const val EXTRA_PUSH = "isPush"
        const val EXTRA_PUSH_TYPE = "pushType"
        const val EXTRA_USER_HASH = "userHash"
        const val EXTRA_ORDER_HASH = "orderHash"
        const val EXTRA_LOGISTIC_URL = "logisticUrl"
        const val EXTRA_APPBOY_PUSH = "isAppboyPush"
        const val EXTRA_APPBOY_DATA = "appboyPushData"
    }
}
