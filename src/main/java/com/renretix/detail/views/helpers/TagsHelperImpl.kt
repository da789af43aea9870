/*
 * Decides whether a campaign's before price is tagged and with what percentage label.
 * fetchFwfBeforePriceTag reads a feature flag and stores whether the user is in Variation1. The
 * other two methods read that stored flag, so until onFinish has fired they act as if the user
 * were not in the variation. Inside the variation, a discount under 5% is hidden by
 * canShowBeforePrice and left unlabelled by getBeforePriceTag.
 */
package com.renretix.detail.views.helpers

import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.extensions.empty
import com.renretix.models.models.ncr.CampaignItem
import com.renretix.models.models.shopping.product.isBeforePrice

class TagsHelperImpl(private val fwfExecutor: FwfExecutor) : TagsHelper {

    /**
     * Starts false and is set again each time the flag callback runs.
     */
    private var isVariation = false

    override fun canShowBeforePrice(campaign: CampaignItem?, currentPrice: Double) =
        campaign?.let {
            when {
                // A null campaign value gives false even when isBeforePrice holds.
                it.isBeforePrice(currentPrice) -> it.value?.let { beforePrice ->
                    val percentage = getPercentage(beforePrice.toDouble(), currentPrice)
                    when {
                        // Outside the variation any before price shows; inside it, a price of 96
                        // against 100 gives 4% and is hidden.
                        !isVariation || isMinimumPercentage(percentage) -> true
                        else -> false
                    }

                }
                else -> false
            }
        } ?: false

    override fun fetchFwfBeforePriceTag(onFinish: Function0<Unit>) {
        fwfExecutor.getFeature(ShopDetailFlags.AND_SHOPDETAIL_TAG_BEFORE_PRICE.flagName, false, true, true
        ) {
            // Any variation name other than Variation1 sets this to false.
            isVariation = it.variation == VARIATION_1
            onFinish()
        }
    }

    override fun getBeforePriceTag(campaign: CampaignItem, currentPrice: Double): Pair<Boolean, String> =
        campaign.let {
            when {
                it.isBeforePrice(currentPrice) -> it.value?.let { beforePrice ->
                    return when {
                        isVariation -> {
                            val percentage = getPercentage(beforePrice.toDouble(), currentPrice)
                            if (isMinimumPercentage(percentage)) {
                                // Before price 80 and current price 60 give 20 * 100 / 80 = 25, so
                                // the label is "25%".
                                Pair(true, "$percentage%")
                            } else {
                                Pair(true, String.empty())
                            }
                        }
                        else -> Pair(false, String.empty())
                    }
                } ?: Pair(false, String.empty())
                else -> Pair(false, String.empty())
            }
        }

    private fun getPercentage(beforePrice: Double, currentPrice: Double) =
        ((beforePrice - currentPrice) * 100 / beforePrice).toInt()

    private fun isMinimumPercentage(discount: Int) = discount >= MIN_DISCOUNT_BEFORE_PRICE

    companion object {
        private const val VARIATION_1 = "Variation1"
        private const val MIN_DISCOUNT_BEFORE_PRICE = 5
    }
}
