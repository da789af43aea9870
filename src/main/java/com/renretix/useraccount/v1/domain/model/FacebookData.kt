package com.renretix.useraccount.v1.domain.model

import java.io.Serializable

/**
 * What a Facebook login gave when the account had no e-mail: the register form starts from it.
 */
data class FacebookData(val name: String, val lastName: String, val fbToken: String) : Serializable
