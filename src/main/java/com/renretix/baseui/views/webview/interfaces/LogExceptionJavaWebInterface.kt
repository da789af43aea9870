package com.renretix.baseui.views.webview.interfaces

import android.webkit.JavascriptInterface

/**
 * Interface for JavaScript exception logging in WebViews.
 * This interface extends JavaWebInterface to provide exception logging capabilities
 * from JavaScript code to the application's logging system.
 */
interface LogExceptionJavaWebInterface : JavaWebInterface {

    /**
     * Returns the tag used for identifying this interface in WebView.
     */
    override fun getTag(): String = "logger.error()"

    /**
     * JavaScript interface method to log exceptions from WebView JavaScript.
     *
     * @param tagName A tag or category identifier for the exception
     * @param exception The exception message or description
     */
    @JavascriptInterface
    fun logException(tagName: String, exception: String)

    /**
     * getTag returns the same literal directly instead of TAG, so the two values must be changed
     * together.
     */
    companion object {
        /**
         * Tag identifier for the exception logging JavaScript interface.
         */
        private const val TAG = "logger.error()"
    }
}
