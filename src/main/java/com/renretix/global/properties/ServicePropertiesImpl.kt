package com.renretix.global.properties

import com.renretix.BuildConfig
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.utils.Preferences

/**
 * The API token is the one kept in the app's preferences; the tracking validation service is
 * reached through the client gateway.
 */
class ServicePropertiesImpl : ServiceProperties {
    // the Authorization header the network layer always sends: empty until the app init gives a token
    override fun getApiToken(): String = Preferences.apiToken.orEmpty()

    override fun saveApiToken(apiToken: String?) {
        Preferences.apiToken = apiToken
    }

    override fun trackingValidationService(): String = BuildConfig.BASE_WSGATEWAY
}
