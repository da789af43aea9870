/*
 * Binds one payment option row: the option's first value is appended to a fixed image base address
 * and loaded into the row's image, and the second value sets the image's transparency, so the
 * adapter controls fading only through that boolean.
 */
package com.renretix.paymentui.cardform.paymentoptions

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.imageloader.deprecated.ImageLoader
import com.renretix.baseui.imageloader.deprecated.ImageLoaderUtils
import com.renretix.paymentui.databinding.PaymentOptionItemUiBinding

internal class PaymentOptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(option: Pair<String, Boolean>, imageLoader: ImageLoader) {
        // The option key becomes the final path segment of the image address as is, with no
        // encoding applied.
        val urlImage = "https://images.taltedex.io/image/renretix/payment-methods/online-payments/checkout/${option.first}"

        // bind can return null when the view has no data-binding layout, hence the safe calls; the
        // alpha is then left unchanged.
        val item = DataBindingUtil.bind<PaymentOptionItemUiBinding>(itemView)
        ImageLoaderUtils.loadCardImage(imageLoader,
                item?.paymentOptionImage,
                urlImage)
        // A true flag yields alpha 0.3 and false yields 1, so true renders the logo faded.
        item?.paymentOptionImage?.alpha = when (option.second) {
            true -> OPAQUE
            false -> SOLID
        }
    }

    companion object {
        private const val SOLID = 1f
        private const val OPAQUE = .3f
    }
}
