/*
 * Lists the analytics calls of the register and login screens; GTMTracker implements each one as a
 * single sent event with its properties.
 */
package com.renretix.useraccount.v2.delivery.utils.tracking

import com.renretix.useraccount.v2.domain.model.MessageType
import com.renretix.useraccount.v2.domain.model.SocialType

/**
 * What the integrated register/login screens report: [origin] is the place the flow was opened
 * from (null when unknown).
 */
interface Tracker {
    fun trackAbTestParticipated(flag: String, isEnabled: Boolean, variant: String?)
    fun landingLoaded(cameFromCart: Boolean, origin: String?, layout: String)
    fun trackLoginBottomSheetShown(trackingVariation: String)
    fun clickOnOmit(origin: String?)
    fun clickOnOtherLoginMethods(origin: String?)
    fun clickOnTermsAndConditions(origin: String?)
    fun clickOnPrivacyPolicy(origin: String?)
    fun trackEmailLoginButtonClicked(origin: String?)
    fun trackPhoneLoginButtonClicked(origin: String?)
    fun trackFacebookLoginButtonClicked(origin: String?)
    fun trackGoogleLoginButtonClicked(origin: String?)
    /**
     * The message is whatever the provider reported and may be null.
     */
    fun trackTokenObtainingFailed(socialType: SocialType, message: String?)
    fun trackLoginSucceeded()
    fun trackSocialLoginSucceeded(socialType: SocialType)
    fun trackSocialRegistrationCompleted(socialType: SocialType)
    fun trackForgotPasswordClicked(origin: String?)
    fun trackLinkAccountFailed(errorCode: String?)
    fun trackCompleteEmailScreenLoaded()
    fun trackCompleteEmail(origin: String?)
    fun trackRegisterInfoStarted()
    fun trackRegisterInfoCompleted(origin: String?)
    fun trackCompletePasswordScreenLoaded()
    /**
     * from plays the same role as origin does in the other methods.
     */
    fun trackSuccessfulRegistration(from: String?)
    /**
     * Takes the error text first and the origin second, the reverse of the order in
     * trackPhoneValidationFailed.
     */
    fun trackFailedRegistration(errorMsg: String?, from: String?)
    fun trackPhoneNumberClicked(origin: String?)
    /**
     * Every argument after origin may be null; GTMTracker sends nulls as they are.
     */
    fun trackPhoneValidationStarted(origin: String?, countryPrefix: String?, isWhatsAppEnabled: Boolean?)
    fun trackMessageSent(origin: String?, countryPrefix: String?, messageType: MessageType)
    fun trackMessageResent(origin: String?, messageType: MessageType)
    fun trackCodeEntered(origin: String?, messageType: MessageType)
    fun trackCompleted(origin: String?, messageType: MessageType)
    fun trackPhoneValidationFailed(origin: String?, messageType: MessageType, errorMsg: String?)
    /**
     * Unlike trackLoginSucceeded, this takes the user id and the origin.
     */
    fun trackPhoneLoginSucceeded(userId: String, origin: String?)
    /**
     * Named without the track prefix, like the landing and click calls above.
     */
    fun phoneLoginFailed(origin: String?)
}
