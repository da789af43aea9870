package com.renretix.tips.commons

import com.renretix.commons.flows.tips.TipCheckoutHelper
import com.renretix.tips.businesslogic.tracking.TipsTracking
import com.renretix.tips.businesslogic.viewmodels.TipCheckOutViewModel
import com.renretix.tips.services.repositories.TipConfigRepository

/**
 * Checkout's view of the tip widget: reads the shared tip repository and reloads through the
 * checkout widget's view model.
 */
class TipCheckoutHelperImpl(
    private val repository: TipConfigRepository,
    private val tracking: TipsTracking,
    private val viewModel: Lazy<TipCheckOutViewModel>
) : TipCheckoutHelper {

    override val configurationId: String?
        get() = repository.configuration.value?.id

    override val tipAmount: Int?
        get() = repository.tipAmount.value

    override fun clear() = repository.clear()

    override fun reloadTipsConfig() = viewModel.value.getTipConfig()

    override fun trackingTipSubmitted() = tracking.tipSubmitted()
}
