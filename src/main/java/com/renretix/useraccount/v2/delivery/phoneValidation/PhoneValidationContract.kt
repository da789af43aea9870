package com.renretix.useraccount.v2.delivery.phoneValidation

/**
 * What the phone validation screen asks of the activity that hosts it.
 */
interface PhoneValidationContract {
    fun goToValidateCode()
}

/** The screen was reached without the phone number to validate. */
class PhoneNumberNotFoundException : IllegalStateException()

/** A step that needs the phone's country was reached before one was selected. */
class CountryNotSelectedException : IllegalStateException()
