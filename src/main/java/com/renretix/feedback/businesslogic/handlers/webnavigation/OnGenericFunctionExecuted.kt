package com.renretix.feedback.businesslogic.handlers.webnavigation

/**
 * Receives the events the feedback web page sends through [GenericJavaWebInterface].
 */
interface OnGenericFunctionExecuted {
    fun sendGenericEvent(eventData: HashMap<String, Any?>)
}
