package com.renretix.feedback.businesslogic.handlers.webnavigation

import android.webkit.JavascriptInterface
import com.renretix.feedback.businesslogic.handlers.GenericDataHandler

/**
 * The page's send(json) call: the JSON object becomes a map handed to [onSendEvent]. A message that
 * is not a JSON object (malformed or empty) is dropped.
 */
class GenericJavaWebInterfaceImpl : GenericJavaWebInterface {

    override var onSendEvent: OnGenericFunctionExecuted? = null

    @JavascriptInterface
    override fun send(dataJson: String) {
        val eventData = try {
            GenericDataHandler().getGenericDataMap(dataJson)
        } catch (e: RuntimeException) {
            return
        }
        onSendEvent?.sendGenericEvent(HashMap<String, Any?>(eventData))
    }
}
