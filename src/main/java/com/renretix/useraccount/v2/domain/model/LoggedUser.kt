package com.renretix.useraccount.v2.domain.model

data class AccessToken(val token: String)

/**
 * A user with the access token of the session just opened.
 */
data class LoggedUser(val user: User, val accessToken: AccessToken)
