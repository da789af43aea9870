/*
 * Declares a JavaScript-callable send method that takes a tracking JSON string. Its getTag returns
 * a constant that differs from the navigation bridge's tag.
 */
package com.renretix.feedback.businesslogic.handlers.webtracking

import android.webkit.JavascriptInterface
import com.renretix.baseui.views.webview.interfaces.JavaWebInterface

interface TrackingAnyJavaWebInterface : JavaWebInterface {

  @JavascriptInterface
  fun send(trackingDataJson: String)

  override fun getTag(): String {
    return TAG
  }

  companion object {
    private const val TAG = "ReviewWebInterface"
  }

}
