package com.renretix.routing.businesslogic

import android.net.Uri
import com.renretix.commons.flows.Flow

/**
 * Builds an app deep link: scheme://host/path?query. The scheme is the app's own, or its
 * internal one when [build] is asked for an internal link. A path may carry its own query; the
 * parameters are then appended to it. Null values are left out.
 */
class DeeplinkBuilder : Flow {
    private var host: String = ""
    private var path: String = ""
    private val queryParams = mutableListOf<Pair<String, String>>()

    fun host(host: String): DeeplinkBuilder = apply { this.host = host }

    fun path(path: String): DeeplinkBuilder = apply { this.path = path }

    fun queryParam(key: String, value: String?): DeeplinkBuilder = apply {
        if (value != null) queryParams.add(key to value)
    }

    fun build(internal: Boolean): String {
        val link = StringBuilder(if (internal) internalScheme else scheme).append("://").append(host)
        if (path.isNotEmpty()) link.append('/').append(path.trimStart('/'))
        queryParams.forEachIndexed { index, (key, value) ->
            link.append(if (index == 0 && !path.contains('?')) '?' else '&')
                .append(Uri.encode(key)).append('=').append(Uri.encode(value))
        }
        return link.toString()
    }
}
