package com.renretix.baseui.views.webview.managers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads the JSON object a page passes to a bridge method into a map (numbers come as Double).
 */
class MapConverter {
    private val gson = Gson()

    fun getMap(params: String?): Map<String, Any?> {
        if (params.isNullOrBlank()) return emptyMap()
        return gson.fromJson<Map<String, Any?>>(params, object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap()
    }
}
