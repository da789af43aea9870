/*
 * Sends the account tracking events through TrackingManager, one event per call, with nothing kept
 * between calls. Email logins are tagged with the fixed method "email", whereas registration takes
 * its method from the caller. Failures that come as lists of validation errors are folded into a
 * single comma-joined reason and passed to the String overloads, so both kinds of failure share
 * one event shape.
 */
package com.renretix.handlers.gtmtracking.gtmhandlers

import android.content.Context
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global

/**
 * The GTM events of logging in, registering and logging out.
 */
class LoginRegisterGTMHandler private constructor() : BaseGTMHandler() {

    companion object {
        private const val EVENT_LOGIN_SUCCEEDED = "login.succeeded"
        private const val EVENT_LOGIN_FAILED = "login.failed"
        private const val EVENT_REGISTRATION_COMPLETED = "registration.completed"
        private const val EVENT_REGISTRATION_FAILED = "registration.failed"
        private const val EVENT_USER_BLOCKED = "login.user_blocked"
        private const val EVENT_LOGOUT = "logout"
        private const val METHOD_EMAIL = "email"

        private val shared by lazy { LoginRegisterGTMHandler() }

        @JvmStatic
        fun getInstance(): LoginRegisterGTMHandler = shared
    }

    fun emailLoginSuccess(context: Context?, userId: Long?) {
        TrackingManager.createEvent(EVENT_LOGIN_SUCCEEDED)
            .addProperty("method", METHOD_EMAIL)
            .addProperty(Global.USER_ID.value, userId)
            .send()
    }

    fun emailLoginFailed(context: Context?, reason: String?) {
        TrackingManager.createEvent(EVENT_LOGIN_FAILED)
            .addProperty("method", METHOD_EMAIL)
            .addProperty("reason", reason)
            .send()
    }

    /**
     * A login the form refused, its validation errors as the reason.
     */
    fun emailLoginFailed(context: Context?, validationErrors: List<String>) =
        emailLoginFailed(context, validationErrors.joinToString(","))

    /**
     * A login refused because of the user's state (e.g. chargeback, takeover).
     */
    fun blockedUser(context: Context?, state: String?) {
        // Only the state is sent; unlike the login events, there is no method or user id.
        TrackingManager.createEvent(EVENT_USER_BLOCKED).addProperty("state", state).send()
    }

    /**
     * userId is non-null here, unlike in the login and logout events.
     */
    fun registrationComplete(context: Context?, userId: Long, registrationType: String?) {
        TrackingManager.createEvent(EVENT_REGISTRATION_COMPLETED)
            .addProperty("method", registrationType)
            .addProperty(Global.USER_ID.value, userId)
            .send()
    }

    fun registrationFailed(context: Context?, reason: String?) {
        TrackingManager.createEvent(EVENT_REGISTRATION_FAILED).addProperty("reason", reason).send()
    }

    /**
     * Joins the errors with commas and no spaces: ["email", "password"] becomes "email,password",
     * and an empty list gives an empty reason.
     */
    fun registrationFailed(context: Context?, validationErrors: List<String>) =
        registrationFailed(context, validationErrors.joinToString(","))

    fun logout(context: Context?, userId: Long?) {
        TrackingManager.createEvent(EVENT_LOGOUT).addProperty(Global.USER_ID.value, userId).send()
    }
}
