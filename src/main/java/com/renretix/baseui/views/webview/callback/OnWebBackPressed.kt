package com.renretix.baseui.views.webview.callback

/**
 * The page asked to go back (NavigationJavaWebInterface.onBack).
 */
interface OnWebBackPressed {
    fun onWebBackPressed()
}
