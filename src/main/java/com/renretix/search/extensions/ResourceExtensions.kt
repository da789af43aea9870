package com.renretix.search.extensions

import android.content.Context

/** The string resource called name, or null when the app has none by that name. */
fun Context.getTextFromResourceName(name: String): String? {
    val id = resources.getIdentifier(name, "string", packageName)
    return if (id == 0) null else getString(id)
}
