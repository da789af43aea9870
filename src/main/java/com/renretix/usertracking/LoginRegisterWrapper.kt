package com.renretix.usertracking

import android.content.Context
import com.renretix.tracking.TrackingManager

/**
 * The login and registration events the legacy e-mail screens send.
 */
class LoginRegisterWrapper(private val context: Context) {

    /** The user, told the e-mail already has an account, chose to log in instead. */
    fun trackGoToLoginModal() {
        TrackingManager.createEvent(EVENT_GO_TO_LOGIN).addProperty(ORIGIN, ORIGIN_REGISTRATION).send()
    }

    private companion object {
        const val EVENT_GO_TO_LOGIN = "login.clicked"
        const val ORIGIN = "origin"
        const val ORIGIN_REGISTRATION = "registration"
    }
}
