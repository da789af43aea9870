package com.renretix.agevalidation

/**
 * The modal type, actions and click locations the age validation modals report.
 */
enum class AgeValidationTrackingType(val value: String) {
    AGE_VALIDATION("age_validation"),
    REPEAT("age_validation_repeat_order"),
    CLOSE("close"),
    OUTSIDE("outside"),
    SUBMIT("submit"),
    COMPLETED_ADULT("completed_adult"),
    COMPLETED_UNDERAGE("completed_underage")
}
