package com.renretix.tips.businesslogic.viewmodels

import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.commons.flows.tips.TipOrderRepository
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.tips.businesslogic.entities.TipsFwfFeatures
import com.renretix.tips.businesslogic.managers.DataConverter
import com.renretix.tips.businesslogic.tracking.TipsTracking
import com.renretix.tips.services.repositories.TipConfigRepository

/**
 * View model for tipping the rider from the order review: loads the review tip configuration
 * when the feature flag is enabled and sends the chosen tip.
 */
class TipRiderReviewViewModel(
    resourceHelper: ResourceHelper,
    tracking: TipsTracking,
    private val fwfExecutor: FwfExecutor,
    private val locationRepository: LocationDataRepository,
    private val converter: DataConverter,
    private val tipConfigRepository: TipConfigRepository,
    private val userProperties: UserDataRepository,
    private val tipsRepository: TipOrderRepository
) : TipViewModel(locationRepository, tracking, resourceHelper, tipConfigRepository) {

    private fun onFailure() {
        tipConfigRepository.clear()
    }

    override fun getTipConfig(orderId: String) {
        // Kept on the base view model so sendTip can read it later.
        super.orderId = orderId
        fwfExecutor.getFeature(
            TipsFwfFeatures.TIPS_RIDER_REVIEW.feature,
            TipsFwfFeatures.TIPS_RIDER_REVIEW.default,
            true,
            true
        ) {
            if (it.isEnabled) {
                launchTask(
                    dispatcherType = DispatcherType.IO,
                    onError = { onFailure() }
                ) {
                    val countryCode = converter.getCountry(locationRepository.getCountryCode())
                    val userId = userProperties.getUserId().toNotNullable()
                    tipConfigRepository.getReviewConfig(countryCode, userId, orderId)
                }
            } else {
                // A disabled flag clears the repository the same way a failed load does.
                onFailure()
            }
        }
    }

    fun getTipAmountLabel(): String? {
        // Null when no amount is set or it is zero or negative; otherwise the currency symbol is
        // prefixed, e.g. "$" and 50 give "$50".
        return tipConfigRepository.tipAmount.value?.takeIf { it > 0 }?.let { "$currencySymbol$it" }
    }


    fun sendTip() {
        tipConfigRepository.tipAmount.value?.let { tipAmount ->
            if (tipAmount > 0) {
                val configurationId = tipConfigRepository.configuration.value?.id ?: ""
                launchTask(
                    dispatcherType = DispatcherType.IO
                ) {
                    val orderId = super.orderId
                    val userId = userProperties.getUserId().toNotNullable()
                    tipsRepository.sendOrderTip(configurationId, tipAmount, orderId, userId)
                }
                // The amount and the configuration id were already read into local values, so
                // clearing here does not change what the task sends; the clear and the callback run
                // right after launching, without waiting for the send.
                tipConfigRepository.clear()
                super.onTipSubmitted()
            }
        }
    }

}
