package com.renretix.helpcenter.services.repositories

import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.models.models.helpcenter.HelpCenterUrlRequest
import com.renretix.models.response.Response

/**
 * Asks the help-center service for the help page of a request.
 */
interface HelpCenterDataSource {
    suspend fun getHelpCenterUrl(request: HelpCenterUrlRequest): Response<HelpCenterResult>?
}
