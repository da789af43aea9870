/*
 * A white ticket row showing an optional icon, a description and an amount, filled from a
 * TicketIconItemConfiguration. bind runs the base bind and then internalBind, which sets both
 * texts, paints the background, styles the texts and shows or hides the icon. Style and icon
 * fields are resource ids in which 0 means unset, selecting a default style or hiding the icon.
 */
package com.renretix.orderui.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.orderui.R
import com.renretix.orderui.databinding.OrderIconAmountBinding
import com.renretix.orderui.view.extensions.handleTextAndVisibility
import com.renretix.orderui.view.extensions.setStyle
import com.renretix.orderui.view.uimodels.TicketIconItemConfiguration

class TicketIconItemRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<TicketIconItemConfiguration, TicketIconItemConfiguration, OrderIconAmountBinding>(context, attrs, defStyle) {

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): OrderIconAmountBinding =
        OrderIconAmountBinding.inflate(from, this, true)

    private fun internalBind(model: TicketIconItemConfiguration) {
        binding.ticketRowDescription.handleTextAndVisibility(model.description)
        binding.ticketRowAmount.handleTextAndVisibility(model.amountText)
        setBackground()
        setDescriptionStyle(model.descriptionStyle)
        setAmountStyle(
            amountStyle = model.amountStyle,
            descriptionStyle = model.descriptionStyle
        )
        setIcon(model.icon)
    }

    // Without an amount style, the amount follows the description style
    private fun setAmountStyle(amountStyle: Int, descriptionStyle: Int) =
        binding.ticketRowAmount.run {
            // For example, amountStyle 0 with descriptionStyle S gives the amount style S, and
            // both 0 give LatoRight14PxRegularDarkGray. A nonzero amountStyle is used regardless
            // of the description style.
            when (amountStyle) {
                0 ->
                    when (descriptionStyle) {
                        0 -> setStyle(R.style.LatoRight14PxRegularDarkGray)
                        else -> setStyle(descriptionStyle)
                    }
                else -> setStyle(amountStyle)
            }
        }

    private fun setBackground() =
        setBackgroundColor(
            ContextCompat.getColor(context, R.color.white)
        )

    private fun setDescriptionStyle(descriptionStyle: Int) =
        binding.ticketRowDescription.run {
            // 0 selects LatoLeft14PxRegularDarkGray, the counterpart of the amount's
            // LatoRight14PxRegularDarkGray default.
            when (descriptionStyle) {
                0 -> setStyle(R.style.LatoLeft14PxRegularDarkGray)
                else -> setStyle(descriptionStyle)
            }
        }

    private fun setIcon(icon: Int) =
        binding.ticketRowIcon.apply {
            // An id of 0 hides the icon without clearing its drawable. Any other id is loaded with
            // ContextCompat.getDrawable and the view is made visible, so a rebound row that hid
            // its icon shows it again.
            when (icon) {
                0 -> setGone()
                else -> {
                    setImageDrawable(ContextCompat.getDrawable(context, icon))
                    setVisible()
                }
            }
        }

    override fun bind(model: TicketIconItemConfiguration) {
        super.bind(model)
        internalBind(model)
    }
}
