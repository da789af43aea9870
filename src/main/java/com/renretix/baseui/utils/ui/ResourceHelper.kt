/*
 * Wraps a Context to look up colors, dimensions, drawables and strings, and converts dp to pixels.
 * getLocalizedString picks a locale from a country code and reads the string from resources built
 * for that locale. The app's own configuration is left unchanged.
 */
package com.renretix.baseui.utils.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.renretix.model.utils.CountryEnum
import com.renretix.models.extensions.toUpperRoot

import java.util.Locale

class ResourceHelper(private val context: Context) {

    private fun getLocalizedResources(countryCode: String?): Resources {
        val res = context.resources
        val conf = res.configuration
        // Copying the configuration leaves context.resources untouched while the locale is
        // changed.
        val newConf = Configuration(conf)
        val locale: Locale
        // Uruguay, Argentina and Paraguay all share Spanish with the "uy" region. The Dominican
        // Republic uses Spanish with its own code as the region. Any other code gets English with
        // the "us" region.
        locale = if (countryCode == CountryEnum.URUGUAY.code || countryCode == CountryEnum.ARGENTINA.code || countryCode == CountryEnum.PARAGUAY.code) {
            Locale(ES_LOCALE, "uy".toUpperRoot())
        } else if (countryCode == CountryEnum.REPUBLICA_DOMINICANA.code) {
            Locale(ES_LOCALE, CountryEnum.REPUBLICA_DOMINICANA.code.toUpperRoot())
        } else {
            Locale(EN_LOCALE, "us".toUpperRoot())
        }
        newConf.setLocale(locale)
        // A new configuration context is built on every call. Nothing is cached between lookups.
        val localizedContext = context.createConfigurationContext(newConf)
        return localizedContext.resources
    }

    fun convertDpsToPixels(densityPoints: Float): Int {
        val resources = context.resources
        // applyDimension multiplies by the screen density, and toInt truncates. For example, 10 dp
        // at density 2.75 gives 27.5, which becomes 27 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, densityPoints, resources.displayMetrics).toInt()
    }

    fun getColor(@ColorRes colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    fun getDimensionPixelSize(@DimenRes id: Int): Int {
        return context.resources.getDimensionPixelSize(id)
    }

    fun getDrawable(@DrawableRes resourceId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resourceId)
    }

    @Suppress("SpreadOperator")
    fun getLocalizedString(countryCode: String, @StringRes id: Int, vararg formatArgs: Any): String {
        // formatArgs are applied by the localized resources, so the format string comes from the
        // chosen locale.
        val localizedResources = getLocalizedResources(countryCode)
        return localizedResources.getString(id, *formatArgs)
    }

    @Suppress("SpreadOperator")
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)

    companion object {
        private const val ES_LOCALE = "es"
        private const val EN_LOCALE = "en"
    }
}
