/*
 * Renders BannerPromo items as CustomVerticalBannerView cells inside the ViewRenderer framework.
 * The image loader comes from Koin injection. Clicks go to a single callback that the owner
 * installs through onClick, and a click does nothing until one is set.
 */
package com.renretix.listadapters

import android.view.ViewGroup
import com.renretix.activities.customviews.promotions.CustomVerticalBannerView
import com.renretix.activities.customviews.promotions.PromotionListener
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.banner.BannerPromo
import com.renretix.utils.imageloader.ImageLoader
import javax.inject.Inject
import org.koin.core.inject

class BannerVerticalRenderer @Inject constructor() :
    ViewRenderer<BannerPromo, CustomVerticalBannerView>(BannerPromo::class), PeyaKoinComponent {

    /**
     * The no-op default lets a click be handled before any listener is set. Each call to onClick
     * replaces this field, and bound listeners read it at click time, so a late replacement still
     * takes effect.
     */
    private var onClick: ((BannerPromo) -> Unit) = { _ -> }

    val imageLoader: ImageLoader by inject()

    fun onClick(onClick: (BannerPromo) -> Unit) {
        this.onClick = onClick
    }

    override fun create(parent: ViewGroup): CustomVerticalBannerView = CustomVerticalBannerView(parent.context)

    override fun bind(view: CustomVerticalBannerView, model: BannerPromo, position: Int) {
        view.bindView(
            model,
            imageLoader,
            object : PromotionListener {
                override fun onClickPromotion(banner: BannerPromo) {
                    onClick.invoke(banner)
                }

                // Load events are ignored here, and only clicks are forwarded.
                override fun onLoadPromotion(banner: BannerPromo) {
                    // NO-OP
                }
            }
        )
    }
}
