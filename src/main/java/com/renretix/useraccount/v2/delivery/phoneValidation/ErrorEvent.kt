/*
 * Holds one error message string as an immutable value.
 */
package com.renretix.useraccount.v2.delivery.phoneValidation

data class ErrorEvent(val message: String)
