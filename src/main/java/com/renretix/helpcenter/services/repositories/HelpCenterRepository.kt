/*
 * Contract for fetching a help center URL from one request object, with the result wrapped in
 * Response.
 */
package com.renretix.helpcenter.services.repositories

import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.models.models.helpcenter.HelpCenterUrlRequest
import com.renretix.models.response.Response

interface HelpCenterRepository {
    /**
     * The result is nullable, so callers must handle getting no Response.
     */
    suspend fun getHelpCenterUrl(request: HelpCenterUrlRequest): Response<HelpCenterResult>?
}
