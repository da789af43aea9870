package com.renretix.routing.businesslogic.legacy

import com.renretix.routing.businesslogic.legacy.helpers.LegacyActivityDeeplinkSetup

/**
 * Hands the campaign values of the last legacy deep link (kept by LegacyActivityDeeplinkSetup) on to
 * the screens it opens; the app binds it in Koin, and no screen reads it yet.
 */
@Suppress("UnusedPrivateMember")
class TransitionLegacyReferrerTrackingHelper(private val legacyActivityDeeplinkSetup: LegacyActivityDeeplinkSetup)
