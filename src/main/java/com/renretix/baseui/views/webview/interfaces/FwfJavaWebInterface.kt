package com.renretix.baseui.views.webview.interfaces

import android.webkit.JavascriptInterface

/**
 * Interface for JavaScript interaction with the FWF feature flag system in WebViews.
 * This interface extends JavaWebInterface to provide FWF-specific JavaScript callable methods.
 */
interface FwfJavaWebInterface : JavaWebInterface {
    /**
     * Returns the tag used for identifying this interface in WebView.
     */
    override fun getTag(): String = TAG

    /**
     * JavaScript interface method to check if a feature flag is enabled.
     *
     * @param promiseId The identifier for the JavaScript promise waiting for the result
     * @param params The name of the feature flag to check
     * @param track Whether to track this evaluation
     * @param defaultValue Default value to return if the feature flag can't be evaluated
     * @param forceRequest Whether to force a request for the feature flag value
     */
    @JavascriptInterface
    fun isEnabled(
        promiseId: String,
        params: String,
        track: Boolean,
        defaultValue: Boolean,
        forceRequest: Boolean,
    )

    /**
     * JavaScript interface method to set global parameters for FWF evaluations.
     *
     * @param params String containing the global parameters
     */
    @JavascriptInterface
    fun setGlobal(params: String)

    /**
     * Returned by getTag. Implementations may rename parameters, as FwfJavaWebImpl calls the
     * second one flag. JavaScript calls are positional, so only order and types must stay in line.
     */
    companion object {
        /**
         * Tag identifier for the FWF JavaScript interface.
         */
        private const val TAG = "FwfWebInterface"
    }
}
