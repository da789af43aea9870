package com.renretix.models.models.joker

import java.io.Serializable

/**
 * The body of the joker requests: the token of the user's joker session.
 */
data class JokerBodyRequest(val token: String?) : Serializable
