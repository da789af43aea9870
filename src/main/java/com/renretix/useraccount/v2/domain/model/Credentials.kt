package com.renretix.useraccount.v2.domain.model

data class EmailCredentials(val email: String, val password: String, val countryId: CountryId)

/**
 * [token] is the access token the social provider (Facebook or Google) gave.
 */
data class SocialCredentials(val token: String, val countryId: CountryId)

/**
 * [token] is the token of the validated phone number.
 */
data class PhoneCredentials(val token: ValidationToken, val countryId: CountryId)

data class PasswordCredentials(val email: String, val password: String)
