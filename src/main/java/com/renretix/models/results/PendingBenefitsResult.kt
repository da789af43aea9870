package com.renretix.models.results

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.loyalty.LoyaltyBenefit

/**
 * The benefits the user's orders earned in a loyalty program and that are still to be sent.
 */
data class PendingBenefitsResult(@SerializedName("pendingBenefits") val pendingBenefits: List<LoyaltyBenefit> = emptyList())
