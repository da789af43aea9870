package com.renretix.models.utils.preferences

/**
 * The values the app keeps in its preferences for the libraries: the payment methods to include.
 */
interface PreferencesRepository {

    fun findIncludePaymentMethods(): String?

    fun setIncludePaymentMethods(includePaymentMethods: String?)
}
