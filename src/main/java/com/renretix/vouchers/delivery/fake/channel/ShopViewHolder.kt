/*
 * Fills one shop row. bindView sets a click handler that passes the shop to the listener, loads
 * the logo by appending shop.logo to the base URL from the injected ImageUrlProvider, and sets the
 * name, the delivery time and a shipping label built by loadShipping.
 */
package com.renretix.vouchers.delivery.fake.channel

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renretix.baseui.components.views.imageview.RoundedImageView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.models.shopping.Shop
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.vouchers.R

class ShopViewHolder @JvmOverloads constructor(itemView: View) : RecyclerView.ViewHolder(itemView), PeyaKoinComponent {
    private val imageUrlProvider: ImageUrlProvider by inject()

    /**
     * Picks the shipping text. A null amount gives an empty label and exactly 0.0 gives the no-fee
     * string. Any other value, such as 45.5 with currency "$", is formatted into
     * str_delivery_restaurant_amount with the currency first and the amount second.
     */
    private fun loadShipping(amount: Double?, currency: String?): CharSequence =
        if (amount == null) {
            ""
        } else if (amount == 0.00) {
            itemView.resources.getText(R.string.home_infocard_delivery_without_fee)
        } else {
            itemView.resources.getString(R.string.str_delivery_restaurant_amount, currency, amount)
        }

    fun bindView(shop: Shop, listener: ShopClickListener?, currency: String?) {
        itemView.setOnClickListener { listener?.onShopClick(shop) }
        Glide.with(itemView.context)
            .load(imageUrlProvider.getS3BaseUrlImage() + shop.logo)
            .into(itemView.findViewById<RoundedImageView>(R.id.image_view_logo))
        itemView.findViewById<AppCompatTextView>(R.id.text_view_name).text = shop.name
        itemView.findViewById<AppCompatTextView>(R.id.text_view_time).text = shop.deliveryTime
        itemView.findViewById<TextView>(R.id.text_view_shipping).text =
            loadShipping(shop.shippingAmount, currency)
    }
}
