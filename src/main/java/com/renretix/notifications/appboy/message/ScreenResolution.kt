package com.renretix.notifications.appboy.message

import android.content.Context
import android.content.pm.PackageManager

/**
 * The screen name reported for an activity of the app: the label the manifest gives it, else its
 * class name without the "Activity" suffix ("ShopListActivity" gives "ShopList").
 */
class ScreenResolution(private val context: Context) {

    fun getScreenName(activityName: String): String {
        val activities = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val label = activities
            ?.firstOrNull { it.name.substringAfterLast('.') == activityName && it.labelRes != 0 }
            ?.loadLabel(context.packageManager)
            ?.toString()
        return label ?: activityName.removeSuffix(ACTIVITY_SUFFIX)
    }

    companion object {
        private const val ACTIVITY_SUFFIX = "Activity"
    }
}
