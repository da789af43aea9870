package com.renretix.models.tracking

import java.io.Serializable

/**
 * The marketing-campaign tracking answer (GetMarketingCampaignTracking), kept by Preferences.
 */
class TrackingResult : Serializable
