package com.renretix.commons.flows.ncr

import com.renretix.models.models.ncr.CampaignItem

/**
 * Declares the helper that decides whether a campaign's before-price tag is shown, with
 * fetchFwfBeforePriceTag reporting its end through the onFinish callback.
 */
interface TagsHelper {
    fun fetchFwfBeforePriceTag(onFinish: () -> Unit)
    /**
     * The result pairs a Boolean with the tag String.
     */
    fun getBeforePriceTag(campaign: CampaignItem, currentPrice: Double): Pair<Boolean, String>
    fun canShowBeforePrice(campaign: CampaignItem?, currentPrice: Double): Boolean
}
