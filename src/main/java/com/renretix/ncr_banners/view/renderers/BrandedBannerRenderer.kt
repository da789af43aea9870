/*
 * Inflates a branded banner card and binds a BrandedBanner into it. create builds the view and
 * bind fills it for each position. Bind loads the banner image when there is one, and each click
 * goes to the owner's onClickBrandedBanner callback. The view is disabled right after a click and
 * re-enabled after a delay.
 */
package com.renretix.ncr_banners.view.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.extensions.load
import com.renretix.commons.util.functions.launchTask
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.ncr_banners.R
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTracking
import com.renretix.servicecore.internal.providers.ImageUrlProvider

class BrandedBannerRenderer(
    private val brandedBannerTracking: BrandedBannerTracking,
    private val imageUrlProvider: ImageUrlProvider,
) : ViewRenderer<BrandedBanner, View>(BrandedBanner::class), PeyaKoinComponent {

    /**
     * Set by the owner. If it is null, a click still disables and later re-enables the view but
     * reports nothing.
     */
    var onClickBrandedBanner: ((BrandedBanner, position: Int) -> Unit)? = null
    /**
     * Delay passed to launchTask before the clicked view is enabled again.
     */
    private val delayEnableButton = 2000L

    override fun create(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(
            R.layout.card_branded_banner,
            parent,
            false,
        )

    override fun bind(view: View, model: BrandedBanner, position: Int) {

        // A null image leaves the ImageView as it is, so a reused view keeps its earlier content.
        model.image?.let {
            val imageView = view.findViewById<ImageView>(R.id.imageViewBannerImage)
            // The image value is passed through getDHGeneric to build the URL before loading.
            imageView.load(imageUrlProvider.getDHGeneric(it))
        }

        // The listener is replaced on every bind, so it captures this model and position.
        view.setOnClickListener {
            view.isEnabled = false // Disable the button
            onClickBrandedBanner?.invoke(model, position)
            launchTask(delayEnableButton) {
                view.isEnabled = true // Re-enable the button after the delay
            }
        }
    }
}
