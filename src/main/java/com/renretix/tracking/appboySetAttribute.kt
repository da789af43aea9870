/*
 * Forwards a tag manager custom tag callback's parameter map, which may be null, to
 * AppboyEventHandler.setAttribute with an injected Context.
 */
package com.renretix.tracking

import android.content.Context
import android.util.Log

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomTagProvider
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.handlers.AppboyEventHandler

class appboySetAttribute : CustomTagProvider, PeyaKoinComponent {
    private val context: Context by inject()

    @Keep
    override fun execute(params: MutableMap<String, Any?>?) {
        try {
            Log.v("GTM - Appboy callback", "Set attribute")
            AppboyEventHandler.setAttribute(context, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
