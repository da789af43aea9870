/*
 * Maps a HelpCenterUrlRequest onto the help-center URL endpoint that ApiClient builds from
 * HelpCenterData, and returns its HelpCenterResult from a suspend call.
 */
package com.renretix.services.onlinehelp.managers

import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.models.models.helpcenter.HelpCenterUrlRequest
import com.renretix.servicecore.internal.core.ApiClient

class HelpCenterApiManagerImpl(
    private val apiClient: ApiClient
) : HelpCenterApiManager {

    override suspend fun getHelpCenterUrl(request: HelpCenterUrlRequest): HelpCenterResult {
        // Some fields are renamed on the way: userToken goes to token, country to iso and
        // verificationToken to identity. The app version gets a prefix, so 5.2.0 becomes
        // Android_v5.2.0. Exceptions are not caught here and reach the caller.
        return apiClient.create(HelpCenterData::class, HelpCenterData::getHelpCenterUrl).getHelpCenterUrl(
            brand = request.brand,
            userId = request.userId,
            token = request.userToken,
            timezone = request.timeZone,
            version = "Android_v" + request.appVersion,
            orderId = request.orderId,
            email = request.email,
            iso = request.country,
            lang = request.language,
            identity = request.verificationToken,
            name = request.name,
            guest = request.guest,
            deviceId = request.deviceId
        )
    }
}
