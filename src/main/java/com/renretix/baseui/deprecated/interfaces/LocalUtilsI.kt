package com.renretix.baseui.deprecated.interfaces

import android.app.Activity

/**
 * Applies the app's chosen locale to a screen.
 */
interface LocalUtilsI {
    fun invalidateCurrentLocale(activity: Activity)
}
