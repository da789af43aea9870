package com.renretix.baseui.views.webview.interfaces

import android.webkit.JavascriptInterface

/**
 * Interface for handling token expiration and refresh in WebViews.
 * This interface extends JavaWebInterface to provide token refresh functionality
 * for maintaining authentication state in web content.
 */
interface TokenExpirationJavaWebInterface : JavaWebInterface {
    /**
     * Returns the tag used for identifying this interface in WebView.
     */
    override fun getTag(): String = TAG

    /**
     * JavaScript interface method to handle token refresh requests from WebView.
     * This allows web content to trigger a token refresh when authentication expires.
     */
    @JavascriptInterface
    fun refreshToken()

    /**
     * Returned by getTag. Each interface has its own tag value, which keeps the interfaces apart
     * from one another.
     */
    companion object {
        /**
         * Tag identifier for the token expiration JavaScript interface.
         */
        private const val TAG = "TokenExpirationWebInterface"
    }
}
