package com.renretix.baseui.views.webview.interfaces

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.renretix.baseui.views.webview.callback.OnWebBackPressed

/**
 * The page's back request: bridge calls come on the web view's own thread, so the callback is
 * posted to the main thread.
 */
class NavigationJavaWebImpl : NavigationJavaWebInterface {
    override var onWebBackPressed: OnWebBackPressed? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    override fun onBack() {
        mainHandler.post { onWebBackPressed?.onWebBackPressed() }
    }
}
