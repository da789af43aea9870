/*
 * Builds padded, tagged ImageViews and appends them to a `LinearLayout`, and forwards image URLs
 * to an `ImageLoader`. The four-argument `addImageTo` fills in a fit-center config with 3dp side
 * padding and delegates to the config-based overload, which does the actual view setup.
 */
package com.renretix.baseui.imageloader.deprecated

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.renretix.baseui.R

@Deprecated("bad implementation")
object ImageLoaderUtils {
    @Deprecated("bad implementation")
    @JvmStatic
    fun addImageTo(
        linearLayout: LinearLayout,
        context: Context,
        type: String,
        layoutParams: ViewGroup.LayoutParams
    ): ImageView {
        // Only left and right are passed, so top and bottom take whatever defaults `Padding`
        // declares.
        val paddings = Padding(left = R.dimen.dimen_3dp, right = R.dimen.dimen_3dp)
        return addImageTo(linearLayout, context, layoutParams, ImageViewConfig(type, ImageView.ScaleType.FIT_CENTER, paddings))
    }

    @JvmStatic
    fun addImageTo(
        linearLayout: LinearLayout,
        context: Context,
        layoutParams: ViewGroup.LayoutParams,
        imageViewConfig: ImageViewConfig
    ): ImageView {
        val image = ImageView(context)
        image.layoutParams = layoutParams
        val padding = imageViewConfig.padding
        // Each `Padding` field holds a dimension resource id that is resolved to pixels here, so
        // every side needs a resolvable id.
        image.setPadding(
            context.resources.getDimensionPixelSize(padding.left),
            context.resources.getDimensionPixelSize(padding.top),
            context.resources.getDimensionPixelSize(padding.right),
            context.resources.getDimensionPixelSize(padding.bottom)
        )
        image.scaleType = imageViewConfig.scaleType
        // The tag is the config's string, which for the first overload is the `type` argument.
        image.tag = imageViewConfig.tag
        // Appends the view after the layout's existing children.
        linearLayout.addView(image)
        return image
    }

    @JvmStatic
    fun loadCardImage(imageLoader: ImageLoader, paymentImageView: ImageView?, imageUrl: String) {
        // A null view makes the call do nothing, with no load started.
        if (paymentImageView != null) {
            imageLoader.load(imageUrl).into(paymentImageView)
        }
    }

    @JvmStatic
    fun loadWebPayImage(imageLoader: ImageLoader, imageUrl: String, paymentImageView: ImageView) {
        // Unlike `loadCardImage`, the view parameter is non-null, so no check is made.
        imageLoader.load(imageUrl).into(paymentImageView)
    }
}
