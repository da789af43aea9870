/*
 * Chooses platform-specific names and drawables from the app platform in AppProperties, which is
 * fetched from Koin on first use and then kept. The name getters return a fixed string for PEYA or
 * DOMI. Any other platform, or a null one, gets an empty string. The drawable setters look up
 * resources by name at runtime.
 */
package com.renretix.wallet.infrastructure

import android.widget.ImageView
import android.widget.TextView
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.isNull
import kotlin.jvm.JvmStatic

object FlavourManager : PeyaKoinComponent {

    /**
     * Lazy, so Koin is queried only when a method first needs the properties, not when the object
     * loads.
     */
    private val appProperties : AppProperties by lazy (LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    @JvmStatic
    fun getWalletName(): String {
        if (appProperties.appPlatform.isNull()) {
            return ""
        }
        return when (appProperties.appPlatform) {
            AppPlatform.PEYA -> "RenreTix"
            AppPlatform.DOMI -> "Domicilios"
            else -> ""
        }
    }

    @JvmStatic
    fun getAppName(): String {
        if (appProperties.appPlatform.isNull()) {
            return ""
        }
        return when (appProperties.appPlatform) {
            AppPlatform.PEYA -> "RenreTix"
            AppPlatform.DOMI -> "Domicilios"
            else -> ""
        }
    }


    @JvmStatic
    fun setDrawable(imgView: ImageView, resName: String) {
        val res = imgView.resources
        val packageName = imgView.context.packageName
        if (appProperties.appPlatform == AppPlatform.PEYA) {
            imgView.setImageResource(res.getIdentifier(resName, "drawable", packageName))
        } else if (appProperties.appPlatform == AppPlatform.DOMI) {
            // DOMI images use the base name plus a suffix: for example, "logo" resolves to the
            // drawable logo_domi.
            imgView.setImageResource(res.getIdentifier(resName + "_domi", "drawable", packageName))
        }
    }

    @JvmStatic
    fun setTextViewDrawable(txtView: TextView, resName: String) {
        val res = txtView.resources
        val packageName = txtView.context.packageName
        // Only PEYA sets a drawable, at the left position. Other platforms leave the text view
        // unchanged.
        if (appProperties.appPlatform == AppPlatform.PEYA) {
            txtView.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(
                res.getIdentifier(resName, "drawable", packageName), null), null, null,null)
        }
    }

}
