package com.renretix.baseui.views.webview.interfaces

import android.webkit.JavascriptInterface
import com.renretix.baseui.views.webview.callback.OnWebBackPressed

/**
 * Interface for JavaScript navigation control in WebViews.
 * This interface extends JavaWebInterface to provide navigation-related JavaScript callable methods.
 *
 * @property onWebBackPressed Callback to be executed when back press is triggered from JavaScript
 */
interface NavigationJavaWebInterface : JavaWebInterface {
    /**
     * Set by the host. It may be null, in which case an onBack from JavaScript has no callback to
     * reach.
     */
    var onWebBackPressed: OnWebBackPressed?

    /**
     * Returns the tag used for identifying this interface in WebView.
     */
    override fun getTag(): String = TAG

    /**
     * JavaScript interface method called when back navigation is triggered from JavaScript.
     */
    @JavascriptInterface
    fun onBack()

    /**
     * Returned by getTag, so changing it changes how this interface is identified.
     */
    companion object {
        /**
         * Tag identifier for the navigation JavaScript interface.
         */
        private const val TAG = "NavigationWebInterface"
    }
}
