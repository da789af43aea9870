/*
 * Implements Tracker by turning each call into an event name and a set of key/value properties,
 * all sent through the private send helper. Login events share the loginOrigin and loginMethod
 * keys, while phone validation events use phoneValidationOrigin. Several calls reuse the same
 * event name and differ only in the method value.
 */
package com.renretix.useraccount.v2.delivery.utils.tracking

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Events
import com.renretix.useraccount.v2.domain.model.MessageType
import com.renretix.useraccount.v2.domain.model.SocialType

/**
 * Sends the register/login events through the app's TrackingManager. The phone validation events
 * keep the names and keys of the classic flow's PhoneValidationGTMHandler.
 */
class GTMTracker : Tracker {

    /**
     * Each call creates, fills and sends one event; null values are passed to addProperties as
     * they are.
     */
    private fun send(event: String, vararg properties: Pair<String, Any?>) {
        TrackingManager.createEvent(event).addProperties(*properties).send()
    }

    /**
     * Origin and message-type properties shared by the phone validation events; the type is sent
     * as its enum constant name.
     */
    private fun phone(origin: String?, messageType: MessageType) =
        arrayOf(ORIGIN_PHONE to origin, "phoneValidationType" to messageType.name)

    /**
     * This is the only event whose name comes from the tracking library's Events enum; every other
     * name is a literal here.
     */
    override fun trackAbTestParticipated(flag: String, isEnabled: Boolean, variant: String?) =
        send(Events.FWF_AB_TESTING.value, "testName" to flag, "testEnabled" to isEnabled, "testVariation" to variant)

    override fun landingLoaded(cameFromCart: Boolean, origin: String?, layout: String) =
        send("login_landing.loaded", ORIGIN to origin, "cameFromCart" to cameFromCart, "layout" to layout)

    override fun trackLoginBottomSheetShown(trackingVariation: String) =
        send("login_bottom_sheet.shown", "variation" to trackingVariation)

    override fun clickOnOmit(origin: String?) = send("login_omit.clicked", ORIGIN to origin)

    override fun clickOnOtherLoginMethods(origin: String?) = send("login_other_methods.clicked", ORIGIN to origin)

    override fun clickOnTermsAndConditions(origin: String?) = send("login_terms_and_conditions.clicked", ORIGIN to origin)

    override fun clickOnPrivacyPolicy(origin: String?) = send("login_privacy_policy.clicked", ORIGIN to origin)

    override fun trackEmailLoginButtonClicked(origin: String?) = loginClicked(origin, "email")

    override fun trackPhoneLoginButtonClicked(origin: String?) = loginClicked(origin, "phone")

    override fun trackFacebookLoginButtonClicked(origin: String?) = loginClicked(origin, "facebook")

    override fun trackGoogleLoginButtonClicked(origin: String?) = loginClicked(origin, "google")

    /**
     * All four login button taps become one login.clicked event, told apart by the method value.
     */
    private fun loginClicked(origin: String?, method: String) = send("login.clicked", ORIGIN to origin, METHOD to method)

    /**
     * The method is the enum name in lower case, so SocialType.FACEBOOK is sent as facebook.
     */
    override fun trackTokenObtainingFailed(socialType: SocialType, message: String?) =
        send("login.failed", METHOD to socialType.name.lowercase(), "errorMessage" to message)

    /**
     * E-mail login success carries no origin, unlike the phone variant below.
     */
    override fun trackLoginSucceeded() = send("login.succeeded", METHOD to "email")

    override fun trackSocialLoginSucceeded(socialType: SocialType) =
        send("login.succeeded", METHOD to socialType.name.lowercase())

    /**
     * Shares register.completed with the e-mail registration below, which adds an origin and the
     * fixed method email.
     */
    override fun trackSocialRegistrationCompleted(socialType: SocialType) =
        send("register.completed", METHOD to socialType.name.lowercase())

    override fun trackForgotPasswordClicked(origin: String?) = send("forgot_password.clicked", ORIGIN to origin)

    override fun trackLinkAccountFailed(errorCode: String?) = send("link_account.failed", "errorCode" to errorCode)

    override fun trackCompleteEmailScreenLoaded() = send("complete_email.loaded")

    override fun trackCompleteEmail(origin: String?) = send("complete_email.completed", ORIGIN to origin)

    override fun trackRegisterInfoStarted() = send("register_info.started")

    override fun trackRegisterInfoCompleted(origin: String?) = send("register_info.completed", ORIGIN to origin)

    override fun trackCompletePasswordScreenLoaded() = send("complete_password.loaded")

    /**
     * The from argument is sent under the same loginOrigin key as the other origins.
     */
    override fun trackSuccessfulRegistration(from: String?) = send("register.completed", ORIGIN to from, METHOD to "email")

    override fun trackFailedRegistration(errorMsg: String?, from: String?) =
        send("register.failed", ORIGIN to from, "errorMessage" to errorMsg)

    /**
     * Uses the phone origin key even though the event name has no phone_validation prefix.
     */
    override fun trackPhoneNumberClicked(origin: String?) = send("phone_number.clicked", ORIGIN_PHONE to origin)

    override fun trackPhoneValidationStarted(origin: String?, countryPrefix: String?, isWhatsAppEnabled: Boolean?) =
        send("phone_validation_started", ORIGIN_PHONE to origin, "countryPrefix" to countryPrefix, "whatsAppEnabled" to isWhatsAppEnabled)

    /**
     * The country prefix follows the two shared phone properties.
     */
    override fun trackMessageSent(origin: String?, countryPrefix: String?, messageType: MessageType) =
        send("phone_validation_sent", *phone(origin, messageType), "countryPrefix" to countryPrefix)

    override fun trackMessageResent(origin: String?, messageType: MessageType) =
        send("phone_validation_resent", *phone(origin, messageType))

    override fun trackCodeEntered(origin: String?, messageType: MessageType) =
        send("phone_validation_insert_code", *phone(origin, messageType))

    override fun trackCompleted(origin: String?, messageType: MessageType) =
        send("phone_validation_completed", *phone(origin, messageType))

    /**
     * The failure text goes under its own key, separate from the errorMessage key used by login
     * and registration failures.
     */
    override fun trackPhoneValidationFailed(origin: String?, messageType: MessageType, errorMsg: String?) =
        send("phone_validation_failed", *phone(origin, messageType), "phoneValidationErrorMessage" to errorMsg)

    /**
     * Shares login.succeeded with the e-mail and social successes; only this one sends a userId.
     */
    override fun trackPhoneLoginSucceeded(userId: String, origin: String?) =
        send("login.succeeded", METHOD to "phone", ORIGIN to origin, "userId" to userId)

    /**
     * Shares login.failed with social token failures, which send an error message instead of an
     * origin.
     */
    override fun phoneLoginFailed(origin: String?) = send("login.failed", METHOD to "phone", ORIGIN to origin)

    companion object {
        // Property keys reused across events; changing one renames it in every event that uses it.
        private const val ORIGIN = "loginOrigin"
        private const val ORIGIN_PHONE = "phoneValidationOrigin"
        private const val METHOD = "loginMethod"
    }
}
