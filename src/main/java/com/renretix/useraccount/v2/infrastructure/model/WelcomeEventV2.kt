package com.renretix.useraccount.v2.infrastructure.model

/**
 * Posted sticky after a login through the integrated flow; the home screen shows [greeting].
 */
data class WelcomeEventV2(val greeting: String)
