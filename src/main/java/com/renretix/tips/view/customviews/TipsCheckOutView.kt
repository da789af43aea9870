/*
 * Shows preset tip buttons on checkout, backed by a view model resolved from Koin, and can
 * preselect a default tip. init must run first: it registers the view model as a lifecycle
 * observer, requests the tip config and wires each LiveData observer. The radio group reports
 * picks to the view model, which in turn checks, clears or opens the custom tip screen.
 */
package com.renretix.tips.view.customviews

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner

import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.flows.tips.TipCheckoutView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.tips.R
import com.renretix.tips.businesslogic.viewmodels.TipCheckOutViewModel
import com.renretix.tips.databinding.TipsCheckoutWidgetBinding
import com.renretix.tips.view.activities.CustomTipActivity
import com.renretix.tips.view.uimodels.Options

class TipsCheckOutView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),PeyaKoinComponent, TipCheckoutView {
    private val binding = TipsCheckoutWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    private val tipsViewModel: TipCheckOutViewModel by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<TipCheckOutViewModel>() }

    override fun init() {
        // The hosting context has to be a LifecycleOwner; any other context makes this cast throw.
        val lifecycleOwner = context as LifecycleOwner
        lifecycleOwner.lifecycle.addObserver(tipsViewModel)
        binding.apply {
            viewModel = tipsViewModel
            this.lifecycleOwner = lifecycleOwner
            // Called before the observers below are attached; LiveData still hands its latest
            // value to each observer once the owner is active.
            tipsViewModel.getTipConfig()
        }

        tipsViewModel.apply {
            tipOptions.observe(lifecycleOwner, { config ->
                if(config != null && config.values.isNotEmpty()){
                    binding.checkoutWidgetLayout.setVisible()
                    addOptionButton(config.currencySymbol,config.values)
                    tipsViewModel.onTipWidgetLoaded()
                } else {
                    binding.checkoutWidgetLayout.setGone()
                }
            })

            defaultTipEnabled.observe(lifecycleOwner, { tipByDefaultEnabled ->
                if(tipByDefaultEnabled &&
                        tipsViewModel.shouldShowTotalAmountWidget() &&
                        binding.toggleGroup.checkedRadioButtonId != binding.tipCheckoutOptionCustom.id ){
                    selectDefaultTip()
                } else if(binding.toggleGroup.checkedRadioButtonId == binding.tipCheckoutOptionCustom.id){
                }
            })
        }

        binding.toggleGroup.setOnCheckedChangeListener { _, checkId ->
            if(checkId != R.id.tip_checkout_option_custom) {
                // Ids of the five preset buttons become their Options ordinals; the custom option
                // never reaches the view model through this listener.
                tipsViewModel.onSelectedTip(
                        when (checkId) {
                            Options.BUTTON1.resId -> Options.BUTTON1.ordinal
                            Options.BUTTON2.resId -> Options.BUTTON2.ordinal
                            Options.BUTTON3.resId -> Options.BUTTON3.ordinal
                            Options.BUTTON4.resId -> Options.BUTTON4.ordinal
                            Options.BUTTON5.resId -> Options.BUTTON5.ordinal
                            else -> Options.UNSET.resId
                        }
                )
            }
        }

        tipsViewModel.customTipClicked.observe(lifecycleOwner, {
            context.startActivity(Intent(context, CustomTipActivity::class.java))
        })

        tipsViewModel.checkTip.observe(lifecycleOwner, { option ->
            option?.let {
                // check also fires the listener above, so the view model gets a matching
                // onSelectedTip call.
                binding.toggleGroup.check(it.resId)
            }
        })

        tipsViewModel.clearAction.observe(lifecycleOwner, {
            binding.toggleGroup.clearCheck()
        })
    }

    private fun selectDefaultTip() {
        // Reports the second preset to the view model by ordinal without checking the button
        // itself.
        tipsViewModel.onSelectedTip(Options.BUTTON2.ordinal)
    }

    private fun addOptionButton(currency: String, values: List<Int>) {
        binding.apply {
            // Labels children in order, e.g. values [5, 10] label only the first two buttons; each
            // child must be a TipSelectionButton or the cast throws.
            toggleGroup.children.withIndex().forEach {(index, value) ->
                if(index < values.size)
                 (value as TipSelectionButton).text = context.getString(R.string.tips_button_label, currency, values[index])
            }
        }
    }
}
