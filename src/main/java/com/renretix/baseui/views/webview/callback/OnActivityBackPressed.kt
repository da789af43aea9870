package com.renretix.baseui.views.webview.callback

/**
 * A screen's back press handed to its web view fragment (which goes back in the page's history first).
 */
interface OnActivityBackPressed {
    fun onActivityBackPressed()
}
