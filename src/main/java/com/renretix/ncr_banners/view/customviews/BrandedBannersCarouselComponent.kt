/*
 * Shows branded banners in a horizontally snapping list, with a view model supplying the data.
 * Each bind call registers observers, prepares the list and only then initializes the view model,
 * so any result it publishes during init is received. Banner results fill the injected adapter and
 * show or hide the container. Clicks go through the view model, and its navigate event opens the
 * banner through the injected flows.
 */
package com.renretix.ncr_banners.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.PagerSnapHelper
import com.renretix.baseui.components.mvvm.BaseMVVMComponent
import com.renretix.baseui.components.mvvm.viewModel
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.extensions.getActivity
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.flows.ncr.BrandedBannerFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.viewmodels.BrandedBannersCarouselViewModel
import com.renretix.ncr_banners.databinding.BrandedBannersCarouselComponentLayoutBinding
import com.renretix.ncr_banners.view.renderers.BrandedBannerRenderer
import com.renretix.ncr_banners.view.uimodels.CarouselComponentInitializeUIModel

class BrandedBannersCarouselComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMVVMComponent<CarouselComponentInitializeUIModel, BrandedBannersCarouselComponentLayoutBinding>(
    context, attrs, defStyleAttr
), PeyaKoinComponent {

    private val viewModel: BrandedBannersCarouselViewModel by viewModel()
    private val bannerRenderer: BrandedBannerRenderer by inject(mode = LazyThreadSafetyMode.NONE)
    private val renderAdapter: RendererAdapter by inject(mode = LazyThreadSafetyMode.NONE)
    private val brandedBannerFlows: BrandedBannerFlows by inject(mode = LazyThreadSafetyMode.NONE)

    init {
        // Fills the parent's width and wraps its height, so the view takes no space while the
        // container is hidden.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): BrandedBannersCarouselComponentLayoutBinding {
        return BrandedBannersCarouselComponentLayoutBinding.inflate(from, this, true)
    }

    override fun bind(model: CarouselComponentInitializeUIModel) {
        super.bind(model)
        observeNavigate()
        observeBannerFetch()
        setupRecycler()
        viewModel.init(model)
    }

    private fun observeNavigate() {
        // Old observers are removed before new ones are added, so repeated bind calls keep a
        // single callback.
        viewModel.navigate.removeObservers(lifecycleOwner)
        viewModel.navigate.observe(lifecycleOwner, this::gotoBrandedBanner)
    }

    private fun observeBannerFetch() {
        viewModel.bannersResult.removeObservers(lifecycleOwner)
        viewModel.bannersResult.observe(lifecycleOwner) {
            // A null result is treated as an empty list.
            renderAdapter.addItems(it.orEmpty(), false)
            val isVisible = !it.isNullOrEmpty()
            // The container is hidden when the result is null or empty, and shown otherwise.
            binding.container.setVisible(isVisible)
        }
    }

    private fun setupRecycler() {
        // Attaching a snap helper sets the fling listener, and attaching a second one throws, so a
        // rebind skips this step.
        if (binding.recyclerViewItems.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(binding.recyclerViewItems)
        }
        bannerRenderer.onClickBrandedBanner = this::onBrandedBannerClick
        binding.recyclerViewItems.adapter = renderAdapter
        renderAdapter.addRenderer(bannerRenderer)
        // Clears items left from an earlier bind before the view model delivers new results.
        renderAdapter.clear()
    }

    private fun onBrandedBannerClick(brandedBanner: BrandedBanner, position: Int) {
        viewModel.onBrandedBannerClick(brandedBanner, position)
    }

    private fun gotoBrandedBanner(navArgs: BrandedBannerNavArgs) {
        // Opens the banner from the host activity, passing the shop, banner and reorder flag from
        // the navigation arguments.
        brandedBannerFlows.gotoBrandedBanner(
            context.getActivity(), navArgs.shopId, navArgs.bannerId, "shop_menu", navArgs.isReOrder
        )
    }
}
