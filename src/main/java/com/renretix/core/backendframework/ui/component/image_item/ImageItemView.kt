/*
 * Renders an ImageContent as a banner-style card by loading its image into the bound image view
 * with rounded corners and a cross-fade.
 */
package com.renretix.core.backendframework.ui.component.image_item

import android.view.ViewGroup

import com.renretix.baseui.extensions.load
import com.renretix.core.R
import com.renretix.core.backendframework.entities.domain.content.ImageContent
import com.renretix.core.backendframework.ui.view.ContentView
import com.renretix.core.databinding.LayoutBannerItemBinding

open class ImageItemView(container: ViewGroup, attachToRoot: Boolean = true) : ContentView<ImageContent, LayoutBannerItemBinding>(container, R.layout.layout_banner_item,attachToRoot = attachToRoot){

    @SuppressWarnings("SEC110")
    override fun safeContent(content: ImageContent) {
        viewDataBinding.ivImageCard.apply {
            // Clips drawing to the view's outline so the image stays within the view's shape.
            clipToOutline = true
            load(content.image) {
                // Placeholder and error use the same colour, so a failed image looks the same as
                // one still loading.
                placeholder(R.color.launcher_banner_empty_color)
                error(R.color.launcher_banner_empty_color)
                withCrossFade()
                withRoundedCorners(
                    R.dimen.rounded_corner
                )
            }
        }
    }
}
