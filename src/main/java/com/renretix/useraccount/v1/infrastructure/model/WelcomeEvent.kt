package com.renretix.useraccount.v1.infrastructure.model

/**
 * Posted sticky after a login from the classic landing; the home screen shows [greeting].
 */
data class WelcomeEvent(val greeting: String)
