/*
 * A full-width row showing one clickable voucher text, set up from an AddVoucherItemConfiguration.
 * bind hands the model to the base component and then applies it: the text and its visibility, an
 * optional text style, a click handler and the container background. A zero style or background
 * resource means keep the current style or use plain white.
 */
package com.renretix.orderui.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.orderui.R
import com.renretix.orderui.databinding.OrderAddVoucherRowBinding
import com.renretix.orderui.view.extensions.handleTextAndVisibility
import com.renretix.orderui.view.extensions.setStyle
import com.renretix.orderui.view.uimodels.AddVoucherItemConfiguration

internal class AddVoucherItemRow : BaseDataBindingComponent<AddVoucherItemConfiguration, AddVoucherItemConfiguration, OrderAddVoucherRowBinding> {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    init {
        // Fills the parent's width and wraps its content's height, set before defaultConfiguration
        // runs.
        layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): OrderAddVoucherRowBinding =
            OrderAddVoucherRowBinding.inflate(from, this, true)

    override fun bind(model: AddVoucherItemConfiguration) {
        super.bind(model)
        internalBind(model)
    }

    private fun internalBind(configuration: AddVoucherItemConfiguration) {
        binding.buttonText.handleTextAndVisibility(configuration.description)
        setDescriptionStyle(configuration.descriptionStyle)
        // The listener reads the configuration given at bind time, and each bind replaces it; a
        // null actionFunction makes a click do nothing.
        binding.buttonText.setOnClickListener {
            configuration.actionFunction?.invoke()
            }
        setContainerBackground(configuration.containerBackground)
    }

    private fun setContainerBackground(background: Int): LinearLayout =
            binding.llActionAddVoucher.apply {
                // A background of 0 names no drawable resource, so the row falls back to the white
                // color; any other value is loaded as a drawable.
                if (background == 0) {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    this.background = ContextCompat.getDrawable(context, background)
                }
            }

    private fun setDescriptionStyle(descriptionStyle: Int) {
        // A style of 0 leaves the text's current style as it is.
        if (descriptionStyle != 0)
            binding.buttonText.setStyle(descriptionStyle)
    }
}
