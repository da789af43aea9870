package com.renretix.my_account.landing.infrastructure

import android.app.Application

/**
 * Reads the key as the name of a string resource; a key with no resource is shown as it is.
 */
class AndroidTextProvider(private val application: Application) : TextProvider {
    override fun getText(key: String): String {
        val id = application.resources.getIdentifier(key, "string", application.packageName)
        return if (id == 0) key else application.getString(id)
    }
}
