package com.renretix.services.onlinehelp.managers

import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.models.models.helpcenter.HelpCenterUrlRequest

/**
 * Asks the backend for the help center's address for this user, order and app.
 */
interface HelpCenterApiManager {
    suspend fun getHelpCenterUrl(request: HelpCenterUrlRequest): HelpCenterResult
}
