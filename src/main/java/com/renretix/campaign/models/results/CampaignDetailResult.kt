package com.renretix.campaign.models.results

import com.renretix.campaign.models.Details

/**
 * A campaign's detail as the service answers it; details is null for a campaign without one.
 */
data class CampaignDetailResult(val details: Details? = null)
