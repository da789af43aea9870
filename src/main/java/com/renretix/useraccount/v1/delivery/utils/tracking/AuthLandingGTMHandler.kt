/*
 * Sends the analytics events of the login landing. Screen views go through
 * GenericEventsGTMHandler. Every other event is built with TrackingManager.createEvent, given its
 * properties and sent at once. Login clicks, successes and failures share the events
 * login.clicked, login.succeeded and login.failed, and the private helpers set loginMethod to tell
 * them apart.
 */
package com.renretix.useraccount.v1.delivery.utils.tracking

import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.tracking.TrackingManager

/**
 * Events of the classic login landing: which login the user starts, and how it ends.
 */
class AuthLandingGTMHandler {

    fun screenOpened(screenName: String, screenType: String) {
        GenericEventsGTMHandler.getInstance().screenView(screenName, screenType)
    }

    fun landingLoaded(cameFromCart: Boolean, origin: String?) {
        TrackingManager.createEvent("login_landing.loaded")
            .addProperty("cameFromCart", cameFromCart)
            .addProperty("loginOrigin", origin)
            .send()
    }

    /**
     * Starting the e-mail login is logged as login.clicked with loginMethod "email". The Facebook
     * and Google clicks differ only in the method.
     */
    fun loginStarted(clickLocation: String) = clicked("email", clickLocation)

    fun facebookClicked(clickLocation: String) = clicked("facebook", clickLocation)

    fun googleClicked(clickLocation: String) = clicked("google", clickLocation)

    fun registrationStarted(clickLocation: String, emailValidation: String) {
        TrackingManager.createEvent("register.started")
            .addProperty("clickLocation", clickLocation)
            .addProperty("emailValidation", emailValidation)
            .send()
    }

    /**
     * Successes and failures carry the method plus the user id or the error message, and either of
     * those may be null.
     */
    fun facebookLoginSuccess(userId: Long?) = succeeded("facebook", userId)

    fun googleLoginSuccess(userId: Long?) = succeeded("google", userId)

    fun facebookLoginFailed(errorMessage: String?) = failed("facebook", errorMessage)

    fun googleLoginFailed(errorMessage: String?) = failed("google", errorMessage)

    /**
     * The method is lower-cased first, so "Facebook" and "facebook" are sent as the same value
     * "facebook".
     */
    fun registrationComplete(userId: Long?, method: String) {
        TrackingManager.createEvent("register.completed")
            .addProperty(METHOD, method.lowercase())
            .addProperty(USER_ID, userId)
            .send()
    }

    private fun clicked(method: String, clickLocation: String) {
        TrackingManager.createEvent("login.clicked").addProperty(METHOD, method).addProperty("clickLocation", clickLocation).send()
    }

    private fun succeeded(method: String, userId: Long?) {
        TrackingManager.createEvent("login.succeeded").addProperty(METHOD, method).addProperty(USER_ID, userId).send()
    }

    private fun failed(method: String, errorMessage: String?) {
        TrackingManager.createEvent("login.failed").addProperty(METHOD, method).addProperty("errorMessage", errorMessage).send()
    }

    /**
     * These property keys are shared by the login and registration events.
     */
    companion object {
        private const val METHOD = "loginMethod"
        private const val USER_ID = "userId"
    }
}
