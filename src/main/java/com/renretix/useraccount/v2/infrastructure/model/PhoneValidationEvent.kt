package com.renretix.useraccount.v2.infrastructure.model

/**
 * Sent on the RxBus when the phone validation ends: [isValidated] tells whether the number was
 * validated.
 */
data class PhoneValidationEvent(val isValidated: Boolean)
