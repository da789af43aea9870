/*
 * Renders one checkout card row from an ActionableItemConfiguration, with a title, an optional
 * subtitle and logo, and an action label. The two-argument bind first shapes the card for its
 * place in a group (corners, divider, bottom margin), then calls the one-argument bind. That bind
 * fills in content in a fixed order: title, subtitle, action text, enabled styling, logo and click
 * listener. Whether the model is enabled drives the text colours, the visibility of the action and
 * whether clicks do anything.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.checkout.R
import com.renretix.checkout.databinding.CheckoutActionableRowBinding
import com.renretix.checkout.utils.ListItemLocationType
import com.renretix.checkout.view.uimodels.ActionableItemConfiguration
import kotlin.jvm.JvmOverloads

internal class ActionableCheckoutComponent
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<ActionableItemConfiguration, ActionableItemConfiguration, CheckoutActionableRowBinding>(
    context,
    attrs,
    defStyle
) {
    // Sets width to match the parent and height to wrap content before defaultConfiguration runs.
    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        defaultConfiguration()
    }

    // Once a subtitle is shown, the action turns into "edit".
    private fun setActionText(actionText: Int, subtitle: String?) {
        binding.checkoutActionableOption.text = if (subtitle.isNullOrEmpty()) context.getString(actionText)
        else context.getString(R.string.edit)
    }

    // A disabled model clears the listener, so a handler from an earlier bind of this view cannot
    // fire; when enabled, each click calls model.action().
    private fun setClickListener(model: ActionableItemConfiguration) {
        if (model.isEnabled) binding.checkoutActionableOption.setOnClickListener { model.action() }
        else binding.checkoutActionableOption.setOnClickListener(null)
    }

    // Replaces the card's layout params on every call, so the last call wins: dimen_16dp on both
    // sides, zero on top and the given bottom margin.
    private fun setContainerMargin(bottomMargin: Int) {
        val marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val marginTop = 0
        val containerLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        containerLayoutParams.setMargins(marginStart, marginTop, marginStart, bottomMargin)
        binding.checkoutActionableCard.layoutParams = containerLayoutParams
    }

    // Runs after setSubtitle in bind, so a non-empty logo makes the subtitle container visible
    // again even when setSubtitle hid it for a null or empty subtitle.
    private fun setLogo(logo: String?) {
        if (logo.isNullOrEmpty()) {
            binding.checkoutActionableLogo.setGone()
        } else {
            binding.checkoutActionableLogo.setVisible()
            binding.checkoutActionableLogo.load(logo)
            binding.checkoutActionableSubtitleContainer.setVisible()
        }
    }

    // Disabled rows use tertiary_hint for both title and subtitle and hide the action option;
    // enabled rows use primary and secondary and show it.
    private fun setRowEnabled(isEnabled: Boolean) {
        binding.checkoutActionableTitle.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnabled) R.color.primary else R.color.tertiary_hint
            )
        )
        binding.checkoutActionableSubtitle.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnabled) R.color.secondary else R.color.tertiary_hint
            )
        )
        binding.checkoutActionableOption.setVisible(isEnabled)
    }

    private fun setSubtitle(subtitle: String?) {
        if (subtitle.isNullOrEmpty()) binding.checkoutActionableSubtitleContainer.setGone()
        else {
            binding.checkoutActionableSubtitle.text = subtitle
            binding.checkoutActionableSubtitleContainer.setVisible()
        }
    }

    private fun setTitle(title: Int) {
        binding.checkoutActionableTitle.text = context.getString(title)
    }

    // The order matters: setSubtitle and setLogo both toggle the subtitle container, and the later
    // call, setLogo, decides its final visibility.
    override fun bind(model: ActionableItemConfiguration) {
        super.bind(model)

        setTitle(model.title)
        setSubtitle(model.subtitle)
        setActionText(model.actionText, model.subtitle)
        setRowEnabled(model.isEnabled)
        setLogo(model.logo)
        setClickListener(model)
    }

    override fun inflateLayout(from: LayoutInflater) = CheckoutActionableRowBinding.inflate(from, this, true)

    // Resets the shape and margin on every call, so a view rebound with a new position does not
    // keep the previous position's corners or bottom margin.
    fun bind(model: ActionableItemConfiguration, positionType: ListItemLocationType) {

        val cornerRadiusPx = context.resources.getDimension(R.dimen.card_corner_radius)
        // Cut corners of this size replace the rounded radius on the edges a row shares with its
        // neighbours.
        val cornerSmallPx = context.resources.getDimension(R.dimen.dimen_0dp)
        val shapeBuilder =
            ShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, cornerRadiusPx)

        // Clears any earlier bottom margin; only the LAST and fallback branches set a non-zero one
        // afterwards.
        setContainerMargin(0)

        // Rows in a group keep rounded corners only on the group's outer edges.
        when (positionType) {
            // FIRST gets rounded top corners, cut bottom corners and a visible divider.
            ListItemLocationType.FIRST -> {
                binding.checkoutActionableDivider.setVisible()
                shapeBuilder.setBottomLeftCorner(CornerFamily.CUT, cornerSmallPx)
                    .setBottomRightCorner(CornerFamily.CUT, cornerSmallPx)
            }

            // LAST gets cut top corners, rounded bottom corners, no divider, and a dimen_16dp
            // bottom margin that spaces the group from what follows.
            ListItemLocationType.LAST -> {
                binding.checkoutActionableDivider.setGone()
                shapeBuilder.setTopLeftCorner(CornerFamily.CUT, cornerSmallPx)
                    .setTopRightCorner(CornerFamily.CUT, cornerSmallPx)
                setContainerMargin(context.resources.getDimensionPixelSize(R.dimen.dimen_16dp))
            }

            // INTERMEDIATE cuts all four corners and shows the divider.
            ListItemLocationType.INTERMEDIATE -> {
                binding.checkoutActionableDivider.setVisible()
                shapeBuilder.setAllCorners(CornerFamily.CUT, cornerSmallPx)
            }

            else -> {
                // Any other position keeps all four corners rounded from the builder's default,
                // hides the divider and uses a dimen_8dp bottom margin.
                binding.checkoutActionableDivider.setGone()
                setContainerMargin(context.resources.getDimensionPixelSize(R.dimen.dimen_8dp))
            }
        }

        binding.checkoutActionableCard.shapeAppearanceModel = shapeBuilder.build()

        // The content is bound last; the shape and margins set above do not depend on the model.
        bind(model)
    }
}
