/*
 * Sends phone validation tracking events: each method builds a fresh property map and passes it
 * through TrackingManager.createEvent, addProperties and send under a fixed event name. The class
 * keeps no state, so its methods can be called in any order and any number of times. Flow events
 * carry the validation origin and, depending on the method, the MessageType name, country prefix
 * or error message. Modal events instead derive a modalType from the origin through getModalType.
 */
package com.renretix.useraccount.v1.delivery.utils.tracking

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event
import com.renretix.useraccount.v1.domain.model.MessageType

class PhoneValidationGTMHandler {
    /**
     * Maps the validation origin to the modal type reported in tracking events.
     */
    private fun getModalType(origin: String): String {
        // Only the exact origin "my_account_edit" is special; any other origin, e.g. "checkout",
        // becomes "validate_phone_checkout".
        return if (origin == "my_account_edit") {
            "edit_validated_phone"
        } else {
            "validate_phone_$origin"
        }
    }

    fun trackCodeEntered(origin: String?, messageType: MessageType) {
        // Nullable values are put as-is, so a null origin reaches addProperties as a null entry
        // rather than being left out.
        val eventMap = mutableMapOf<String, String?>()
            .apply {
                put("phoneValidationOrigin", origin)
                // The enum constant's name is what gets tracked, so renaming a MessageType
                // constant changes the reported value.
                put("phoneValidationType", messageType.name)
            }

        TrackingManager.createEvent("phone_validation_insert_code").addProperties(eventMap).send()
    }

    fun trackCompleted(origin: String?, messageType: MessageType) {
        val eventMap = mutableMapOf<String, String?>()
            .apply {
                put("phoneValidationOrigin", origin)
                put("phoneValidationType", messageType.name)
            }

        TrackingManager.createEvent("phone_validation_completed").addProperties(eventMap).send()
    }

    fun trackFailed(origin: String?, messageType: MessageType, errorMsg: String?) {
        val eventMap = mutableMapOf<String, String?>()
            .apply {
                put("phoneValidationOrigin", origin)
                put("phoneValidationType", messageType.name)
                // A null errorMsg is stored as a null value, like the other nullable properties.
                put("phoneValidationErrorMessage", errorMsg)
            }

        TrackingManager.createEvent("phone_validation_failed").addProperties(eventMap).send()
    }

    fun trackMessageResent(origin: String?, messageType: MessageType) {
        val eventMap = mutableMapOf<String, String?>()
            .apply {
                put("phoneValidationOrigin", origin)
                put("phoneValidationType", messageType.name)
            }

        TrackingManager.createEvent("phone_validation_resent").addProperties(eventMap).send()
    }

    fun trackMessageSent(origin: String?, countryPrefix: String?, messageType: MessageType) {
        val eventMap = mutableMapOf<String, String?>()
            .apply {
                put("phoneValidationOrigin", origin)
                put("phoneValidationType", messageType.name)
                put("countryPrefix", countryPrefix)
            }

        TrackingManager.createEvent("phone_validation_sent").addProperties(eventMap).send()
    }

    /**
     * Accepted and cancelled send the same modal_closed event with the same modalType; only the
     * action value, continue or no, tells them apart.
     */
    fun trackModalAccepted(origin: String) {
        val eventMap = mutableMapOf<String, String>()
            .apply {
                put("modalType", getModalType(origin))
                put("action", "continue")
                put("clickLocation", "button")
            }

        TrackingManager.createEvent("modal_closed").addProperties(eventMap).send()
    }

    fun trackModalCancelled(origin: String) {
        val eventMap = mutableMapOf<String, String>()
            .apply {
                put("modalType", getModalType(origin))
                put("action", "no")
                put("clickLocation", "button")
            }

        TrackingManager.createEvent("modal_closed").addProperties(eventMap).send()
    }

    /**
     * Unlike the closing events, modal_loaded carries only the modalType, with no action or click
     * location.
     */
    fun trackModalLoaded(origin: String) {
        val eventMap = mutableMapOf<String, String>()
            .apply {
                put("modalType", getModalType(origin))
            }

        TrackingManager.createEvent("modal_loaded").addProperties(eventMap).send()
    }

    fun trackStarted(
        origin: String?,
        countryPrefix: String?,
        isWhatsAppEnabled: Boolean
    ) {
        val eventMap = mutableMapOf<String, String?>()
            .apply {
                put("phoneValidationOrigin", origin)
                put("countryPrefix", countryPrefix)
                // The boolean itself is not sent; it is turned into the variation label,
                // sms_whatsapp when true and sms otherwise.
                put(
                    "phoneValidationVariation",
                    if (isWhatsAppEnabled) "sms_whatsapp" else "sms"
                )
            }
        TrackingManager.createEvent("phone_validation_started").addProperties(eventMap).send()
    }
}
