package com.renretix.notifications.businesslogic.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.renretix.notifications.businesslogic.helpers.NotificationBuilder
import com.renretix.routing.businesslogic.legacy.entities.LegacyDeeplinkIntentWrapper

/**
 * Receives the tap on a notification the app built and opens the app's launcher with the push: its
 * deep link as data and its extras, so the launcher routes it (review, orders, logistics or the
 * link).
 */
class NotificationsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launcher.data = intent.data
        intent.extras?.let { launcher.putExtras(it) }
        launcher.putExtra(
            LegacyDeeplinkIntentWrapper.EXTRA_APPBOY_PUSH,
            intent.getBooleanExtra(NotificationBuilder.APPBOY_PUSH_EXTRA, false)
        )
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(launcher)
    }
}
