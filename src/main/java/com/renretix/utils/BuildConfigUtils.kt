/*
 * Tells night and staging builds apart by comparing BuildConfig.FLAVOR with fixed names, and
 * matches an app id against one constant.
 */
package com.renretix.utils

import com.renretix.BuildConfig
import kotlin.jvm.JvmStatic

@Deprecated(
    message = "use the corresponding interface",
    level = DeprecationLevel.WARNING
)
object BuildConfigUtils {
    private val STAGING = "staging"
    private val NIGHT = "night"
    const val PEYA_APP = "peya"
    const val DOMI_APP = "domi"

    @JvmStatic
    val isNightFlavor: Boolean
        get() = BuildConfig.FLAVOR == NIGHT

    @JvmStatic
    val isDemoFlavor: Boolean
        get() = BuildConfig.FLAVOR == STAGING

    @JvmStatic
    fun isThisPlatform(appId: String): Boolean {
        // The comparison ignores case, so any casing of the id matches.
        return DOMI_APP.equals(appId, ignoreCase = true)
    }
}
