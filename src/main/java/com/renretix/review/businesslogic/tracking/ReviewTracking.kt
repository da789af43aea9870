/*
 * Sends the analytics events of the order review screen through TrackingManager. Each method
 * builds one event by its name, attaches the order id and its other arguments as properties, then
 * sends it straight away. The class holds no state, so calls can come in any order, and each call
 * builds and sends its own event.
 */
package com.renretix.review.businesslogic.tracking

import com.renretix.tracking.TrackingManager

/**
 * The review screen's events: the survey shown, its options shown and picked, and the review sent
 * or left.
 */
class ReviewTracking {

    fun feedbackLoaded(orderId: Long, reviewType: String) {
        TrackingManager.createEvent(FEEDBACK_LOADED)
            .addProperty(ORDER_ID, orderId)
            .addProperty(REVIEW_TYPE, reviewType)
            .send()
    }

    fun feedbackOptionsLoaded(orderId: Long, selectedAction: String) {
        TrackingManager.createEvent(FEEDBACK_OPTIONS_LOADED)
            .addProperty(ORDER_ID, orderId)
            .addProperty(SELECTED_ACTION, selectedAction)
            .send()
    }

    /**
     * The boolean is sent under the key "isDelayOption", not under its parameter's name.
     */
    fun optionSelected(orderId: Long, isDelayPills: Boolean, selectedAction: String, option: String) {
        TrackingManager.createEvent(FEEDBACK_OPTION_SELECTED)
            .addProperty(ORDER_ID, orderId)
            .addProperty(IS_DELAY_OPTION, isDelayPills)
            .addProperty(SELECTED_ACTION, selectedAction)
            .addProperty(OPTION, option)
            .send()
    }

    /**
     * The delay option goes out under the same "option" key that optionSelected uses for the
     * option picked there.
     */
    fun feedbackSubmitted(orderId: Long, selectedAction: String, feedback: String, delayOption: String) {
        TrackingManager.createEvent(FEEDBACK_SUBMITTED)
            .addProperty(ORDER_ID, orderId)
            .addProperty(SELECTED_ACTION, selectedAction)
            .addProperty(FEEDBACK, feedback)
            .addProperty(OPTION, delayOption)
            .send()
    }

    fun feedbackCancelled(orderId: Long, selectedAction: String, feedback: String) {
        TrackingManager.createEvent(FEEDBACK_CANCELLED)
            .addProperty(ORDER_ID, orderId)
            .addProperty(SELECTED_ACTION, selectedAction)
            .addProperty(FEEDBACK, feedback)
            .send()
    }

    /**
     * These event names and property keys are shared across the methods above, so renaming one
     * changes what every event that uses it reports.
     */
    private companion object {
        const val FEEDBACK_LOADED = "feedback.loaded"
        const val FEEDBACK_OPTIONS_LOADED = "feedback_options.loaded"
        const val FEEDBACK_OPTION_SELECTED = "feedback_option.selected"
        const val FEEDBACK_SUBMITTED = "feedback.submitted"
        const val FEEDBACK_CANCELLED = "feedback.cancelled"
        const val ORDER_ID = "orderId"
        const val REVIEW_TYPE = "reviewType"
        const val SELECTED_ACTION = "selectedAction"
        const val IS_DELAY_OPTION = "isDelayOption"
        const val OPTION = "option"
        const val FEEDBACK = "feedback"
    }
}
