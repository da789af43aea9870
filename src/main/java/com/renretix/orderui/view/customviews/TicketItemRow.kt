/*
 * A configurable ticket row with description, amount and action texts, a logo, and a container
 * whose background, height and margins come from a TicketItemConfiguration. bind runs the base
 * bind and then internalBind, which applies every field of the model to the inflated views in a
 * fixed sequence. Numeric fields are resource ids where 0 means unset. Some setters then apply a
 * default, while others leave the previous value in place, so a rebound row can keep settings from
 * an earlier model.
 */
package com.renretix.orderui.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.orderui.R
import com.renretix.orderui.databinding.OrderTicketRowBinding
import com.renretix.orderui.view.extensions.handleTextAndVisibility
import com.renretix.orderui.view.extensions.setStyle
import com.renretix.orderui.view.uimodels.TicketItemConfiguration

class TicketItemRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<TicketItemConfiguration, TicketItemConfiguration, OrderTicketRowBinding>(context, attrs, defStyle) {

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): OrderTicketRowBinding =
        OrderTicketRowBinding.inflate(from, this, true)

    private fun internalBind(model: TicketItemConfiguration) {
        binding.orderRowDescription.handleTextAndVisibility(model.description)
        binding.orderRowAmount.handleTextAndVisibility(model.amountText)
        binding.orderRowAction.handleTextAndVisibility(model.actionText)
        setBackground()
        setContainerBackground(model.background)
        setDescriptionStyle(model.descriptionStyle)
        setAmountStyle(
            amountStyle = model.amountStyle,
            descriptionStyle = model.descriptionStyle
        )
        // The click listener reads model.actionFunction only when clicked, so a null function
        // makes the click do nothing. A new listener is created on every bind, so it refers to the
        // latest model.
        binding.setOnAction(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    model.actionFunction?.invoke()
                }
            }
        )
        setIcon(model.icon)
        setImageLayoutParams(
            imageWidth = model.imageWidth,
            imageHeight = model.imageHeight
        )
        // Both margin setters cast the container's layoutParams to ViewGroup.MarginLayoutParams,
        // so the container must carry margin-capable params or the cast throws ClassCastException.
        setMarginTop(model.marginTop)
        setMarginBottom(model.marginBottom)
        setContainerHeight(model.containerHeight)
    }

    // Without an amount style, the amount follows the description style
    private fun setAmountStyle(amountStyle: Int, descriptionStyle: Int) =
        binding.orderRowAmount.run {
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

    /**
     * A nonzero id sets that drawable, while 0 clears the background to null, so an earlier
     * drawable does not survive a rebind.
     */
    private fun setContainerBackground(background: Int) =
        binding.orderRowContainer.apply {
            if (background != 0) {
                setBackground(
                    ContextCompat.getDrawable(context, background)
                )
            } else {
                setBackground(null)
            }
        }

    private fun setContainerHeight(containerHeight: Int) =
        binding.orderRowContainer.run {
            // 0 leaves the existing height untouched; a nonzero dimension id is converted to
            // pixels and written into the current params object.
            if (containerHeight != 0) {
                layoutParams.height =
                    this.resources.getDimensionPixelSize(containerHeight)
            }
        }

    private fun setDescriptionStyle(descriptionStyle: Int) =
        binding.orderRowDescription.run {
            when (descriptionStyle) {
                0 -> setStyle(R.style.LatoLeft14PxRegularDarkGray)
                else -> setStyle(descriptionStyle)
            }
        }

    private fun setIcon(icon: Int) =
        binding.orderRowLogo.apply {
            when (icon) {
                0 -> setGone()
                else -> {
                    setImageDrawable(ContextCompat.getDrawable(context, icon))
                    setVisible()
                }
            }
        }

    private fun setImageLayoutParams(imageWidth: Int, imageHeight: Int) =
        binding.orderRowLogo.apply {
            when {
                // With both sizes 0, the logo gets fresh LinearLayout params of WRAP_CONTENT by
                // MATCH_PARENT, discarding any earlier width and height.
                imageWidth == 0 && imageHeight == 0 ->
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                else -> {
                    // Otherwise each side is set on the existing params. For example, imageWidth
                    // pointing to a dimen with imageHeight 0 gives a width of that dimen in pixels
                    // and a MATCH_PARENT height.
                    layoutParams.width = when (imageWidth) {
                        0 -> FrameLayout.LayoutParams.WRAP_CONTENT
                        else -> this.resources.getDimensionPixelSize(imageWidth)
                    }
                    layoutParams.height = when (imageHeight) {
                        0 -> FrameLayout.LayoutParams.MATCH_PARENT
                        else -> this.resources.getDimensionPixelSize(imageHeight)
                    }
                }
            }
        }

    private fun setMarginBottom(marginBottom: Int) =
        binding.orderRowContainer.apply {
            val params =
                layoutParams as ViewGroup.MarginLayoutParams

            // 0 keeps the current bottom margin, so a value from a previous model stays; the left,
            // top and right margins are preserved either way.
            if (marginBottom != 0) {
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    context.resources.getDimensionPixelSize(marginBottom)
                )
            }

            layoutParams = params
        }

    // Without a top margin, a default 4dp top margin is applied
    private fun setMarginTop(marginTop: Int) =
        binding.orderRowContainer.apply {
            val params =
                layoutParams as ViewGroup.MarginLayoutParams

            // Unlike the bottom margin, the top margin is written on every bind, so a previous
            // value never carries over.
            if (marginTop == 0) {
                params.setMargins(
                    params.leftMargin,
                    context.resources.getDimensionPixelSize(R.dimen.dimen_4dp),
                    params.rightMargin,
                    params.bottomMargin
                )
            } else {
                params.setMargins(
                    params.leftMargin,
                    context.resources.getDimensionPixelSize(marginTop),
                    params.rightMargin,
                    params.bottomMargin
                )
            }

            layoutParams = params
        }

    /**
     * The base bind runs first, so the row's own view updates are applied after it.
     */
    override fun bind(model: TicketItemConfiguration) {
        super.bind(model)
        internalBind(model)
    }
}
