/*
 * Carries the user and order hashes of a login navigation; both may be null.
 */
package com.renretix.routing.businesslogic.legacy.events

data class LoginEvent(val userHash: String?, val orderHash: String?)
