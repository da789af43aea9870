package com.renretix.useraccount.v1.delivery.utils.tracking

import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.tracking.TrackingManager

/**
 * Events of the e-mail registration and its code check; [origin] is the flow the check belongs to
 * (e.g. "register").
 */
class EmailValidationGTMHandler {

    fun screenOpened(screenName: String) {
        GenericEventsGTMHandler.getInstance().screenView(screenName, SCREEN_TYPE)
    }

    fun trackEmailValidationSent(origin: String) = send("email_validation_sent", origin)

    fun trackEmailValidationCompleted(origin: String) = send("email_validation_completed", origin)

    fun trackEmailValidationFailed(origin: String) = send("email_validation_failed", origin)

    private fun send(event: String, origin: String) {
        TrackingManager.createEvent(event).addProperty("emailValidationOrigin", origin).send()
    }

    companion object {
        private const val SCREEN_TYPE = "user_account"
    }
}
