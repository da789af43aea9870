package com.renretix.customercomms.newsfeed

import com.renretix.handlers.gtmtracking.gtmhandlers.BaseGTMHandler
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session

/**
 * The news feed's GTM tracker, made once for the app with the session and the user's location.
 */
class NewsFeedGTMHandler(
    private val session: Session,
    private val locationDataRepository: LocationDataRepository
) : BaseGTMHandler()
