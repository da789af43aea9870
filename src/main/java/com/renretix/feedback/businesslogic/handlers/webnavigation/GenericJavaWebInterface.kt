/*
 * Declares a JavaScript-callable send method that receives a JSON string from the page. It also
 * holds a nullable onSendEvent callback slot for implementations and makes getTag return a fixed
 * constant.
 */
package com.renretix.feedback.businesslogic.handlers.webnavigation

import android.webkit.JavascriptInterface
import com.renretix.baseui.views.webview.interfaces.JavaWebInterface

interface GenericJavaWebInterface : JavaWebInterface {
  var onSendEvent: OnGenericFunctionExecuted?

  @JavascriptInterface
  fun send(dataJson: String)

  override fun getTag(): String {
    return TAG
  }

  companion object {
    private const val TAG = "ReviewWebEvents"
  }
}
