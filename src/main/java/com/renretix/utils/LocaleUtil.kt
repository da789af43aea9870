package com.renretix.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import java.util.Locale

/**
 * Keeps the app's screens and strings in the app's locale (the one it started with), whatever a screen's
 * configuration was recreated with.
 */
class LocaleUtil private constructor() : LocalUtilsI {

    private val appLocale: Locale = Locale.getDefault()

    /**
     * Applies the app's locale to the context's resources.
     */
    @Suppress("DEPRECATION")
    fun invalidateCurrentLocale(context: Context) {
        Locale.setDefault(appLocale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        if (configuration.locale == appLocale) return
        configuration.setLocale(appLocale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun invalidateCurrentLocale(activity: Activity) = invalidateCurrentLocale(activity as Context)

    /**
     * Resources that read strings in the app's locale.
     */
    fun getLocalizedResources(context: Context): Resources {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(appLocale)
        return context.createConfigurationContext(configuration).resources
    }

    companion object {
        private val shared by lazy { LocaleUtil() }

        @JvmStatic
        fun getInstance(): LocaleUtil = shared
    }
}
