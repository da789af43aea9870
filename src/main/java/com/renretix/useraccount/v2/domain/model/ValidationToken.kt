package com.renretix.useraccount.v2.domain.model

/**
 * The token the phone-validation service gives back once the code sent to a phone is checked.
 */
data class ValidationToken(val value: String)
