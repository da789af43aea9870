/*
 * Base view model shared by the tip widgets. It exposes the configured tip options and keeps the
 * custom-tip label, the checked option button and one-shot clear and custom-click events in step
 * with the repository's tip amount. Selections go from onSelectedTip into the repository, and its
 * tipAmount changes then update the label and the checked button through mediator sources. Each
 * user action is also reported to tracking. Subclasses load the configuration through
 * getTipConfig.
 */
package com.renretix.tips.businesslogic.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.utils.Event
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.toLowerRoot
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.tips.R
import com.renretix.tips.businesslogic.tracking.Action
import com.renretix.tips.businesslogic.tracking.TipType
import com.renretix.tips.businesslogic.tracking.TipsTracking
import com.renretix.tips.extensions.asLiveData
import com.renretix.tips.services.repositories.TipConfigRepository
import com.renretix.tips.view.uimodels.Options

abstract class TipViewModel(
    locationRepository: LocationDataRepository,
    private val tracking: TipsTracking,
    private val resourceHelper: ResourceHelper,
    private val tipConfigRepository: TipConfigRepository
) : BaseViewModel() {

    val tipOptions = tipConfigRepository.configuration

    private val mutableCustomTipLabel = MediatorLiveData<String>()
    val customTipLabel = mutableCustomTipLabel.asLiveData()

    /**
     * Holds the button for the current preset tip; it keeps its last value while the tip equals
     * the custom amount.
     */
    private val mutableCheckTip = MediatorLiveData<Options?>()
    val checkTip = mutableCheckTip.asLiveData()

    private val mutableClearAction = MutableLiveData<Event<Any?>>()
    val clearAction = mutableClearAction.asLiveData()

    private val mutableCustomTipClicked = MutableLiveData<Event<Any?>>()
    val customTipClicked = mutableCustomTipClicked.asLiveData()

    internal var orderId = String.empty()
    internal val defaultTipEnabled = tipConfigRepository.defaultTipEnabled

    /**
     * Both titles are resolved once, at construction, for the lower-cased country code.
     */
    val checkoutWidgetTitle = resourceHelper.getLocalizedString(
        locationRepository.getCountryCode().toNotNullable().toLowerRoot(),
        R.string.tips_checkout_widget_title
    )

    val reviewWidgetTitle = resourceHelper.getLocalizedString(
        locationRepository.getCountryCode().toNotNullable().toLowerRoot(),
        R.string.tips_review_widget_title
    )

    init {
        // Rebuilt on every tip change, but from the custom amount, so it shows either that amount
        // or the default label.
        mutableCustomTipLabel.addSource(tipConfigRepository.tipAmount) { amount ->
            mutableCustomTipLabel.value = visitTipLabel(tipConfigRepository.customAmount)
        }
        // Preset tips check their button, and a null tip fires the clear event through postValue.
        mutableCheckTip.addSource(tipConfigRepository.tipAmount) {
            if (it != null && isCustomTip(it).not()) {
                mutableCheckTip.value = checkOptionByTip(it)
            }
            if (it.isNull())
                mutableClearAction.postValue(null)
        }

        // Each new instance starts the repository at a zero tip.
        tipConfigRepository.setTip(0)
    }

    private fun isCustomTip(tip: Int) = tip == tipConfigRepository.customAmount

    fun dismissTotalAmountWidget() = tipConfigRepository.setDefaultTipEnabled(false)

    private fun visitTipLabel(tip: Number?): String {
        // Positive amounts show the symbol and the truncated whole amount; for example, 12.7 with
        // "$" gives "$12". Null, zero or negative amounts show the custom-tip label.
        return if (tip != null && tip.toInt() > 0) "$currencySymbol${tip.toInt()}" else resourceHelper.getString(R.string.tips_custom_tip_label)
        ?: resourceHelper.getString(R.string.tips_custom_tip_label)
    }

    // Maps the position of the tip in the configured values to its button
    private fun checkOptionByTip(tip: Int): Options? {
        // A tip missing from the list gives -1, and a missing configuration gives null, so both
        // map to no button. For example, values [5, 10, 15] and tip 10 give index 1, which is
        // BUTTON2.
        return when (tipOptions.value?.values?.indexOf(tip)) {
            TIP_OPTION_1 -> Options.BUTTON1
            TIP_OPTION_2 -> Options.BUTTON2
            TIP_OPTION_3 -> Options.BUTTON3
            TIP_OPTION_4 -> Options.BUTTON4
            TIP_OPTION_5 -> Options.BUTTON5
            else -> null
        }
    }

    /**
     * Empty until a configuration is loaded.
     */
    internal val currencySymbol: String
        get() = tipConfigRepository.configuration.value?.currencySymbol.orEmpty()

    fun onCustomTipSelected() {
        mutableCustomTipClicked.postValue(null)
        tracking.tipCustomSelected()
    }

    internal abstract fun getTipConfig(orderId: String = String.empty())

    fun onSelectedTip(index: Int) {
        // A negative index does nothing while the default tip is on. Otherwise getOrNull turns an
        // out-of-range index into null, which clears the tip.
        val amount = if (index < 0 && tipConfigRepository.defaultTipEnabled.value.isBooleanAndTrue()) {
            return
        } else {
            tipOptions.value?.values?.getOrNull(index)
        }
        // Clearing an already empty tip is skipped, so it is neither stored nor tracked.
        if (tipConfigRepository.tipAmount.value.isNull() && amount.isNull()) return
        tipConfigRepository.setTip(amount)
        tracking.tipAmountClicked(
            amount.toNotNullable(),
            TipType.STANDARD,
            if (amount.isNull()) Action.CANCEL else Action.ADD
        )
    }

    internal open fun onTipSubmitted() {
        tracking.tipSubmitted()
    }

    internal open fun onTipWidgetLoaded() {
        tracking.tipLoaded()
    }

    companion object {
        private const val TIP_OPTION_1 = 0
        private const val TIP_OPTION_2 = 1
        private const val TIP_OPTION_3 = 2
        private const val TIP_OPTION_4 = 3
        private const val TIP_OPTION_5 = 4
    }
}
