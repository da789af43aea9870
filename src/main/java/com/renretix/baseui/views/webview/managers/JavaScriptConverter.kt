package com.renretix.baseui.views.webview.managers

import com.google.gson.Gson

/**
 * Builds the script that hands a bridge's answer to the page: a DOM event named [event] whose init
 * object is [data] as JSON (so a `detail` member of it reaches the listener as event.detail).
 */
class JavaScriptConverter {
    private val gson = Gson()

    fun getJavaScript(event: String, data: Any): String =
        "window.dispatchEvent(new CustomEvent(${gson.toJson(event)}, ${gson.toJson(data)}));"
}
