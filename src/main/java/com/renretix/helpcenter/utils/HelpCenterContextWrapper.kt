/*
 * Builds the HelpCenterUrlRequest used to open the help center, combining the session, app and
 * service properties and the selected location. createHelpCenterRequest stores the session first,
 * and the private getters read that stored session, so they only work during or after that call.
 * Values missing from the session or location become empty strings, null or zero.
 */
package com.renretix.helpcenter.utils

import com.renretix.commons.properties.AppProperties
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.helpcenter.HelpCenterUrlRequest
import com.renretix.servicecore.internal.core.ServiceProperties
import kotlin.random.Random

internal class HelpCenterContextWrapper(
    private val appProperties: AppProperties,
    private val serviceProperties: ServiceProperties,
    private val locationDataRepository: LocationDataRepository,
) {
    /**
     * Stays uninitialised until createHelpCenterRequest assigns it, so reading it earlier throws.
     */
    lateinit var session: Session

    fun createHelpCenterRequest(
        session: Session,
        deliveryOrderId: Long?,
    ): HelpCenterUrlRequest {
        // This has to come before the getters below, because they read this field rather than the
        // parameter.
        this.session = session
        return HelpCenterUrlRequest(
            brand = getBrand(),
            userId = getUserId(),
            acceptOrderId = getAcceptOrderId(deliveryOrderId),
            credentials = serviceProperties.apiToken,
            deviceToken = serviceProperties.apiToken,
            tz = getTimeZone(),
            appVersion = appProperties.versionName,
            userEmail = session.userEmail ?: String.empty(),
            country = getCountry() ?: String.empty(),
            language = getLanguage(),
            guest = getUserGuest(),
            username = getUserName() ?: String.empty(),
            deviceId = appProperties.deviceId,
        )
    }

    private fun getBrand(): String =
        when (appProperties.appPlatform.platform) {
            // Any other platform falls back to the RenreTix brand.
            Constants.DOMI_APP -> Constants.BRAND_DOMICILIOS
            Constants.APP24_APP -> Constants.BRAND_APPETITO24
            else -> Constants.BRAND_RENRETIX
        }

    // Guests and users without an id get a random 16-digit id
    private fun getUserId(): Long =
        if (session.userId != null && session.userId != 0L) {
            session.userId
        } else {
            Random.nextLong(Constants.LOWEST_16_DIGIT, Constants.HIGHEST_16_DIGIT)
        }

    /**
     * Zero is treated like null, so an order id of 0 is never sent.
     */
    private fun getAcceptOrderId(deliveryOrderId: Long?): Long? =
        if (deliveryOrderId == null || deliveryOrderId == 0L) {
            null
        } else {
            deliveryOrderId
        }

    private fun getTimeZone(): Int {
        // Integer division truncates toward zero, so an offset of -210 minutes gives -3; with no
        // selected country or offset the result is 0.
        return locationDataRepository.getSelectedCountry()?.timeOffset?.div(Constants.MINUTES_IN_HOUR) ?: 0
    }

    private fun getLanguage(): String = Constants.FORCE_LANGUAGE

    private fun getCountry(): String? = locationDataRepository.countryCode?.uppercase()

    private fun getUserName(): String? = session.userName

    /**
     * The guest flag depends only on whether the session has a user object, not on userId.
     */
    private fun getUserGuest(): Boolean = if (session.getUser() == null) true else false
}
