package com.renretix.routing.businesslogic.legacy.helpers

import com.renretix.routing.businesslogic.legacy.entities.GTMTracking

/**
 * Holds the campaign parameters of the last legacy deep link.
 */
class LegacyActivityDeeplinkSetup {
    var gtmTracking: GTMTracking = GTMTracking()
}
