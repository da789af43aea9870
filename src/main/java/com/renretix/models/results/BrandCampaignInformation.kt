package com.renretix.models.results

import java.io.Serializable

/**
 * The branded campaign discount a cart carries: its code and the message shown for it.
 */
data class BrandCampaignInformation(
    val code: String,
    val message: String,
) : Serializable
