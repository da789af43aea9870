/*
 * Binds one branded banner product card: image, name, price, a click callback and the price and
 * tag styling from its campaigns. The host sets the currency symbol and click handler beforehand,
 * because bind and price formatting read them. Each bind first resets the card to a plain state,
 * then applies at most one campaign. A discount campaign takes precedence over a before-price
 * campaign.
 */
package com.renretix.ncr_banners.view.renderers

import android.graphics.Paint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.loadAndSetVisible
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaTag
import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.extensions.withHundredths
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.ncr_banners.R
import com.renretix.ncr_banners.businesslogic.entities.BrandedBannerProduct
import com.renretix.ncr_banners.extensions.getBeforePriceCampaign
import com.renretix.ncr_banners.extensions.getDiscountCampaign
import com.renretix.ncr_banners.extensions.getDiscountCampaignPrice
import com.renretix.ncr_banners.extensions.hasFreeShippingFee
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import org.koin.core.inject

internal class BrandedBannerGridRenderer :
    ViewRenderer<BrandedBannerProduct, View>(BrandedBannerProduct::class),
    PeyaKoinComponent {

    /**
     * Decides for a before-price campaign whether a tag shows and with what text.
     */
    private val tagsHelper: TagsHelper by inject()
    private val imageUrlProvider: ImageUrlProvider by inject()

    /**
     * Prefixed to every formatted price; empty until setCurrencySymbol is called.
     */
    private var currencySymbol: String = String.empty()
    private var onClickProduct: ((BrandedBannerProduct, Int) -> Unit)? = null

    override fun create(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.card_branded_banner_grid, parent, false)

    fun setCurrencySymbol(currencySymbol: String) {
        this.currencySymbol = currencySymbol
    }

    fun setOnClickProduct(onClickProduct: (BrandedBannerProduct, Int) -> Unit) {
        this.onClickProduct = onClickProduct
    }

    public override fun bind(view: View, model: BrandedBannerProduct, position: Int) {
        with(view) {
            val image = model.image
            // A null image still calls load(null), so a recycled view does not keep the previous
            // product's picture.
            if (image != null) loadImage(image) else findViewById<ImageView>(R.id.imageViewProductImage).load(null)
            findViewById<TextView>(R.id.textViewProductName).loadAndSetVisible(model.name)
            findViewById<TextView>(R.id.textViewProductPrice).loadAndSetVisible(model.price.getFormattedPrice())

            setOnClickListener { onClickProduct?.invoke(model, position) }

            val productCampaign = model.getDiscountCampaign()
            val beforePriceCampaign = model.getBeforePriceCampaign()
            with(findViewById<TextView>(R.id.textViewProductPrice)) {
                // Resets the recycled view to plain styling with no old price or top tag, because
                // the campaign branches below only add styling.
                setStyle(R.style.LatoLeft14PxBold)
            }
            findViewById<TextView>(R.id.textViewProductOldPrice).setGone()
            findViewById<PeyaTag>(R.id.tagTop).setGone()
            findViewById<PeyaTag>(R.id.tagBottom).apply {
                // The bottom tag depends only on free shipping, independent of any campaign.
                setVisible(model.hasFreeShippingFee())
                text = context.getString(R.string.free_delivery_fee_tag)
            }

            when {
                // Discount case: the regular price is struck through as the old price, the
                // discounted price shows in blue, and the campaign tag text fills the top tag.
                productCampaign != null -> {
                    findViewById<TextView>(R.id.textViewProductOldPrice).apply {
                        setOldPriceStyle(model.price)
                    }

                    with(findViewById<TextView>(R.id.textViewProductPrice)) {
                        setStyle(R.style.LatoLeft14PxBoldBlue)
                        loadAndSetVisible(model.getDiscountCampaignPrice().toNotNullable().getFormattedPrice())
                    }

                    findViewById<PeyaTag>(R.id.tagTop).apply {
                        setVisible()
                        setDiscountText(productCampaign.tag.toNotNullable())
                    }
                }

                beforePriceCampaign != null -> {
                    // The pair's first flag and second text pick the layout. With true and "" the
                    // price stays plain and no old price shows. With true and non-blank text the
                    // tag and a struck old price both show. With false the tag is hidden but the
                    // struck old price and blue price still show.
                    val resultTag = tagsHelper.getBeforePriceTag(beforePriceCampaign, model.price)

                    findViewById<PeyaTag>(R.id.tagTop).apply {
                        setVisible(resultTag.first && resultTag.second.isNotBlank())
                        setDiscountText(resultTag.second)
                    }

                    if (resultTag.first && resultTag.second.isBlank()) {
                        with(findViewById<TextView>(R.id.textViewProductPrice)) {
                            setStyle(R.style.LatoLeft14PxBold)
                        }
                        findViewById<TextView>(R.id.textViewProductOldPrice).setGone()
                    } else {
                        with(findViewById<TextView>(R.id.textViewProductPrice)) {
                            setStyle(R.style.LatoLeft14PxBoldBlue)
                        }
                        findViewById<TextView>(R.id.textViewProductOldPrice).apply {
                            setOldPriceStyle(beforePriceCampaign.value.toNotNullable())
                        }
                    }
                }
            }
        }
    }

    private fun TextView.setDiscountText(tagText: String) {
        // The tag text is joined to the localized discount word with one space.
        text = "$tagText ${context.getString(R.string.discount_tag)}"
    }

    private fun TextView.setOldPriceStyle(oldPrice: Double) {
        text = oldPrice.getFormattedPrice()
        // OR-ing keeps the view's existing paint flags and adds strike-through.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        setVisible()
    }

    private fun TextView.setStyle(@StyleRes style: Int) {
        // The single-argument setTextAppearance exists from API 23; older versions need the
        // context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(style)
        } else {
            @Suppress("DEPRECATION")
            setTextAppearance(context, style)
        }
    }

    private fun View.loadImage(image: String) {
        // The stored image value is passed through the URL provider before loading.
        findViewById<ImageView>(R.id.imageViewProductImage).load(imageUrlProvider.getDHCustomPhotos(image))
    }

    /**
     * The symbol is joined with no space: with symbol "$", the result is "$" followed by the
     * withHundredths text.
     */
    private fun Double.getFormattedPrice() = "$currencySymbol${this.withHundredths()}"
}
