/*
 * A runtime exception for web view failures whose message is passed in. The companion holds label
 * prefixes, error-type names and a tag for building and logging such errors.
 */
package com.renretix.baseui.views.webview

class WebViewException(override val message: String) : RuntimeException() {

    companion object {
        // ERROR TEXT PROPERTIES
        const val URL = "Url:"
        const val DESCRIPTION = "Description:"

        //  ERROR TYPES
        const val HTTP_ERROR = "HTTP_ERROR"
        const val GENERIC_ERROR = "GENERIC_ERROR"
        const val SSL_ERROR = "SSL_ERROR"

        const val EXCEPTION_TAG = "WEB_VIEW_EXCEPTION"
    }
}
