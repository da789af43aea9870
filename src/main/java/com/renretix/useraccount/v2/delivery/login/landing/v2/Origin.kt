package com.renretix.useraccount.v2.delivery.login.landing.v2

/**
 * The screen or flow the login was started from; tracking reports [name].
 */
data class Origin(val name: String)
