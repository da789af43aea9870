package com.renretix.models.models.payment

import java.io.Serializable

/**
 * The user's standing with the terms and conditions: whether the latest version is accepted and
 * when, or the error the service answered.
 */
data class TermsAndConditionsModel(
    val haveLatestVersionAproved: Boolean = false,
    val acceptedDate: String? = null,
    val error: String = ""
) : Serializable
