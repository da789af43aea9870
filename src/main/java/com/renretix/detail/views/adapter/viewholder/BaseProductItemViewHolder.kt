/*
 * Binds a ProductUiModel onto the product views that each subclass exposes through the abstract
 * accessors, so one bind routine serves several item layouts. bind first computes any before-price
 * campaign tag and stores it in the item, then fills the title, top tag, free-shipping tag, price,
 * old price and unit price. Subsidized styling is applied only when there is no old price. A
 * hidden price is applied near the end so it overrides the price views set earlier, and the first
 * campaign tag is bound last. The style and tag helpers come from Koin.
 */
package com.renretix.detail.views.adapter.viewholder

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.renretix.baseui.components.paging.adapter.viewholder.PagedItemViewHolder
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.subsidized.SubsidizedProductStyleHelper
import com.renretix.baseui.views.PeyaToast
import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.detail.R
import com.renretix.detail.businesslogic.extensions.asSubsidized
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.views.component.campaigntags.CampaignTagView
import com.renretix.detail.views.component.oneclick.OneClickToAddView
import com.renretix.detail.views.extensions.setDiscountStyle
import com.renretix.detail.views.extensions.setDiscountText
import com.renretix.detail.views.extensions.withCrossOut
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.product.CampaignTag
import com.renretix.models.models.shopping.product.getBeforePriceCampaign
import com.renretix.models.models.shopping.product.hasFreeShippingFee
import org.koin.core.inject

abstract class BaseProductItemViewHolder(viewBinding: ViewDataBinding) : PagedItemViewHolder<ProductUiModel>(viewBinding), PeyaKoinComponent {

    abstract fun textTitleProduct(): TextView
    abstract fun textPrice(): TextView
    abstract fun textOldPrice(): TextView
    abstract fun topTagComponent(): TextView
    abstract fun oneClickToAddComponent(): OneClickToAddView
    abstract fun bottomTagComponent(): TextView
    abstract fun textViewPricePerUnit(): TextView
    abstract fun campaignTagComponent(): CampaignTagView
    abstract fun ageValidationCover(): View

    /**
     * Both helpers are resolved through Koin lazily, on first use.
     */
    private val subsidizedProductStyleHelper: SubsidizedProductStyleHelper by inject()
    private val tagsHelper: TagsHelper by inject()

    /**
     * Only the first tag is shown. An empty list passes null to the component.
     */
    private fun bindCampaignTagComponent(campaignTags: List<CampaignTag>) {
        campaignTagComponent().bindComponent(campaignTags.firstOrNull())
    }

    /**
     * This does nothing unless a before-price campaign exists. It writes the formatted price and
     * discount into the item, so it runs before bind reads the item's before-price fields for the
     * top tag.
     */
    private fun checkBeforePrice(item: ProductUiModel) {
        item.menuProduct.getBeforePriceCampaign()?.let { campaignItem ->
            val productPrice = item.menuProduct.price
            val (formatedPrice, discount) = tagsHelper.getBeforePriceTag(campaignItem, productPrice)
            item.loadBeforePriceTag(formatedPrice, discount)
        }
    }

    /**
     * When hidePrice is false nothing changes and the views keep what bind set. When it is true,
     * the old and unit prices are hidden and the price text becomes the see-price string in a bold
     * style.
     */
    private fun setHidePrice(hidePrice: Boolean) {
        if (hidePrice) {
            textOldPrice().setGone()
            textViewPricePerUnit().setGone()
            textPrice().setStyleHidePrice(R.string.seePrice)
        }
    }

    @Suppress("DEPRECATION")
    private fun TextView.setStyle(@StyleRes style: Int) {
        // setTextAppearance(int) exists only from API 23. Older versions need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(style)
        } else {
            setTextAppearance(context, style)
        }
    }

    private fun TextView.setStyleHidePrice(@StringRes stringId: Int) {
        setText(stringId)
        setStyle(R.style.MuliLeft12PxExtraBold)
    }

    private fun TextView.setOriginalStyle(originalPrice: String) {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        text = originalPrice
        visibility = View.VISIBLE
    }

    private fun TextView.setSubsidizedStyle(priceText: String, layout: Typeface) {
        text = priceText
        setTextColor(ContextCompat.getColor(context, R.color.primary))
        setTypeface(layout)
    }

    private fun setUnitPrice(unit: MeasurementUnit?, currency: String, pricePerUnit: Double) {
        // The unit price shows only when it is positive and the unit is known. Otherwise it
        // is hidden.
        if (pricePerUnit > 0 && unit != null) {
            textViewPricePerUnit().apply {
                // The format arguments are, in order, the unit's singular name, the currency and
                // the per-unit price.
                text = itemView.context.getString(
                    R.string.price_per_unit,
                    unit.singular,
                    currency,
                    pricePerUnit,
                )
            }

            textViewPricePerUnit().setVisible()
        } else {
            textViewPricePerUnit().setGone()
        }
    }

    override fun bind(item: ProductUiModel) {
        checkBeforePrice(item)
        textTitleProduct().text = item.textTitle()

        val topTag = topTagComponent()

        // The discount tag takes priority. The before-price tag is used only when there is no
        // discount tag and the item has a non-empty before-price tag. If neither applies, the top
        // tag is hidden.
        if (item.ncrDiscountTag.isNotEmpty()) {
            topTag.setDiscountText(item.ncrDiscountTag)
            topTag.setVisible()
        } else if (item.hasNcrBeforePrice && item.ncrBeforePriceTag.isNotEmpty()) {
            topTag.setDiscountText(item.ncrBeforePriceTag)
            topTag.setVisible()
        } else {
            topTag.setGone()
        }

        with(bottomTagComponent()) {
            // The text is always set, and only visibility depends on whether the product has free
            // shipping.
            text = context.getString(R.string.delivery_fee_free_card)
            setVisible(item.menuProduct.hasFreeShippingFee())
        }

        with(textPrice()) {
            text = item.textPrice()
            setDiscountStyle(item.mustShowDiscount())
        }

        with(textOldPrice()) {
            text = item.textOldPrice()
            // The old price is crossed out and shown only when withOldPrice is true, and is hidden
            // otherwise.
            withCrossOut(item.withOldPrice())
            setVisible(item.withOldPrice())
        }

        setUnitPrice(item.unit, item.currency, item.unitValue)

        // Subsidized styling goes on the price views only when no old price is shown.
        if (!item.withOldPrice()) {
            subsidizedProductStyleHelper.setSubsidizedStyle(item.asSubsidized(), textPrice(), textOldPrice())
        }

        // This runs after all price styling so that a hidden price replaces whatever the earlier
        // steps displayed.
        setHidePrice(item.mustHidePrice())
        bindCampaignTagComponent(item.menuProduct.campaignTags)
    }

    /**
     * Both callbacks are lateinit, so they must be assigned before any code invokes them, or the
     * access throws UninitializedPropertyAccessException.
     */
    internal lateinit var onSkuMessage: (String, PeyaToast.ToastType) -> Unit
    internal lateinit var onAgeValidationClick: () -> Unit
}
