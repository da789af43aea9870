package com.renretix.baseui.views.webview.interfaces

import android.webkit.JavascriptInterface
import com.renretix.baseui.views.webview.callback.LoadJavaScriptInterface
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.errors.ServiceError
import com.renretix.models.results.TokenRefreshResult
import com.renretix.servicecore.apiclients.AppInitApiClient

/**
 * Implementation of the TokenExpirationJavaWebInterface for handling token refresh operations in WebViews.
 * This class provides functionality to handle authentication token refresh requests from JavaScript code.
 *
 * @property appInitApiClient Client for application initialization API operations like token refresh
 * @property loadJavaScriptInterface Interface for loading JavaScript in the WebView
 */
class TokenExpirationJavaWebImpl : TokenExpirationJavaWebInterface, PeyaKoinComponent {
    private var loadJavaScriptInterface: LoadJavaScriptInterface? = null
    /**
     * Resolved from Koin at construction, so the instance can only be built once Koin is started.
     */
    private var appInitApiClient: AppInitApiClient = getKoin().get()

    /**
     * JavaScript interface method to handle token refresh requests from WebView.
     * Initiates a token refresh operation through the AppInitApiClient.
     */
    @JavascriptInterface
    override fun refreshToken() {
        // Runs on the WebView's JavaScript bridge thread. getToken takes the error callback first
        // and the success callback second. Both ignore their argument, so the page gets no reply
        // either way.
        appInitApiClient.getToken(
            onServiceError(),
            onTokenRefreshResult(),
        )
    }

    /**
     * Sets the interface for loading JavaScript in the WebView.
     *
     * @param loadJavaScriptInterface The interface implementation for JavaScript loading
     */
    override fun setLoaderJavaScript(loadJavaScriptInterface: LoadJavaScriptInterface?) {
        // Replaces any earlier loader, and null clears it.
        this.loadJavaScriptInterface = loadJavaScriptInterface
    }

    /**
     * Creates a callback function for handling service errors during token refresh.
     *
     * @return A function that accepts a ServiceError
     */
    private fun onServiceError(): (ServiceError) -> Unit = {}

    /**
     * Creates a callback function for handling successful token refresh results.
     *
     * @return A function that accepts a TokenRefreshResult
     */
    private fun onTokenRefreshResult(): (TokenRefreshResult) -> Unit = {}
}
