package com.renretix.handlers.gtmtracking.orderstatus

/**
 * Event and variable names of the order completion (rider survey) tracking.
 */
enum class CompletionTrackingEnum(val value: String) {
    DEFAULT("(not set)"),
    EVENT_RIDER_SURVEY_LOADED("rider_survey.loaded"),
    VAR_FEEDBACK_TYPE("feedbackType"),
    VAR_VARIATION("variation")
}
