/*
 * Data binding adapters for order status views. The first loads an image URL into an image view
 * through Coil's shared loader. The second shows a message box only for vendor-delivery orders.
 * Both do nothing when the view is null.
 */
@file:JvmName("BindingAdaptersKt")

package com.renretix.orderstatus.view.adapter

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

import coil.Coil
import coil.ImageLoader
import coil.request.LoadRequestBuilder

import com.renretix.baseui.views.PeyaMessageBox
import com.renretix.chat.kotlinextensions.setVisibility
import com.renretix.orderstatus.utils.enums.DeliveryType
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState

@BindingAdapter("app:loadUrl")
fun AppCompatImageView?.setImageUrl(imageUrl: String) {
    this?.let {
        val loader: ImageLoader = Coil.loader()
        val context: Context = it.context
        val builder = LoadRequestBuilder(context, loader.defaults).data(imageUrl)
        builder.target(it)
        loader.load(builder.build())
    }
}

@BindingAdapter("app:setVisibility")
fun PeyaMessageBox?.setVisibility(deliveryType: String?) {
    this?.let {
        // The flag is compared with true, so a null flag hides the box the same way false does. A
        // null delivery type also hides it.
        it.setVisibility(
            OrderStatusFlagState.isAbTestVendorDeliveryEnabled == true &&
                deliveryType == DeliveryType.VENDOR_DELIVERY.value
        )
    }
}
