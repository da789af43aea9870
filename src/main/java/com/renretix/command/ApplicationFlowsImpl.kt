/*
 * Sends the user to the launcher home screen, the splash screen, or a screen opened from a
 * notification. Both home transitions start the launcher with an origin and then finish the
 * caller, so it does not stay underneath. The splash transition starts a fresh task. Notification
 * openings build a splash intent from the incoming intent's "uri" extra and copy in any extras.
 * The methods share no state and need no call order.
 */
package com.renretix.command

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.renretix.access.splash.SplashActivity
import com.renretix.commons.flows.NotificationRedirectFlows
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.models.enums.OpenOrigin
import com.renretix.shoplist.ui.activity.LauncherActivity

internal class ApplicationFlowsImpl : ApplicationFlows, NotificationRedirectFlows {

    override fun gotoHome(sourceActivity: Activity) {
        sourceActivity.startActivity(LauncherActivity.getIntent(sourceActivity, OpenOrigin.LAUNCHER))
        sourceActivity.finish()
    }

    override fun gotoHomeDeepLink(sourceActivity: Activity) {
        // The DEEPLINK origin plus the "is_deeplinking" extra set to true are the only differences
        // from gotoHome.
        val intent = LauncherActivity.getIntent(sourceActivity, OpenOrigin.DEEPLINK).also {
            it.putExtra("is_deeplinking", true)
        }
        sourceActivity.startActivity(intent)
        sourceActivity.finish()
    }

    override fun gotoSplashWithClearTaskFlag(sourceActivity: Activity) {
        val intent = Intent(sourceActivity, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // The caller's task is finished and removed first. NEW_TASK with CLEAR_TASK then makes the
        // splash the root of a new, empty task.
        sourceActivity.finishAndRemoveTask()
        sourceActivity.startActivity(intent)
    }

    override fun openNotification(context: Context, intent: Intent, extras: Bundle?) {
        val notificationIntent = Intent(context, SplashActivity::class.java)
        try {
            // If the "uri" extra is missing, Uri.parse receives null and throws. The catch only
            // logs it, so the intent is still started, but without data and without the push
            // marker.
            notificationIntent.data = Uri.parse(intent.getStringExtra("uri"))
            notificationIntent.putExtra("appboy_push", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // CLEAR_TOP with SINGLE_TOP makes an existing splash instance in the task receive the
        // intent, after the activities above it are cleared.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Extras are added after the push marker, so an extra with the same key replaces it.
        if (extras != null) {
            notificationIntent.putExtras(extras)
        }
        context.startActivity(notificationIntent)
    }

}
