/*
 * Displays the checkout tip total: the cell layout is inflated and attached at construction, and
 * init() binds a Koin-provided view model and observes its LiveData with the host context as
 * lifecycle owner. The default-tip flag shows or hides the widget, and a null or empty tip
 * configuration or a null amount hides it. Otherwise the amount is shown after "+" and the
 * configuration's currency symbol.
 */
package com.renretix.tips.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.flows.tips.TipCheckoutTotalAmountView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.tips.businesslogic.viewmodels.TipCheckoutTotalAmountViewModel
import com.renretix.tips.databinding.TipsCheckoutTotalAmountCellBinding

class TipsCheckoutTotalAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), PeyaKoinComponent, TipCheckoutTotalAmountView {

    /**
     * Resolved from Koin on first use, without synchronization; that first use happens inside
     * init().
     */
    private val tipsViewModel: TipCheckoutTotalAmountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }
    private val binding: TipsCheckoutTotalAmountCellBinding =
            TipsCheckoutTotalAmountCellBinding.inflate(LayoutInflater.from(context), this, true)

    override fun init() {
        // The view's context must be a LifecycleOwner or this cast throws.
        val lifeCycleOwner = context as LifecycleOwner
        // Shared with the observers below; it stays empty until a non-empty configuration arrives,
        // so an amount shown earlier has no symbol.
        var currencySymbol = String.empty()
        var totalTipAmount: String?
        lifeCycleOwner.lifecycle.addObserver(tipsViewModel)
        binding.viewModel = tipsViewModel
        binding.lifecycleOwner = lifeCycleOwner

        tipsViewModel.defaultTipEnabled.observe(lifeCycleOwner, Observer { isDefaultTipEnabled ->
            if (isDefaultTipEnabled) {
                binding.llTipTotalAmountWidget.setVisible()
            } else {
                binding.llTipTotalAmountWidget.setGone()
            }
        })

        tipsViewModel.tipConfiguration.observe(lifeCycleOwner, Observer { tipsConfig ->
            tipsViewModel.tipByDefault()
            if (tipsConfig == null || tipsConfig.values.isEmpty()) {
                binding.llTipTotalAmountWidget.setGone()
            } else {
                currencySymbol = tipsConfig.currencySymbol
            }
        })

        tipsViewModel.tipAmount.observe(lifeCycleOwner, Observer { amount ->
            if (amount != null) {
                // Example: symbol "$" and amount 5 give "+$5".
                totalTipAmount = "+${currencySymbol}${amount}"
                binding.tvAmountTotalTip.text = totalTipAmount
            } else {
                binding.llTipTotalAmountWidget.setGone()
            }
        })

    }
}
