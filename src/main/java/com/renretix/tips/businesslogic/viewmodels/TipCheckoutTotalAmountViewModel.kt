/*
 * Exposes the tip repository's amount, configuration and default-tip flag as LiveData for the
 * total-amount widget, and sets that flag from the current configuration.
 */
package com.renretix.tips.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.tips.businesslogic.entities.TipsConfiguration
import com.renretix.tips.services.repositories.TipConfigRepository

class TipCheckoutTotalAmountViewModel(
    val tipConfigRepository: TipConfigRepository
) : BaseViewModel() {
    val ZERO: String = "ZERO"
    val tipAmount: LiveData<Int> = tipConfigRepository.tipAmount
    val tipConfiguration: LiveData<TipsConfiguration?> = tipConfigRepository.configuration
    val defaultTipEnabled: LiveData<Boolean> = tipConfigRepository.defaultTipEnabled

    /**
     * Sets the flag from whether the configuration id contains ZERO, which is case-sensitive; for
     * example, an id containing "ZERO" sets true.
     */
    internal fun tipByDefault() {
        tipConfigRepository.setDefaultTipEnabled(
            tipConfiguration.value?.id?.contains(ZERO).isBooleanAndTrue()
        )
    }
}
