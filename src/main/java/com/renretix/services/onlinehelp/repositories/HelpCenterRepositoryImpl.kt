/*
 * Turns the help-center URL lookup into a Response, so callers get Success or Failed rather than
 * an exception.
 */
package com.renretix.services.onlinehelp.repositories

import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.models.models.helpcenter.HelpCenterUrlRequest
import com.renretix.models.response.Response
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.services.onlinehelp.managers.HelpCenterApiManager

class HelpCenterRepositoryImpl(
    private val helpCenterApiManager: HelpCenterApiManager,
    private val serviceErrorManager: ServiceErrorManager
) : HelpCenterRepository {

    override suspend fun getHelpCenterUrl(request: HelpCenterUrlRequest): Response<HelpCenterResult> {
        // Any Throwable from the manager is passed to ServiceErrorManager, and its processed error
        // is wrapped as Failed.
        return try {
            Response.Success(helpCenterApiManager.getHelpCenterUrl(request))
        } catch (exception: Throwable) {
            Response.Failed(serviceErrorManager.process(exception))
        }
    }

    companion object {
        /**
         * Same text as the version prefix that HelpCenterApiManagerImpl writes as a literal.
         */
        const val APP_VERSION_TAG = "Android_v"
    }
}
