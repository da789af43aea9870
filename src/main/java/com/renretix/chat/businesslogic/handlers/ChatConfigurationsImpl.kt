/*
 * Supplies chat settings through the ChatConfigurations contract. Rider name, push id, dev mode
 * and the Hurrier URL are recomputed from app properties and location on every read. Token,
 * customer id and API key are plain stored strings that start empty until a caller assigns them.
 * The context comes from the Koin container.
 */
package com.renretix.chat.businesslogic.handlers

import android.content.Context
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository

class ChatConfigurationsImpl(
    private val appProperties: AppProperties,
    private val locationDataRepository: LocationDataRepository
) : ChatConfigurations, PeyaKoinComponent {

    companion object {
        const val DEMO_LABEL = "(DEMO)"
        const val URL_STAGING = "-st"
        const val URL_PROTOCOL = "https://"
        const val URL_BASE_DOMAIN = ".dispatch.example"
        const val COUNTRY_CODE_UY = "uy"
        const val COUNTRY_CODE_VE = "ve"
    }

    /**
     * Storage behind customerId; stays empty until assigned.
     */
    private var userChatId: String = String.empty()
    /**
     * Storage behind token; stays empty until assigned.
     */
    private var channelToken: String = String.empty()
    /**
     * Public and shared with chatApiKey, so writing either one changes both.
     */
    var apiKey: String = String.empty()

    private fun resolveHurrierUrl(): String =
        if (appProperties.isDemoFlavor) "$URL_PROTOCOL$COUNTRY_CODE_UY$URL_STAGING$URL_BASE_DOMAIN" else "$URL_PROTOCOL${locationDataRepository.getCountryCode()}$URL_BASE_DOMAIN"

    // The following values are derived from the app properties; assignments are ignored.
    override var defaultRiderName: String
        get() = appProperties.getAppName().replace(DEMO_LABEL, String.empty())
        set(value) {}

    /**
     * Read from the legacy device id on each access; this is the id that logout unregisters from
     * SendBird.
     */
    override var pushNotificationId: String
        get() = appProperties.getDeviceIdLegacy()
        set(value) {}

    override var isDev: Boolean
        get() = appProperties.isDemoFlavor
        set(value) {}

    override var hurrierUrl: String
        get() = resolveHurrierUrl()
        set(value) {}

    override var token: String
        get() = channelToken
        set(value) {
            channelToken = value
        }

    override var customerId: String
        get() = userChatId
        set(value) {
            userChatId = value
        }

    override var chatApiKey: String
        get() = apiKey
        set(value) {
            apiKey = value
        }

    /** The app's context, as the chat's Koin was started with it. */
    override fun getContext(): Context = getKoin().get()
}
