/*
 * Sends one analytics event per subscription step through TrackingManager. Each event is a fixed
 * name plus a few keyed properties. Every tracker goes through send, which creates, fills and
 * sends the event in one chain, so nothing is kept between calls.
 */
package com.renretix.loyalties.tracking.handlers

import com.renretix.tracking.TrackingManager
import javax.inject.Inject

/**
 * The events of subscribing to a loyalty program: the document form, its validation, the
 * confirmation, and deleting a subscription.
 */
class SubscriptionTrackingHandler @Inject constructor() {

    /**
     * These property keys are shared across the events, so a value sent under one key keeps the
     * same key name in every event that carries it.
     */
    companion object {
        const val USER_ID = "userId"
        const val PROGRAM_NAME = "subscriptionProgramName"
        const val DOCUMENT_TYPE = "documentType"
        const val ERROR_MESSAGE = "errorMessage"
        const val ORIGIN = "subscriptionOrigin"
    }

    /**
     * The user id is sent as a String, so 42L becomes "42", as in every event that carries it.
     */
    fun trackSubscribeProgramLoaded(userId: Long, programId: String, docType: String, origin: String) =
        send("subscription_form.loaded", USER_ID to userId.toString(), PROGRAM_NAME to programId, DOCUMENT_TYPE to docType, ORIGIN to origin)

    fun trackValidateClicked(userId: Long, programId: String, docType: String) =
        send("subscription_validate.clicked", USER_ID to userId.toString(), PROGRAM_NAME to programId, DOCUMENT_TYPE to docType)

    fun trackValidationSuccess(userId: Long, programId: String, docType: String) =
        send("subscription_validation.succeeded", USER_ID to userId.toString(), PROGRAM_NAME to programId, DOCUMENT_TYPE to docType)

    /**
     * This is the only event with an error text, which is passed through exactly as the caller
     * gives it.
     */
    fun trackValidationFailure(userId: Long, programId: String, docType: String, errorMessage: String) =
        send(
            "subscription_validation.failed",
            USER_ID to userId.toString(), PROGRAM_NAME to programId, DOCUMENT_TYPE to docType, ERROR_MESSAGE to errorMessage
        )

    fun trackConfirmationClicked(userId: Long, programId: String, origin: String) =
        send("subscription_confirmation.clicked", USER_ID to userId.toString(), PROGRAM_NAME to programId, ORIGIN to origin)

    fun trackConfirmationSucceeded(userId: Long, programId: String, origin: String) =
        send("subscription_confirmation.succeeded", USER_ID to userId.toString(), PROGRAM_NAME to programId, ORIGIN to origin)

    /**
     * Unlike the clicked and succeeded confirmation events, the back event carries no origin.
     */
    fun trackConfirmationBack(userId: Long, programId: String) =
        send("subscription_confirmation.back", USER_ID to userId.toString(), PROGRAM_NAME to programId)

    /**
     * The subscription click and the three delete events carry only the program, plus the origin
     * for the click, and never a user id.
     */
    fun trackSubscriptionClicked(programId: String, origin: String) =
        send("subscription.clicked", PROGRAM_NAME to programId, ORIGIN to origin)

    fun trackDeleteSubscriptionLoaded(programId: String) = send("subscription_delete.loaded", PROGRAM_NAME to programId)

    fun trackDeleteSubscriptionDeleted(programId: String) = send("subscription_delete.deleted", PROGRAM_NAME to programId)

    fun trackDeleteSubscriptionClosed(programId: String) = send("subscription_delete.closed", PROGRAM_NAME to programId)

    /**
     * The pairs are spread into addProperties. Values are typed Any?, yet every tracker here
     * passes a non-null String.
     */
    private fun send(event: String, vararg data: Pair<String, Any?>) {
        TrackingManager.createEvent(event).addProperties(*data).send()
    }
}
