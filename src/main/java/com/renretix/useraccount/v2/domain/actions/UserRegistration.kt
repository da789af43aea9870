package com.renretix.useraccount.v2.domain.actions

import com.renretix.useraccount.v2.domain.model.ValidationToken

/**
 * What registering by e-mail sends: the validated phone's token, the country and the new account's
 * data.
 */
data class UserRegistration(
    val validationToken: ValidationToken,
    val countryId: Long,
    val email: String,
    val name: String,
    val lastName: String,
    val password: String
)
