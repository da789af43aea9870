package com.renretix.baseui.views.webview.interfaces

import android.webkit.JavascriptInterface

/**
 * Lets a page send tracking events through the app's tracker.
 */
interface TrackingJavaWebInterface : JavaWebInterface {
    override fun getTag(): String = TAG

    /**
     * @param eventName the event's name
     * @param params the event's properties as a JSON object
     */
    @JavascriptInterface
    fun track(eventName: String, params: String)

    companion object {
        private const val TAG = "TrackingWebInterface"
    }
}
