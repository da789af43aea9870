/*
 * Find and set go straight through to Preferences, with no copy kept here. Each find therefore
 * sees the last value set, null included.
 */
package com.renretix.utils

import com.renretix.models.utils.preferences.PreferencesRepository

/**
 * The libraries' preferences, kept in the app's [Preferences].
 */
class PreferencesRepositoryImpl : PreferencesRepository {

    override fun findIncludePaymentMethods(): String? = Preferences.includePaymentMethods

    override fun setIncludePaymentMethods(includePaymentMethods: String?) {
        Preferences.includePaymentMethods = includePaymentMethods
    }
}
