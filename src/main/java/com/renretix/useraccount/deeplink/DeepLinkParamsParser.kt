package com.renretix.useraccount.deeplink

class DeepLinkParamsParser {

    fun getParam(url: String?, param: String): String? {
        if (url.isNullOrEmpty()) { return null }

        val originIndex = url.lastIndexOf(param)
        if (originIndex == NOT_FOUND) { return null }

        // Uses the last occurrence, e.g. "...?origin=checkout&a=1" gives "checkout"; the value ends at
        // the next "&", "?" or "#", and a missing "=" is also accepted.
        val urlFromOrigin = url.substring(originIndex + param.length)
        val endIndex = urlFromOrigin.indexOfFirst { it == '&' || it == '?' || it == '#' }
        return if (endIndex != NOT_FOUND) {
            urlFromOrigin.substring(0, endIndex)
        } else {
            urlFromOrigin
        }.removePrefix("=")
    }

    companion object {
        private const val NOT_FOUND = -1
    }
}
