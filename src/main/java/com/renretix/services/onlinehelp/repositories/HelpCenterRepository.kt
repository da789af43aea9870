package com.renretix.services.onlinehelp.repositories

import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.models.models.helpcenter.HelpCenterUrlRequest
import com.renretix.models.response.Response

/**
 * The help center's address, or the processed error of asking for it.
 */
interface HelpCenterRepository {
    suspend fun getHelpCenterUrl(request: HelpCenterUrlRequest): Response<HelpCenterResult>
}
