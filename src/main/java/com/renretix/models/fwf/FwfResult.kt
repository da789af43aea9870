package com.renretix.models.fwf

/**
 * The answer for one feature flag: whether it is on for this user, its variation (as text and as
 * the decoded object) and whether the flag is an A/B test.
 */
data class FwfResult(
    val name: String,
    val isEnabled: Boolean,
    val variation: String? = null,
    val variationObject: Any? = null,
    val isAbTest: Boolean = false
)
