/*
 * Converts a configured login button type into the login method that the login flow starts.
 */
package com.renretix.useraccount.v2.delivery.landing.v3

import com.renretix.useraccount.v2.delivery.login.LoginMethod
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

/**
 * Maps configurable login button types to login methods.
 */
object LoginTypeParser {
    /**
     * The when has no else branch, so each Type needs its own case here.
     */
    fun parseToLoginMethod(type: LoginButton.Type): LoginMethod = when (type) {
        LoginButton.Type.FACEBOOK -> LoginMethod.FACEBOOK
        LoginButton.Type.GOOGLE -> LoginMethod.GOOGLE
        LoginButton.Type.PHONE -> LoginMethod.PHONE
        // Password buttons map to the email login method.
        LoginButton.Type.PASSWORD -> LoginMethod.EMAIL
    }
}
