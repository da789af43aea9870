/*
 * Renders one featured-product card for a ViewRenderer adapter. create inflates the layout, and
 * setData stores the swimlane, item count, currency symbol, channel and click callback shared by
 * every card. bind fills one view from a FeaturedProduct. It stores the view first because each
 * load helper reads that field, then sets the title, click handler, discount tag, prices, image
 * and shop details. A click passes the callback a FeaturedProductDataClick built from the bound
 * model and position plus the setData values.
 */
package com.renretix.home.ui.component.featureproduct.ncr

import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.loadAndSetVisible
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.image.ImageHelper
import com.renretix.commons.util.extensions.withHundredths
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.home.R
import com.renretix.home.extension.setDiscountPrice
import com.renretix.home.extension.setNormalPrice
import com.renretix.home.extension.setOldPrice
import com.renretix.home.ui.component.featureproduct.ncr.models.FeaturedProductDataClick
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import kotlinx.android.synthetic.main.featured_product_render.view.*
import org.koin.core.inject

class FeaturedProductRender: ViewRenderer<FeaturedProduct, View>(FeaturedProduct::class), PeyaKoinComponent {

    private var onClickFeaturedProduct: ((FeaturedProductDataClick) -> Unit)? = null
    private val imageUrlProvider: ImageUrlProvider by inject()
    private val imageHelper: ImageHelper by inject()
    /**
     * Replaced on every bind, so it refers to the last view bound.
     */
    private lateinit var view: View

    /**
     * lateinit, so setData must run before any card is clicked, or building the click data throws.
     */
    private lateinit var trackingSwimlane: TrackingSwimlane
    private var quantityItems: Int = 0
    private var currencySymbol: String = ""
    private val TOUCHED_ZONE = "image"
    private val IMAGE_SIZE = 750
    private var channel: Channel? = null

    override fun create(parent: ViewGroup): View {
        return inflate(R.layout.featured_product_render, parent)
    }

    /**
     * Values here apply to every card this renderer binds afterwards.
     */
    fun setData(
        trackingSwimlane: TrackingSwimlane,
        quantityItems: Int,
        currencySymbol: String,
        channel: Channel?,
        onClickFeaturedProduct: (FeaturedProductDataClick) -> Unit
    ) {
        this.trackingSwimlane = trackingSwimlane
        this.quantityItems = quantityItems
        this.currencySymbol = currencySymbol
        this.channel = channel
        this.onClickFeaturedProduct = onClickFeaturedProduct
    }

    override fun bind(view: View, model: FeaturedProduct, position: Int) {
        this.view = view
        view.textViewProductName.text = model.title
        // Captures this model and position, so each card reports its own product even though the
        // renderer is shared.
        view.clickableViewContainer.setOnClickListener {
            onClickFeaturedProduct?.invoke(
                getFeaturedProductDataClick(
                    model = model,
                    position = position
                )
            )
        }
        loadDiscountTag(oldPrice = model.oldPrice, discount = model.discount)
        loadPrice(model)
        loadImage(model.urlBackground)
        loadShopInfo(model)
    }

    private fun loadDiscountTag(oldPrice: Double?, discount: Int?) {
        // The tag shows only when both values are positive. For example, oldPrice 120.0 with
        // discount 15 shows "15" followed by the string resource. A null or zero in either value
        // hides it.
        if (oldPrice != null && oldPrice > 0 && discount != null && discount > 0) {
            val discountPercentage =
                discount.toString() + view.context.getString(R.string.discount_percentage_off)
            view.textViewDiscountTag.loadAndSetVisible(discountPercentage)
        } else {
            view.textViewDiscountTag.setGone()
        }
    }

    private fun getFeaturedProductDataClick(model: FeaturedProduct, position: Int) =
        FeaturedProductDataClick(
            featuredProduct = model,
            quantityItems = quantityItems,
            position = position,
            zone = TOUCHED_ZONE,
            trackingSwimlane = trackingSwimlane
        )

    private fun loadPrice(model: FeaturedProduct) {
        // Depends only on oldPrice, so oldPrice 120.0 with discount 0 still shows the old price
        // while the tag stays hidden.
        if (model.oldPrice > 0) applyDiscountPrice(model) else applyNormalPrice(model)
    }

    private fun loadImage(image: String?) {
        // A null URL starts no load and leaves the image view as it was.
        image?.let { url ->
            val imageUrl = imageUrlProvider.getCustomPhotosWithParams(url, IMAGE_SIZE)
            val imageView = view.imageViewProductImage
            // The restaurant placeholder serves both while loading and on error. The view is made
            // visible only in onSuccess.
            imageView.load(imageUrl) {
                placeholder(imageHelper.getPopularPlaceHolder(BusinessType.RESTAURANT.value))
                error(imageHelper.getPopularPlaceHolder(BusinessType.RESTAURANT.value))
                onSuccess {
                    imageView.setVisible()
                }
            }
        }
    }

    private fun applyNormalPrice(model: FeaturedProduct) {
        // The symbol is prefixed with no space before the amount formatted by withHundredths.
        val price = "$currencySymbol${model.price.withHundredths()}"
        view.textViewPrice.setNormalPrice(price)
        view.textViewOldPrice.setGone()
    }

    private fun applyDiscountPrice(model: FeaturedProduct) {
        val price = "$currencySymbol${model.price.withHundredths()}"
        val oldPrice = "$currencySymbol${model.oldPrice.withHundredths()}"
        view.textViewPrice.setDiscountPrice(price)
        view.textViewOldPrice.setOldPrice(oldPrice)
    }

    private fun loadShopInfo(model: FeaturedProduct) {
        // A null name stays null after the safe-call trim. Otherwise, surrounding whitespace is
        // removed.
        view.textShopInfoName.text = model.restauranteName?.trim()
        // Arguments follow the format's order: minimum minutes first, then maximum.
        view.textShopInfoTime.text = String.format(
            view.resources.getString(R.string.delivery_time_format),
            model.deliveryTimeMinMinutes,
            model.deliveryTimeMaxMinutes
        )
    }
}
