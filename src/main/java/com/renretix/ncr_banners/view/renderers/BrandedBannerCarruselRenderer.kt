/*
 * Renders a horizontally paged carousel of branded banners and sends a "loaded" tracking event the
 * first time each banner rests fully on screen. The host calls setData before binding to supply
 * the shop id, origin and click callback. bind hands the callback to the nested banner renderer
 * and fills the injected adapter with the model's banners. A scroll listener reports each banner
 * once, using the banner's own shopId flag.
 */
package com.renretix.ncr_banners.view.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.ncr_banners.R
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTracking
import com.renretix.ncr_banners.view.uimodels.BrandedBannerCarruselUIModel
import org.koin.core.inject
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

internal class BrandedBannerCarruselRenderer(
    private val brandedBannerTracking: BrandedBannerTracking,
    private val brandedBannerRenderer: BrandedBannerRenderer,
) : ViewRenderer<BrandedBannerCarruselUIModel, View>(BrandedBannerCarruselUIModel::class),
    PeyaKoinComponent {

    /**
     * Injected adapter that holds the carousel's banners; bind clears and refills it for each
     * model.
     */
    private val rendererAdapter: RendererAdapter by inject()

    /**
     * Defaults to 0 and empty origin until setData runs, so bind before setData tracks with these
     * values and never shows the indicator.
     */
    private var shopId: Long = 0
    private var origin: String = String.empty()
    private var onClickBrandedBanner: ((BrandedBanner, Int) -> Unit)? = null

    override fun create(parent: ViewGroup): View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.card_branded_banner_carrusel, parent, false)
            .apply {
                // The snap helper settles scrolling on a single banner, so one item is fully
                // visible when scrolling stops.
                PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerViewItems))
            }

    fun setData(
        shopId: Long = 0,
        origin: String,
        onClickBrandedBanner: (BrandedBanner, Int) -> Unit,
    ) {
        this.shopId = shopId
        this.origin = origin
        this.onClickBrandedBanner = onClickBrandedBanner
    }

    public override fun bind(view: View, model: BrandedBannerCarruselUIModel, position: Int) {
        // Copied at bind time, so a later setData call only reaches the banner items on the next
        // bind.
        brandedBannerRenderer.onClickBrandedBanner = onClickBrandedBanner
        rendererAdapter.addRenderer(brandedBannerRenderer)

        // Clearing before adding keeps the previous model's banners from staying in the carousel.
        rendererAdapter.clear()
        rendererAdapter.addItems(model.banners, false)

        view.findViewById<RecyclerView>(R.id.recyclerViewItems).apply {
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.layoutManager = layoutManager
            this.adapter = rendererAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)
                    // Returns NO_POSITION when no item is fully visible; getOrNull then gives null
                    // and nothing is tracked.
                    val itemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val itemData = rendererAdapter.getItems().getOrNull(itemPosition) as BrandedBanner?

                    itemData?.run {
                        // The flag lives on the banner object, so each banner is reported at most
                        // once even across many scroll events.
                        if (!bannerTracked) {
                            brandedBannerTracking.sendBannerLoaded(
                                this.shopId ?: this@BrandedBannerCarruselRenderer.shopId,
                                itemPosition,
                                origin,
                                this,
                            )
                            bannerTracked = true
                        }
                    }
                }
            })
        }

        view.findViewById<ScrollingPagerIndicator>(R.id.recyclerViewIndicator).apply {
            attachToRecyclerView(view.findViewById<RecyclerView>(R.id.recyclerViewItems))
            // Shown only for the "shop_list" origin with two or more banners; a single banner or
            // any other origin hides it.
            setVisible(origin == "shop_list" && model.banners.size > 1)
        }
    }
}
