/*
 * Shows a row of preset tip buttons for an order review, backed by a view model resolved from
 * Koin. init must be called first: it registers the view model as a lifecycle observer, requests
 * the config for the order and wires every LiveData observer. Picks flow from the radio group to
 * the view model, and the view model drives checking, clearing and opening the custom tip screen
 * in return.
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
import com.renretix.commons.flows.tips.TipReviewView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.tips.R
import com.renretix.tips.businesslogic.viewmodels.TipRiderReviewViewModel
import com.renretix.tips.databinding.TipsReviewWidgetBinding
import com.renretix.tips.view.activities.CustomTipActivity
import com.renretix.tips.view.uimodels.Options

class TipReviewViewImpl @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), TipReviewView, PeyaKoinComponent {
    /**
     * Inflated with attachToRoot true, so the widget's views become children of this layout at
     * construction.
     */
    private val binding = TipsReviewWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved from Koin on first access without locking, so it should only be touched on the main
     * thread.
     */
    private val viewModel: TipRiderReviewViewModel by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<TipRiderReviewViewModel>() }

    override fun getTipAmount(): String? = viewModel.getTipAmountLabel()

    override fun init(orderId: String) {
        // Precondition: the hosting context must itself be a LifecycleOwner, or this cast throws.
        val lifecycleOwner = context as LifecycleOwner
        lifecycleOwner.lifecycle.addObserver(viewModel)
        binding.apply {
            this.viewModel = this@TipReviewViewImpl.viewModel
            this.lifecycleOwner = lifecycleOwner
            this@TipReviewViewImpl.viewModel.getTipConfig(orderId)
        }

        this.viewModel.apply {
            tipOptions.observe(lifecycleOwner, { config ->
                if(config != null && config.values.isNotEmpty()){
                    binding.widgetLayout.setVisible()
                    addOptionButton(config.currencySymbol, config.values)
                    onTipWidgetLoaded()
                } else {
                    binding.widgetLayout.setGone()
                }
            })
        }


        binding.toggleGroup.setOnCheckedChangeListener { _, checkId ->
            if(checkId != R.id.tip_checkout_option_custom) {
                // Maps the checked button's id to its Options ordinal; the custom option is
                // excluded so picking it never reports a preset tip.
                this.viewModel.onSelectedTip(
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

        this.viewModel.customTipClicked.observe(lifecycleOwner, {
            context.startActivity(Intent(context, CustomTipActivity::class.java))
        })

        this.viewModel.checkTip.observe(lifecycleOwner, { option ->
            option?.let {
                // Checking programmatically also fires the checked-change listener above, so the
                // view model hears back about the selection it pushed.
                binding.toggleGroup.check(it.resId)
            }
        })

        this.viewModel.clearAction.observe(lifecycleOwner, {
            binding.toggleGroup.clearCheck()
        })

    }

    override fun sendTip() {
        viewModel.sendTip()
    }

    private fun addOptionButton(currency: String, values: List<Int>) {
        binding.apply {
            // Labels buttons by position: with values [10, 20, 30] and five buttons, only the
            // first three get text and the rest keep theirs; every child must be a
            // TipSelectionButton or the cast throws.
            toggleGroup.children.withIndex().forEach {(index, value) ->
                if(index < values.size)
                    (value as TipSelectionButton).text = context.getString(R.string.tips_button_label, currency, values[index])
            }
        }
    }

}
