/*
 * Repository that passes each request unchanged to the injected data source.
 */
package com.renretix.helpcenter.services.repositories

import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.models.models.helpcenter.HelpCenterUrlRequest
import com.renretix.models.response.Response

class HelpCenterRepositoryImpl(
    private val helpCenterDataSource: HelpCenterDataSource,
) : HelpCenterRepository {

    /**
     * No mapping, caching or error handling happens here. The data source's Response, or its null,
     * reaches the caller as is.
     */
    override suspend fun getHelpCenterUrl(request: HelpCenterUrlRequest): Response<HelpCenterResult>? =
        helpCenterDataSource.getHelpCenterUrl(request)
}
