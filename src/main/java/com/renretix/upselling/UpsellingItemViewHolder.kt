/*
 * Binds one upselling product into a RecyclerView item: its image, its name, an optional price per
 * unit, and a price. When the shop's percentage discount lowers the price, the original appears
 * struck through next to the discounted value. loadData must run before bind, because the price
 * texts read the lateinit currency; it also stores the click callback that bind attaches to the
 * whole item view. The price text's default colors, typeface and size are captured at construction
 * so a recycled holder can undo the bold discount style. setOnlyCardMode fixes the item and its
 * card to a compact height.
 */
package com.renretix.upselling

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.views.imageview.RoundedImageView
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaCard
import com.renretix.commons.util.extensions.withHundredths
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.orderui.view.extensions.setStyle
import com.renretix.servicecore.internal.providers.ImageUrlProvider

class UpsellingItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private lateinit var currency: String
    private var onClick: ((MenuProduct, Int) -> Unit)? = null
    /**
     * Captured from the freshly inflated layout before any bind changes it, so resetPriceStyle can
     * restore them after setStyle styled a previous product.
     */
    private val defaultPriceColors = view.findViewById<TextView>(R.id.textViewProductPrice).textColors
    private val defaultPriceTypeface = view.findViewById<TextView>(R.id.textViewProductPrice).typeface
    private val defaultPriceTextSize = view.findViewById<TextView>(R.id.textViewProductPrice).textSize

    private fun resetPriceStyle(textView: TextView) {
        textView.setTextColor(defaultPriceColors)
        textView.typeface = defaultPriceTypeface
        // TextView.textSize is in pixels, so it is restored with COMPLEX_UNIT_PX; restoring it as
        // sp would rescale it.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultPriceTextSize)
    }

    /**
     * Throws UninitializedPropertyAccessException if loadData has not yet set currency.
     */
    private fun getPrice(price: Double) = "$currency${price.withHundredths()}"

    fun loadData(
        onClick: ((MenuProduct, Int) -> Unit)? = null,
        currency: String,
    ) {
        this.onClick = onClick
        this.currency = currency
    }

    private fun loadPrice(
        menuProduct: MenuProduct,
        shop: Shop,
    ) {
        if (menuProduct.isAppliesDiscount) {
            val price = menuProduct.price
            // For example, price 200.0 with a shop discount of 15 gives 200 - 15 * 200 / 100 =
            // 170.0.
            val discountedPrice = getDiscountedPrice(price, shop.discount.toDouble())
            // A discount that does not lower the price, such as 0 or a negative percentage, falls
            // back to the plain price, so no equal or higher struck-through value is shown.
            if (menuProduct.price <= discountedPrice) {
                val textViewPrice = view.findViewById<TextView>(R.id.textViewProductPrice)
                textViewPrice.text = getPrice(menuProduct.price)
                resetPriceStyle(textViewPrice)
                val textViewOldPrice = view.findViewById<TextView>(R.id.textViewProductOldPrice)
                textViewOldPrice.setGone()
            } else {
                val textViewPrice = view.findViewById<TextView>(R.id.textViewProductPrice)
                textViewPrice.text = getPrice(discountedPrice)
                textViewPrice.setStyle(R.style.LatoLeft14PxBoldBlue)
                val textViewOldPrice = view.findViewById<TextView>(R.id.textViewProductOldPrice)
                textViewOldPrice.text = getPrice(menuProduct.price)
                // The strike-through flag is added to the existing paint flags. The old-price view
                // is hidden in every other branch, so the flag is only seen here.
                textViewOldPrice.paintFlags = textViewOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                textViewOldPrice.setVisible()
            }
        } else {
            val textViewPrice = view.findViewById<TextView>(R.id.textViewProductPrice)
            textViewPrice.text = getPrice(menuProduct.price)
            resetPriceStyle(textViewPrice)
            val textViewOldPrice = view.findViewById<TextView>(R.id.textViewProductOldPrice)
            textViewOldPrice.setGone()
        }
    }

    private fun loadPricePerUtil(menuProduct: MenuProduct) {
        // The label gets the unit's singular name, the currency and the per-unit price as
        // arguments, in that order. Otherwise the view is hidden, so a recycled item does not keep
        // a previous product's text.
        if (menuProduct.canShowPricePerUnit()) {
            val textViewPricePerUnit = view.findViewById<TextView>(R.id.textViewPricePerUnit)
            textViewPricePerUnit.setVisible()
            textViewPricePerUnit.text =
                view.context.getString(
                    R.string.price_per_unit,
                    menuProduct.measurementUnit.singular,
                    currency,
                    menuProduct.pricePerMeasurementUnit,
                )
        } else {
            val textViewPricePerUnit = view.findViewById<TextView>(R.id.textViewPricePerUnit)
            textViewPricePerUnit.setGone()
        }
    }

    fun bind(
        menuProduct: MenuProduct,
        shop: Shop,
        position: Int,
        imageUrlProvider: ImageUrlProvider,
    ) {
        val imageUrl = imageUrlProvider.getDHCustomPhotos(menuProduct.image)
        val imageView = view.findViewById<RoundedImageView>(R.id.imageViewProduct)
        // The placeholder shows while loading. On failure onError hides the image view, and
        // onSuccess shows it again, which a recycled holder needs if an earlier load failed.
        imageView.load(imageUrl) {
            placeholder(com.renretix.R.drawable.layout_2_3_market)
            error(com.renretix.R.drawable.no_photo_placeholder_45)
            onSuccess {
                view.findViewById<RoundedImageView>(R.id.imageViewProduct).setVisible()
            }
            onError {
                view.findViewById<RoundedImageView>(R.id.imageViewProduct).setGone()
            }
        }
        val textViewProductName = view.findViewById<TextView>(R.id.textViewProductName)
        textViewProductName.text = menuProduct.name
        loadPricePerUtil(menuProduct)
        loadPrice(menuProduct, shop)
        // The listener captures the position passed to bind, not the holder's current adapter
        // position, and does nothing when loadData received no callback.
        view.setOnClickListener {
            onClick?.invoke(menuProduct, position)
        }
    }

    fun setOnlyCardMode() {
        // The item layout and its card both get MATCH_PARENT width and the dimen_74dp height. The
        // card additionally gets dimen_6dp margins on all four sides.
        val param =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                view.resources.getDimension(R.dimen.dimen_74dp).toInt(),
            )
        val layout = view.findViewById<ConstraintLayout>(R.id.layout_upselling_item)
        layout.layoutParams = param

        val cardParam: ViewGroup.MarginLayoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                view.resources.getDimension(R.dimen.dimen_74dp).toInt(),
            )
        val margin = view.resources.getDimension(R.dimen.dimen_6dp).toInt()
        cardParam.setMargins(margin, margin, margin, margin)
        val card = view.findViewById<PeyaCard>(R.id.card_upselling_container)
        card.layoutParams = cardParam
    }

    // discount is a percentage of the price
    private fun getDiscountedPrice(
        price: Double,
        discount: Double,
    ) = price - ((discount.times(price)).div(100))
}
