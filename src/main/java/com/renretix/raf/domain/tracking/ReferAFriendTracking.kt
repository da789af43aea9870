/*
 * Sends the refer-a-friend screen's analytics events through TrackingManager: each public method
 * names one event and attaches its properties, and the events that carry only the code share
 * sendWithCode. The properties differ by event: screen load adds screen name, screen type and
 * origin; share adds gift code and origin but no screen name; terms adds the screen name alone.
 */
package com.renretix.raf.domain.tracking

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global

/**
 * The refer-a-friend screens' events: the screen, its rules and terms, sharing or copying the code
 * and the invitations list.
 */
class ReferAFriendTracking {

    fun sendRafScreenLoadedEvent(origin: String) {
        TrackingManager.createEvent(RAF_LOADED)
            .addProperty(Global.SCREEN_NAME.value, RAF_SCREEN)
            .addProperty(Global.SCREEN_TYPE.value, RAF_SCREEN_TYPE)
            .addProperty(ORIGIN, origin)
            .send()
    }

    fun sendShareClickedEvent(giftCode: String, origin: String) {
        TrackingManager.createEvent(SHARE_CLICKED)
            .addProperty(GIFT_CODE, giftCode)
            .addProperty(ORIGIN, origin)
            .send()
    }

    fun sendCodeCopiedEvent(giftCode: String) = sendWithCode(CODE_COPIED, giftCode)

    fun sendMyInvitationsClickedEvent(giftCode: String) = sendWithCode(MY_INVITATIONS_CLICKED, giftCode)

    fun sendMyInvitationsLoadedEvent(giftCode: String) = sendWithCode(MY_INVITATIONS_LOADED, giftCode)

    fun sendRulesClickedEvent(giftCode: String) = sendWithCode(RULES_CLICKED, giftCode)

    fun sendRulesLoadedEvent(giftCode: String) = sendWithCode(RULES_LOADED, giftCode)

    fun sendTermsConditionsClickedEvent() {
        TrackingManager.createEvent(TERMS_CONDITIONS_CLICKED)
            .addProperty(Global.SCREEN_NAME.value, RAF_SCREEN)
            .send()
    }

    /**
     * Adds the screen name and the gift code, the pair that five of the events need.
     */
    private fun sendWithCode(event: String, giftCode: String) {
        TrackingManager.createEvent(event)
            .addProperty(Global.SCREEN_NAME.value, RAF_SCREEN)
            .addProperty(GIFT_CODE, giftCode)
            .send()
    }

    /**
     * These event names and property keys are the exact strings sent, so renaming one changes what
     * the tracking side receives.
     */
    companion object {
        private const val RAF_LOADED = "raf.loaded"
        private const val SHARE_CLICKED = "raf_share.clicked"
        private const val CODE_COPIED = "raf_code.copied"
        private const val MY_INVITATIONS_CLICKED = "raf_invitations.clicked"
        private const val MY_INVITATIONS_LOADED = "raf_invitations.loaded"
        private const val RULES_CLICKED = "raf_rules.clicked"
        private const val RULES_LOADED = "raf_rules.loaded"
        private const val TERMS_CONDITIONS_CLICKED = "raf_terms_conditions.clicked"
        private const val RAF_SCREEN = "ReferAFriendScreen"
        private const val RAF_SCREEN_TYPE = "user_account"
        private const val ORIGIN = "origin"
        private const val GIFT_CODE = "giftCode"
    }
}
