/*
 * Shows a shop's name and delivery time and, for express shops, a thunder icon styled from a
 * Channel. Callers use load, which fills the text views and hands the express flag and channel to
 * loadExpressIcon, which in turn calls loadExpressChannel.
 */
package com.renretix.home.ui.component.featureproduct.ncr.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.loadAndSetVisible
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.home.R
import com.renretix.models.models.shopping.Channel
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import org.koin.core.inject

class CustomViewShopInfo @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), PeyaKoinComponent {

    init {

        // Inflating in init attaches the child views to this layout so that the later findViewById
        // calls find them.
        inflate(context, R.layout.custom_view_shop_info, this)
    }

    private val imageUrlProvider: ImageUrlProvider by inject()

    /**
     * shopExpressIcon has no default, so callers must pass it, even as null.
     */
    fun load(shopName: String? = null, deliveryTime: String? = null, shopExpressIcon: Boolean?, channel: Channel? = null) {
        findViewById<TextView>(R.id.textViewShopName)?.loadAndSetVisible(shopName?.trim())
        findViewById<TextView>(R.id.textViewDeliveryTime)?.loadAndSetVisible(deliveryTime)
        loadExpressIcon(shopExpressIcon, channel)
    }

    private fun loadExpressIcon(shopExpressIcon: Boolean?, channel: Channel? = null) {
        // A null flag leaves the icon's visibility unchanged.
        shopExpressIcon?.let {
            if (shopExpressIcon) {
                findViewById<ImageView>(R.id.thunderIcon).setVisible()
                loadExpressChannel(channel)
            } else {
                findViewById<ImageView>(R.id.thunderIcon).setGone()
            }
        }
    }

    private fun loadExpressChannel(channel: Channel? = null) {
        channel?.apply {
            // Color.parseColor throws IllegalArgumentException if iconColor is not a color string
            // it accepts, such as "#RRGGBB".
            findViewById<TextView>(R.id.textViewDeliveryTime).setTextColor(Color.parseColor(iconColor))
            iconCard?.let { icon ->
                val imageUrl = imageUrlProvider.getS3BaseUrlImage() + icon
                val view = findViewById<ImageView>(R.id.thunderIcon)
                // The icon stays visible only if the image loads; an error hides it.
                view.load(imageUrl) {
                    onSuccess {
                        findViewById<ImageView>(R.id.thunderIcon).setVisible()
                    }
                    onError {
                        findViewById<ImageView>(R.id.thunderIcon).setGone()
                    }
                }
            }
        }
    }
}
