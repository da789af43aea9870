package com.renretix.baseui.views.webview.interfaces

import com.renretix.baseui.views.webview.callback.LoadJavaScriptInterface

/**
 * Base interface for all JavaScript interaction interfaces in WebViews.
 * Provides common functionality for loading JavaScript and identifying the interface.
 */
interface JavaWebInterface {
    /**
     * Returns the tag used for identifying this interface in WebView.
     *
     * @return The unique tag identifier for this JavaScript interface
     */
    fun getTag(): String

    /**
     * Sets the interface for loading JavaScript in the WebView.
     *
     * @param loadJavaScriptInterface The interface implementation for JavaScript loading
     */
    fun setLoaderJavaScript(loadJavaScriptInterface: LoadJavaScriptInterface?) {}
}
