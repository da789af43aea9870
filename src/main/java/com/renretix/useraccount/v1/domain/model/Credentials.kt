package com.renretix.useraccount.v1.domain.model

/**
 * How the user proves who they are.
 */
sealed class Credentials

data class ClassicCredentials(val email: String, val password: String, val countryId: Long? = null) : Credentials()

/**
 * [token] is the access token the social provider gave.
 */
data class SocialCredentials(val token: String) : Credentials()

enum class SocialProvider { FACEBOOK, GOOGLE }

/** The credentials don't fit the action asked for. */
class InvalidCredentialsException : Exception()
